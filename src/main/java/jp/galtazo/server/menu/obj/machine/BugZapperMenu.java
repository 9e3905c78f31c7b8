/*
 * Opens the bug zapper's machine menu: each constructor finds the block entity at a position in
 * the player's level and passes it, with a ContainerData holder, to GenericMachineMenu. addSlots
 * adds one machine slot that accepts only mosquitoes, up to 64. The other overrides return fixed
 * pixel offsets for the player inventory, hotbar and labels.
 */
package jp.galtazo.server.menu.obj.machine;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.MachineContainerWrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class BugZapperMenu extends GenericMachineMenu {
    public BugZapperMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // Reads the block position from the opening buffer. If no block entity is there, the cast
        // yields null; a block entity of the wrong type throws ClassCastException. This path
        // creates a one-value data holder.
        this(containerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(1));
    }

    public BugZapperMenu(int containerId, Inventory inv, BlockPos blockPos) {
        // This path starts from a known position and uses a five-value data holder.
        this(containerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(blockPos), new SimpleContainerData(5));
    }

    public BugZapperMenu(int containerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSMenus.BUG_ZAPPER.get(), containerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(MachineContainerWrapper container) {
        this.addSlot(new Slot(container, 0, 81, 33) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Compares the item by identity against the registered mosquito item, so every
                // other item is refused.
                return stack.getItem() == JSItems.MOSQUITO.get();
            }

            @Override
            public int getMaxStackSize(@NotNull ItemStack stack) {
                // Ignores the stack's own maximum and uses the slot's fixed limit of 64.
                return this.getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 64;
            }
        });
    }

    @Override
    public int getInvExtraYOffset() {
        // Extra Y shift of -13 for the inventory rows and -3 for the hotbar; both are also moved 1
        // pixel on X further down.
        return -13;
    }

    @Override
    public int getHotbarExtraYOffset() {
        return -3;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0, -2);
    }

    @Override
    public Vector2d getLabelOffset() {
        return new Vector2d(0, 4);
    }

    @Override
    public int getHotbarExtraXOffset() {
        return 1;
    }

    @Override
    public int getInvExtraXOffset() {
        return 1;
    }
}
