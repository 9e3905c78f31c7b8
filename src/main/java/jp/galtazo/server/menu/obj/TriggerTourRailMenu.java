/*
 * Opens the tour rail trigger's menu with no machine slots and its own hotbar placement, and
 * shifts the player inventory and labels. The buffer constructor creates two synced data values
 * while the position constructor creates five. Both look up the block entity at the position and
 * cast it to a machine entity.
 */
package jp.galtazo.server.menu.obj;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.menu.JSMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;

import org.joml.Vector2d;

public class TriggerTourRailMenu extends GenericMachineMenu
{
    public TriggerTourRailMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData)
    {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(2));
    }

    public TriggerTourRailMenu(int pContainerId, Inventory inv, BlockPos pos)
    {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(5));
    }

    public TriggerTourRailMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data)
    {
        super(JSMenus.TRIGGER_TOUR.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addPlayerHotbar(Inventory playerInventory)
    {
        // Adds player inventory indexes 0 to 8, the hotbar, in a row 18 pixels apart. For i = 3, x
        // is 12 + 54 = 66 plus the extra X offset, and every slot sits 15 above hotBarY before the
        // extra Y offset is added.
        for (int i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 12 + i * 18 + getHotbarExtraXOffset(), hotBarY - 15 + getHotbarExtraYOffset()));
        }
    }

    @Override
    protected void addSlots(MachineContainerWrapper container) {}

    @Override
    public int getInvExtraYOffset()
    {
        // Moves the player inventory 25 up; the next method moves it 4 to the right.
        return -25;
    }

    @Override
    public int getInvExtraXOffset()
    {
        return 4;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset()
    {
        return new Vector2d(0, -12);
    }

    @Override
    public Vector2d getLabelOffset()
    {
        return new Vector2d(4, -28);
    }

}
