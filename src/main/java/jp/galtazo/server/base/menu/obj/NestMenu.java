/*
 * Builds the container menu for nest blocks, which has five single-egg slots whose accepted eggs
 * depend on the nest's size. The two shorter constructors resolve the block entity from a
 * position, either read off a network buffer or passed directly. They then hand that entity,
 * together with six data slots, to the generic machine menu. After the parent constructor returns,
 * size is set from the block entity's class, and every slot's placement check reads it through
 * canAcceptEgg at the moment an item is offered. The remaining overrides supply layout offsets for
 * the player inventory, hotbar and labels.
 */
package jp.galtazo.server.base.menu.obj;

import jp.galtazo.server.base.block.entity.obj.LargeNestBlockEntity;
import jp.galtazo.server.base.block.entity.obj.MediumNestBlockEntity;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.item.obj.egg.FertileEggItem;
import jp.galtazo.server.base.menu.JSMenus;
import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.item.JSV1Items;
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

public class NestMenu extends GenericMachineMenu {

    /**
     * The block position is read from the buffer, and the entity found there is cast to
     * GenericMachineEntity.
     */
    public NestMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }

    public NestMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(6));
    }

    /**
     * The size field's initializer to 0 runs after the parent constructor returns and before the
     * assignment below. A block entity that is neither a large nor a medium nest, or is null, maps
     * to 0.
     */
    public NestMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSMenus.NEST.get(), pContainerId, inv, blockEntity, data);
        size = blockEntity instanceof LargeNestBlockEntity ? 2 : (blockEntity instanceof MediumNestBlockEntity ? 1 : 0);
    }

    @Override
    protected void addSlots(SimpleContainer container) {
        // Slots 0 to 4 share identical rules and differ only in container index and screen
        // position.
        this.addSlot(new Slot(container, 0, 91, 41) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // The fertilized seeds item is rejected before the egg check, and any non-egg item
                // is refused.
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())) return false;
                if (stack.getItem() instanceof FertileEggItem fertileEggItem) {
                    EggType type = fertileEggItem.getEggType();
                    // The nest's size is read at placement time, e.g. a medium nest (size 1) takes
                    // an ALLIGATOR egg but refuses a CHICKEN egg.
                    return NestMenu.this.canAcceptEgg(type);
                }
                return false;
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                // Both overloads return 1, so each slot holds a single egg regardless of the
                // item's own stack limit.
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        this.addSlot(new Slot(container, 1, 139, 73) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())) return false;
                if (stack.getItem() instanceof FertileEggItem fertileEggItem) {
                    EggType type = fertileEggItem.getEggType();
                    return NestMenu.this.canAcceptEgg(type);
                }
                return false;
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

        this.addSlot(new Slot(container, 2, 15, 65) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())) return false;
                if (stack.getItem() instanceof FertileEggItem fertileEggItem) {
                    EggType type = fertileEggItem.getEggType();
                    return NestMenu.this.canAcceptEgg(type);
                }
                return false;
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

        this.addSlot(new Slot(container, 3, 43, 22) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())) return false;
                if (stack.getItem() instanceof FertileEggItem fertileEggItem) {
                    EggType type = fertileEggItem.getEggType();
                    return NestMenu.this.canAcceptEgg(type);
                }
                return false;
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

        this.addSlot(new Slot(container, 4, 140, 10) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())) return false;
                if (stack.getItem() instanceof FertileEggItem fertileEggItem) {
                    EggType type = fertileEggItem.getEggType();
                    return NestMenu.this.canAcceptEgg(type);
                }
                return false;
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

    /**
     * Layout overrides: extra Y offsets of 18 for the player inventory and 28 for the hotbar.
     */
    @Override
    public int getInvExtraYOffset() {
        return 18;
    }

    @Override
    public int getHotbarExtraYOffset() {
        return 28;
    }

    /**
     * Label offsets as x, y vectors, (0, 30) for the player inventory label and (10, 0) for the
     * menu label.
     */
    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0, 30);
    }

    @Override
    public Vector2d getLabelOffset() {
        return new Vector2d(10, 0);
    }

    // 0 = small nest, 1 = medium nest, 2 = large nest
    int size = 0;
    /**
     * Sizes outside 0 to 2 accept nothing, and no listed egg type fits more than one size, so a
     * large nest takes only ostrich eggs and refuses small-nest eggs such as chicken.
     */
    public boolean canAcceptEgg(EggType type) {
        return switch (size) {
            case 0 ->type == EggType.BASILISK || type == EggType.SPIDER || type == EggType.FISH || type == EggType.CHICKEN || type == EggType.FROG;
            case 1 ->type == EggType.ALLIGATOR;
            case 2 -> type == EggType.OSTRICH;
            default -> false;
        };
    }
}
