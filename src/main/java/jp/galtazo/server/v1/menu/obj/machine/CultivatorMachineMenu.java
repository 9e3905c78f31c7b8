/*
 * Defines the cultivator menu, whose three slots each hold a single fertilized seed. As in the
 * other machine menus, the buffer and position constructors look up the GenericMachineEntity and
 * forward it with six data slots. The main constructor takes its menu type from
 * JSV1Menus.CULTIVATOR.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class CultivatorMachineMenu extends GenericMachineMenu {

    public CultivatorMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // Both lookup constructors allocate six data slots, so client and server agree on the data
        // count.
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public CultivatorMachineMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(6));
    }

    public CultivatorMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSV1Menus.CULTIVATOR.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(SimpleContainer container) {
        // Slot 0 sits at x 80, y -6, above the two side slots at y 24.
        addSlot(new Slot(container, 0, 80, -6) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // The test is on the item alone, so a seed stack of any count passes it, but
                // getMaxStackSize keeps only one in the slot.
                return stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get());
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                // Routing the per-stack limit to the no-argument version caps every stack at 1.
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Slot 1 at x 116 and slot 2 at x 43 sit 36 and 37 either side of slot 0's x of 80, on one
        // row.
        addSlot(new Slot(container, 1, 116, 24) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get());
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Same filter and limit of 1 as slots 0 and 1; only the container index and position
        // differ.
        addSlot(new Slot(container, 2, 43, 24) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get());
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
    }

    @Override
    public int getInvExtraYOffset() {
        // Unlike the bug zapper, the hotbar offset here is 0, so only the inventory rows move, by
        // -10.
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
        // The Y of -29 raises the title by much more than the zapper's +4 offset, matching the top
        // slot drawn at y -6.
        return new Vector2d(6, -29);
    }
}
