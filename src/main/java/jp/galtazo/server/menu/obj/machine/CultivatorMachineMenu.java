/*
 * Opens the cultivator's machine menu: the constructors find the block entity at a position and
 * pass it, with a six-value data holder, to GenericMachineMenu. addSlots adds three machine slots,
 * indices 0 to 2, and each accepts only fertilized seeds and holds a single item. The remaining
 * overrides return fixed pixel offsets for the inventory, hotbar and labels.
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

public class CultivatorMachineMenu extends GenericMachineMenu {

    public CultivatorMachineMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // The block position must be the first value in the buffer. If no block entity is there,
        // the cast yields null; a block entity of another type throws ClassCastException.
        this(containerId, inv, (GenericMachineEntity)inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public CultivatorMachineMenu(int containerId, Inventory inv, BlockPos blockPos) {
        // Uses the same six-value size as the network path, so both ends build holders of equal
        // size.
        this(containerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(blockPos), new SimpleContainerData(6));
    }

    public CultivatorMachineMenu(int containerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSMenus.CULTIVATOR.get(), containerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(MachineContainerWrapper container) {
        // Slot 0 sits at (80, -6); the negative y puts it above the menu origin. Slots 1 and 2 sit
        // lower at y 24, on either side at x 116 and 43.
        this.addSlot(new Slot(container, 0, 80, -6) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // stack.is matches only the registered fertilized seeds item.
                return stack.is(JSItems.SEEDS_FERTILIZED.get());
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                // Uses the fixed limit of one whatever the stack's own maximum, so placing a stack
                // of seeds moves a single seed.
                return this.getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Slot 1 on the right has the same filter and the same one-item limit as slot 0.
        this.addSlot(new Slot(container, 1, 116, 24) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(JSItems.SEEDS_FERTILIZED.get());
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return this.getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Slot 2 on the left mirrors slot 1.
        this.addSlot(new Slot(container, 2, 43, 24) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(JSItems.SEEDS_FERTILIZED.get());
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return this.getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

    }

    @Override
    public int getInvExtraYOffset() {
        // Inventory rows shift by -10 on Y, while the hotbar keeps its base position (0).
        return -10;
    }

    @Override
    public int getHotbarExtraYOffset() {
        return 0;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0, 2);
    }

    @Override
    public Vector2d getLabelOffset() {
        // The title label moves 6 right and 29 up, by the same amount of negative space the top
        // slot uses.
        return new Vector2d(6, -29);
    }
}
