/*
 * Trigger tour rail menu built on GenericMachineMenu under the TRIGGER_TOUR menu type, adding no
 * machine slots. The packet and position constructors look up the block entity at a position in
 * the player's level, cast it to GenericMachineEntity and pass a fresh data array to the main
 * constructor. The remaining overrides only move the player's hotbar, the inventory and the
 * labels.
 */
package jp.galtazo.server.v2.menu.obj;

import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;
import jp.galtazo.server.v2.menu.JSV2Menus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;

import org.joml.Vector2d;

public class TriggerTourRailMenu extends GenericMachineMenu {

    public TriggerTourRailMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(pContainerId, inv, (GenericMachineEntity) (inv.player.level().getBlockEntity(extraData.readBlockPos())),
                new SimpleContainerData(2));
    }

    public TriggerTourRailMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) (inv.player.level().getBlockEntity(pos)),
                new SimpleContainerData(5));
    }

    public TriggerTourRailMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        // JSV2Menus.TRIGGER_TOUR has to be set before this runs, because get() is called on it.
        super(JSV2Menus.TRIGGER_TOUR.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addPlayerHotbar(Inventory playerInventory) {
        // Hotbar slots 0 to 8 sit 18 apart starting at x = 12, so slot 3 lands at 66 plus the
        // extra x offset; y is 15 above hotBarY plus the extra y offset.
        for (int i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 12 + i * 18 + getHotbarExtraXOffset(),
                    this.hotBarY - 15 + getHotbarExtraYOffset()));
        }
    }

    @Override
    protected void addSlots(SimpleContainer container) {
    }

    @Override
    public int getInvExtraYOffset() {
        return -25;
    }

    @Override
    public int getInvExtraXOffset() {
        return 4;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0.0, -12.0);
    }

    @Override
    public Vector2d getLabelOffset() {
        return new Vector2d(4.0, -28.0);
    }
}
