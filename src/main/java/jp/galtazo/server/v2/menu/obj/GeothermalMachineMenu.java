/*
 * Geothermal machine menu built on GenericMachineMenu, with no machine slots of its own. The
 * packet constructor reads a block position from the extra data, and the position constructor
 * takes one directly. Both fetch the block entity from the player's level, cast it to
 * GenericMachineEntity and pass a fresh six-entry data array.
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

/**
 * Menu for Geothermal machine
 */
public class GeothermalMachineMenu extends GenericMachineMenu {

    public GeothermalMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // The cast throws if the position holds a different kind of block entity; an empty
        // position passes through as null.
        this(pContainerId, inv, (GenericMachineEntity) (inv.player.level().getBlockEntity(extraData.readBlockPos())),
                new SimpleContainerData(6));
    }

    public GeothermalMachineMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) (inv.player.level().getBlockEntity(pos)),
                new SimpleContainerData(6));
    }

    public GeothermalMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        // JSV2Menus.GEOTHERMAL_MACHINE must be assigned before any of these constructors run,
        // since get() is called on it here.
        super(JSV2Menus.GEOTHERMAL_MACHINE.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(SimpleContainer container) {
    }
}
