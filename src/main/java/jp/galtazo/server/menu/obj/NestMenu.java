/*
 * Builds the nest's container menu: five one-item slots that take only fertile eggs whose egg type
 * suits the nest's size. The constructor maps the block entity's class to a size of 0, 1 or 2.
 * Every slot's mayPlace reads that size through canAcceptEgg when a stack is offered, which
 * happens after construction has finished. The overridden offsets move the player inventory, the
 * hotbar and the labels to fit the nest screen.
 */
package jp.galtazo.server.menu.obj;

import jp.galtazo.server.block.entity.obj.LargeNestBlockEntity;
import jp.galtazo.server.block.entity.obj.MediumNestBlockEntity;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.menu.JSMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class NestMenu extends GenericMachineMenu
{

    /**
     * 0 for a small nest, 1 for a medium nest and 2 for a large one; the constructor sets it after
     * the parent has built the menu.
     */
    int size = 0;

    public NestMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData)
    {
        // The block position must come first in the buffer, and the six-value data holder matches
        // the one the position constructor makes.
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public NestMenu(int pContainerId, Inventory inv, BlockPos pos)
    {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(6));
    }

    public NestMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data)
    {
        super(JSMenus.NEST.get(), pContainerId, inv, blockEntity, data);
        // Large is tested before medium, and any other machine entity counts as small.
        size = blockEntity instanceof LargeNestBlockEntity ? 2 : blockEntity instanceof MediumNestBlockEntity ? 1 : 0;
    }

    @Override
    protected void addSlots(MachineContainerWrapper container)
    {
        // Slot 0 sits at screen position (91, 41). Fertilized seeds are refused before the egg
        // test, and any item that is not a FertileEggItem is refused as well.
        addSlot(new Slot(container, 0, 91, 41) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack)
            {
                if(stack.is(JSItems.SEEDS_FERTILIZED.get()))
                    return false;
                if(stack.getItem() instanceof FertileEggItem fertileEggItem)
                {
                    EggType type = fertileEggItem.getEggType();
                    return canAcceptEgg(type);
                }
                return false;
            }

            // Routes the stack-aware limit to the plain one, so both paths cap this slot at one
            // item; offering a stack of 3 eggs places only 1.
            @Override
            public int getMaxStackSize(ItemStack stack)
            {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize()
            {
                return 1;
            }
        });
        // Slots 1 to 4 repeat slot 0's rules at other positions, so a nest holds at most five
        // eggs, one per slot.
        addSlot(new Slot(container, 1, 139, 73) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack)
            {
                if(stack.is(JSItems.SEEDS_FERTILIZED.get()))
                    return false;
                if(stack.getItem() instanceof FertileEggItem fertileEggItem)
                {
                    EggType type = fertileEggItem.getEggType();
                    return canAcceptEgg(type);
                }
                return false;
            }

            @Override
            public int getMaxStackSize(ItemStack stack)
            {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize()
            {
                return 1;
            }
        });
        addSlot(new Slot(container, 2, 15, 65) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack)
            {
                if(stack.is(JSItems.SEEDS_FERTILIZED.get()))
                    return false;
                if(stack.getItem() instanceof FertileEggItem fertileEggItem)
                {
                    EggType type = fertileEggItem.getEggType();
                    return canAcceptEgg(type);
                }
                return false;
            }

            @Override
            public int getMaxStackSize(ItemStack stack)
            {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize()
            {
                return 1;
            }
        });
        addSlot(new Slot(container, 3, 43, 22) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack)
            {
                if(stack.is(JSItems.SEEDS_FERTILIZED.get()))
                    return false;
                if(stack.getItem() instanceof FertileEggItem fertileEggItem)
                {
                    EggType type = fertileEggItem.getEggType();
                    return canAcceptEgg(type);
                }
                return false;
            }

            @Override
            public int getMaxStackSize(ItemStack stack)
            {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize()
            {
                return 1;
            }
        });
        // The last slot uses container index 4, and the wrapper indexes the block entity's list
        // directly, so that list needs at least five entries.
        addSlot(new Slot(container, 4, 140, 10) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack)
            {
                if(stack.is(JSItems.SEEDS_FERTILIZED.get()))
                    return false;
                if(stack.getItem() instanceof FertileEggItem fertileEggItem)
                {
                    EggType type = fertileEggItem.getEggType();
                    return canAcceptEgg(type);
                }
                return false;
            }

            @Override
            public int getMaxStackSize(ItemStack stack)
            {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize()
            {
                return 1;
            }
        });
    }

    @Override
    public int getInvExtraYOffset()
    {
        // Moves the player inventory rows 18 further down; the hotbar has its own offset of 28.
        return 18;
    }

    @Override
    public int getHotbarExtraYOffset()
    {
        return 28;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset()
    {
        return new Vector2d(0, 30);
    }

    @Override
    public Vector2d getLabelOffset()
    {
        return new Vector2d(10, 0);
    }

    public boolean canAcceptEgg(EggType type)
    {
        // A small nest accepts a FROG egg but refuses an ALLIGATOR egg, a medium nest accepts only
        // ALLIGATOR, and a large one only OSTRICH.
        return switch(size) {
            case 0 ->
                    type == EggType.BASILISK ||
                    type == EggType.SPIDER ||
                    type == EggType.FISH ||
                    type == EggType.CHICKEN ||
                    type == EggType.FROG;
            case 1 ->
                    type == EggType.ALLIGATOR;
            case 2 ->
                    type == EggType.OSTRICH;
            // Any other value of size accepts no egg.
            default -> false;
        };
    }
}
