/*
 * Builds a machine menu that shows only the player's inventory and hotbar. addSlots adds no
 * machine slots, and the overrides move the hotbar, the inventory and both labels by fixed
 * amounts. Both constructors end in the superclass constructor with the BALLOON_CHECKPOINT menu
 * type.
 */
package jp.galtazo.server.menu.obj;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.menu.JSMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;

import org.joml.Vector2d;

/**
 * Server-side menu binding for the Balloon Checkpoint machine.
 * Holds no machine slots; only the player inventory and hotbar are shown.
 */
public class BalloonCheckpointMenu extends GenericMachineMenu {

    public BalloonCheckpointMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        // Finds the machine in the player's level by a value read from the buffer. The cast throws
        // ClassCastException if the object found there is not a GenericMachineEntity.
        this(
                id,
                playerInventory,
                (GenericMachineEntity) playerInventory.f_35978_.m_9236_().m_7702_(buf.m_130135_()),
                new SimpleContainerData(2));
    }

    public BalloonCheckpointMenu(int id, Inventory playerInventory, GenericMachineEntity entity, ContainerData data) {
        super(JSMenus.BALLOON_CHECKPOINT.get(), id, playerInventory, entity, data);
    }

    @Override
    protected void addPlayerHotbar(Inventory pInv) {

        for (int i = 0; i < 9; ++i) {
            // Slots 0 to 8 sit 18 apart, so slot 0 is at x = 12 and slot 8 is at x = 156, both
            // plus the extra offset.
            this.m_38897_(new Slot(pInv, i, 12 + i * 18 + this.getHotbarExtraXOffset(), hotBarY - 15 + this.getHotbarExtraYOffset()));
        }
    }


    @Override
    protected void addSlots(MachineContainerWrapper inv) { }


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
        return new Vector2d(0, -12);
    }

    @Override
    public Vector2d getLabelOffset() {
        return new Vector2d(4, -28);
    }
}
