/*
 * Sets up the container for a machine with five food slots that accept only fish items. Each of
 * the three constructors ends in the last one. The first two look the machine up in the player's
 * level, by a position read from a network buffer or by a given position, and create a new
 * five-entry data holder. The last one passes everything to GenericMachineMenu with the aquatic
 * feeder menu type. Two parent hooks are overridden: initOffset places the player inventory and
 * hotbar, and addSlots lays the machine's slots out in one row.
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

public class AquaticFeederMenu extends GenericMachineMenu {
    /**
     * Builds the menu from a network buffer, so the buffer must begin with the block position. If
     * no block entity is at that position, null is passed on. A block entity of another type makes
     * the cast throw ClassCastException.
     */
    public AquaticFeederMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(5));
    }

    public AquaticFeederMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(5));
    }

    /**
     * The other two constructors always pass a SimpleContainerData of five entries here.
     */
    public AquaticFeederMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSMenus.AQUATIC_FEEDER.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void initOffset() {
        // Sets two inherited fields for the player inventory grid and the hotbar; the hotbar sits
        // 68 pixels below the inventory offset (134 - 66).
        invYOffset = 66;
        hotBarY = 134;
    }

    @Override
    protected void addSlots(MachineContainerWrapper container) {
        // Adds five slots for container indices 0 to 4. All sit at y 27, with x at 38, 58, 78, 98
        // and 119, and each uses the same filter.
        addSlot(new Slot(container, 0, 38, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Accepts a stack if it is in the vanilla fishes tag or the mod's piscivore-edible
                // tag; any other item is refused by this slot.
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 1, 58, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 2, 78, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 3, 98, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 4, 119, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
    }
}
