/*
 * Sets up the container for a machine with five food slots that accept only plant items. The first
 * two constructors find the machine's block entity, from a position in a network buffer or a given
 * position. They also create a five-entry data holder and pass both to the last constructor. That
 * constructor registers the menu with GenericMachineMenu under the herbivore feeder menu type. The
 * initOffset and addSlots overrides set where the player inventory goes and add the machine's row
 * of filtered slots.
 */
package jp.galtazo.server.menu.obj.machine.feeder;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.MachineContainerWrapper;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class HerbivoreFeederMenu extends GenericMachineMenu {
    /**
     * The block position is the first thing read from the buffer. If no block entity is there,
     * null is passed on. If the block entity is of a different type, the cast raises
     * ClassCastException.
     */
    public HerbivoreFeederMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(5));
    }

    public HerbivoreFeederMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(5));
    }

    /**
     * The data argument reaches the parent unchanged; the other constructors pass five entries.
     */
    public HerbivoreFeederMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSMenus.HERBIVORE_FEEDER.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void initOffset() {
        // Positions the inherited player inventory and hotbar, 68 pixels apart vertically.
        invYOffset = 66;
        hotBarY = 134;
    }

    @Override
    protected void addSlots(MachineContainerWrapper container) {
        // Five slots, indices 0 to 4, at y 27 and x 38, 58, 78, 98 and 119, all with the same
        // filter.
        addSlot(new Slot(container, 0, 38, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Accepts a stack only if it is in the vanilla leaves tag or the mod's
                // herbivore-edible tag.
                return stack.is(ItemTags.LEAVES) || stack.is(JSItemTags.HERBIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 1, 58, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.LEAVES) || stack.is(JSItemTags.HERBIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 2, 78, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.LEAVES) || stack.is(JSItemTags.HERBIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 3, 98, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.LEAVES) || stack.is(JSItemTags.HERBIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 4, 119, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.LEAVES) || stack.is(JSItemTags.HERBIVORE_EDIBLE);
            }
        });
    }
}
