/*
 * Defines the bug zapper menu, with one input slot that only takes mosquitoes. Two constructors
 * find the machine entity in the player's level, one by reading a block position from the network
 * buffer and one from a given position. Both then pass it to the main constructor, which registers
 * through JSV1Menus.BUG_ZAPPER. The offset methods tune the layout supplied by GenericMachineMenu.
 */
package jp.galtazo.server.v1.menu.obj.machine;

import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v1.menu.JSV1Menus;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class BugZapperMenu extends GenericMachineMenu {
    public BugZapperMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // The buffer's first value must be the block position; the cast fails if the block entity
        // there is not a GenericMachineEntity.
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(1));
    }

    public BugZapperMenu(int pContainerId, Inventory inv, BlockPos pos) {
        // This path allocates five data slots, while the buffer path allocates one.
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(5));
    }

    public BugZapperMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSV1Menus.BUG_ZAPPER.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(SimpleContainer container) {
        // Container index 0 is the zapper's only slot, placed at (81, 33).
        addSlot(new Slot(container, 0, 81, 33) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Compares Item identity, so any stack of the registered mosquito item qualifies,
                // whatever its count or components.
                return stack.getItem() == JSV1Items.MOSQUITO.get();
            }

            @Override
            public int getMaxStackSize(@NotNull ItemStack stack) {
                // Delegating here makes the cap 64 for every stack, not the item's own maximum.
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 64;
            }
        });
    }

    @Override
    public int getInvExtraYOffset() {
        // Combined with the hotbar's -3, this moves the inventory rows 10 closer to the hotbar
        // than the hotbar moves.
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
        // Matching the inventory's X offset of 1 keeps both rows shifted by the same amount.
        return 1;
    }

    @Override
    public int getInvExtraXOffset() {
        return 1;
    }
}
