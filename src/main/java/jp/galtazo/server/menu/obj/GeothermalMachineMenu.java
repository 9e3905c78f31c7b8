/*
 * Opens a machine menu over a machine block entity with six synced data values and no machine
 * slots, so only what the parent menu adds appears. Both short constructors look up the block
 * entity at a position and cast it, so a block entity of another type there fails the cast.
 */
package jp.galtazo.server.menu.obj;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.menu.JSMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class GeothermalMachineMenu extends GenericMachineMenu
{
    public GeothermalMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData)
    {
        // The block position must be the first value in the buffer, since it is read before
        // anything else.
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public GeothermalMachineMenu(int pContainerId, Inventory inv, BlockPos pos)
    {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(6));
    }

    public GeothermalMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data)
    {
        super(JSMenus.GEOTHERMAL_MACHINE.get(), pContainerId, inv, blockEntity, data);
    }

    /**
     * Left empty, so none of the block entity's items get a slot in this menu.
     */
    @Override
    protected void addSlots(MachineContainerWrapper container) {}

}
