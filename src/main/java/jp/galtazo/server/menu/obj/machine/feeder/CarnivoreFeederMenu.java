/*
 * Sets up the container for a machine with five food slots that accept only meat items. The
 * network-buffer and position constructors look up the block entity in the player's level and add
 * a new five-entry data holder. Both then call the full constructor, which passes them to
 * GenericMachineMenu with the carnivore feeder menu type. initOffset sets the inventory and hotbar
 * positions, and addSlots lays out one row of filtered slots.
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

public class CarnivoreFeederMenu extends GenericMachineMenu {
    /**
     * Reads the block position first, so the sender must write it at the start of the buffer. If
     * the position has no block entity, null goes through the cast. If the block entity is not a
     * GenericMachineEntity, the cast throws.
     */
    public CarnivoreFeederMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(5));
    }

    public CarnivoreFeederMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(5));
    }

    /**
     * Any ContainerData given here is passed on unchanged; the convenience constructors always
     * give one of size five.
     */
    public CarnivoreFeederMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSMenus.CARNIVORE_FEEDER.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void initOffset() {
        // Inherited layout fields, with the hotbar 68 pixels below the inventory offset.
        invYOffset = 66;
        hotBarY = 134;
    }

    @Override
    protected void addSlots(MachineContainerWrapper container) {
        // Slots 0 to 4 form a row at y 27, with x values 38, 58, 78, 98 and 119.
        addSlot(new Slot(container, 0, 38, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Only stacks in the vanilla meat tag or the mod's carnivore-edible tag can be
                // placed in this slot.
                return stack.is(ItemTags.MEAT) || stack.is(JSItemTags.CARNIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 1, 58, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.MEAT) || stack.is(JSItemTags.CARNIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 2, 78, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.MEAT) || stack.is(JSItemTags.CARNIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 3, 98, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.MEAT) || stack.is(JSItemTags.CARNIVORE_EDIBLE);
            }
        });
        addSlot(new Slot(container, 4, 119, 27) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.MEAT) || stack.is(JSItemTags.CARNIVORE_EDIBLE);
            }
        });
    }
}
