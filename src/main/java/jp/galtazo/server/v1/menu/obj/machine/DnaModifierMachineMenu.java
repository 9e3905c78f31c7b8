/*
 * Builds the slot layout for a DNA modifier machine screen on top of GenericMachineMenu, which
 * supplies the shared SimpleContainer and the ContainerData read through getData(). Eleven slots
 * are added. The left column has two input slots and one slot that only gives items out. Two more
 * columns hold eight single-item gene slots. Gene slots ask the block entity through mayPlaceGene
 * before accepting an item and report each newly placed gene through addGene. Taking from the
 * first slot or any gene slot is reported through onTookFromOutputSlot. While data value 0 is
 * nonzero, the first two slots cannot be changed.
 */
package jp.galtazo.server.v1.menu.obj.machine;

import jp.galtazo.server.base.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.base.generic.obj.AnimalAttachment;
import jp.galtazo.server.base.item.obj.genetics.GeneItem;
import jp.galtazo.server.base.item.obj.genetics.GeneticsItem;
import jp.galtazo.server.base.item.obj.genetics.PlantDnaItem;
import jp.galtazo.server.v1.block.entity.geo.machine.DnaModifierMachineEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.menu.JSV1Menus;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;
import jp.galtazo.server.v1.menu.obj.JSSlotItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

/**
 * Every slot callback casts blockEntity to DnaModifierMachineEntity, so the menu must be opened
 * for that entity type. Any other GenericMachineEntity would throw ClassCastException on the first
 * placement check, set or take.
 */
public class DnaModifierMachineMenu extends GenericMachineMenu {

    /**
     * Network constructor: it reads the block position from the buffer, so the buffer must start
     * with that position. It looks up the block entity in the player's current level and creates a
     * fresh holder for five data values.
     */
    public DnaModifierMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level()
                        .getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(5));
    }

    /**
     * Opens the menu for a known position with a new five-value data holder. If the block entity
     * there is not a GenericMachineEntity the cast fails here; if there is none, null is passed
     * on.
     */
    public DnaModifierMachineMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(5));
    }

    /**
     * Both other constructors delegate here; this one registers the menu under the DNA modifier
     * menu type and hands the entity and data to GenericMachineMenu.
     */
    public DnaModifierMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSV1Menus.DNA_MODIFIER.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(SimpleContainer container) {
        // Slot 0, at the top of the left column (1, -13), takes a single animal attachment,
        // genetics item or plant DNA item. Taking from it is reported to the entity.
        addSlot(new JSSlotItemHandler(container, 0, 1, -13) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.getItem() instanceof AnimalAttachment
                        || stack.getItem() instanceof GeneticsItem
                        || stack.getItem() instanceof PlantDnaItem;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public boolean allowModification(@NotNull Player player) {
                // The data value is read on every call, so the lock follows the entity's current
                // state without rebuilding the menu; slot 0 overrides only this check, not
                // mayPickup.
                return getData().get(0) == 0;
            }

            @Override
            public void set(ItemStack stack) {
                // The stack is stored first and only then is the entity told via addGene(null), so
                // the entity sees the new contents. This runs on every set, including clearing the
                // slot with an empty stack.
                super.set(stack);
                ((DnaModifierMachineEntity) blockEntity).addGene(null);
            }

            // Both take overloads forward to onTookFromOutputSlot. This three-argument form passes
            // oldStack, the stack held before the take, rather than sourceStack.
            @Override
            public void onTake(@NotNull Player pPlayer, ItemStack sourceStack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            // The two-argument take path forwards the taken stack itself.
            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }
        });

        // Slot 1 at (1, 18) accepts attachments and plant DNA items but not genetics items. It
        // keeps Slot's default stack limit and has no set or take hooks.
        this.addSlot(new Slot(container, 1, 1, 18) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.getItem() instanceof AnimalAttachment
                        || stack.getItem() instanceof PlantDnaItem;
            }

            // Unlike slot 0, this slot also blocks pickup, so while data value 0 is nonzero its
            // item can be neither taken out nor otherwise changed.
            @Override
            public boolean mayPickup(@NotNull Player player) {
                return getData().get(0) == 0;
            }

            @Override
            public boolean allowModification(@NotNull Player player) {
                return getData().get(0) == 0;
            }
        });

        // Slot 2 at (1, 49) refuses all placement, so items only ever leave it. It has no take or
        // set hooks, so the entity is not notified when it is emptied.
        this.addSlot(new Slot(container, 2, 1, 49) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return false;
            }
        });

        // Slot 3 is the first of four gene slots in the column at x = 43 (y = -13, 5, 23, 41).
        // Slots 3 to 9 share the same rules, and slot 10 inverts the cosmetic check.
        this.addSlot(new JSSlotItemHandler(container, 3, 43, -13) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Only GeneItem stacks can pass. Cosmetic genes are refused here, so within this
                // menu they can only go to slot 10. Any other gene still needs mayPlaceGene to
                // return true.
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    if (gene instanceof JSCosmeticGene) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            // As in slot 0, both take paths report to onTookFromOutputSlot, the three-argument one
            // with the stack held before the take.
            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                // The emptiness check must run before super.set, because afterwards the slot would
                // already hold the stack. So addGene is called only when a gene item lands in an
                // empty slot. A set call while the slot already holds an item, or setting an empty
                // stack, does not call it. Example: placing a gene into empty slot 3 calls addGene
                // once with that gene.
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }

        });
        // Slot 4 at (43, 5) follows the same rules as slot 3.
        this.addSlot(new JSSlotItemHandler(container, 4, 43, 5) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    if (gene instanceof JSCosmeticGene) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 5 at (43, 23) follows the same rules as slot 3.
        this.addSlot(new JSSlotItemHandler(container, 5, 43, 23) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    if (gene instanceof JSCosmeticGene) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 6 at (43, 41), the last slot of the middle column, follows the same rules as slot
        // 3.
        this.addSlot(new JSSlotItemHandler(container, 6, 43, 41) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    if (gene instanceof JSCosmeticGene) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });

        // Slots 7 to 10 form a second column at x = 156 with the same y positions as slots 3 to 6.
        // Slots 7 to 9 follow slot 3's rules.
        this.addSlot(new JSSlotItemHandler(container, 7, 156, -13) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    if (gene instanceof JSCosmeticGene) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        this.addSlot(new JSSlotItemHandler(container, 8, 156, 5) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    if (gene instanceof JSCosmeticGene) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        this.addSlot(new JSSlotItemHandler(container, 9, 156, 23) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    if (gene instanceof JSCosmeticGene) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 10 at (156, 41) is the only gene slot in this menu that accepts a JSCosmeticGene.
        this.addSlot(new JSSlotItemHandler(container, 10, 156, 41) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    // This is the inverted test: a non-cosmetic gene is refused, and a cosmetic
                    // one still needs mayPlaceGene to return true.
                    if (!(gene instanceof JSCosmeticGene)) {
                        return false;
                    }
                    return ((DnaModifierMachineEntity) blockEntity).mayPlaceGene(gene);
                }
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }


            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity) blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                // This is the same empty-slot check as in the other gene slots, so a cosmetic gene
                // placed here is passed to addGene as well.
                if (container.getItem(getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    var gene = geneItem.getGene();
                    ((DnaModifierMachineEntity) blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
    }

    /**
     * Defers to GenericMachineMenu; this menu adds no slot-specific rule for pick-all.
     */
    @Override
    public boolean canTakeItemForPickAll(ItemStack pStack, Slot pSlot) {
        return super.canTakeItemForPickAll(pStack, pSlot);
    }

    /**
     * Shift-click moves are left entirely to GenericMachineMenu, which still runs each slot's
     * mayPlace checks only if it uses them.
     */
    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player pPlayer, int pIndex) {
        return super.quickMoveStack(pPlayer, pIndex);
    }


    /**
     * Returns true when any slot with an index in [start, end) is a JSSlotItemHandler. The end is
     * clipped to the slot count, and an empty or out-of-range span gives false. Indices refer to
     * this.slots, so the result depends on the order in which slots were added. Example: with 40
     * slots, (38, 50) checks only indices 38 and 39.
     */
    boolean hasJSSlotInRange(int start, int end) {
        for (var i = start; i < end && i < this.slots.size(); i++) {
            if (this.slots.get(i) instanceof JSSlotItemHandler) {
                return true;
            }
        }
        return false;
    }

    /**
     * Layout overrides: the player inventory is shifted by -10 on the y axis, its label by (0, 2),
     * and the menu's own label by (4, -28).
     */
    @Override
    public int getInvExtraYOffset() {
        return -10;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0, 2);
    }

    @Override
    public Vector2d getLabelOffset() {
        return new Vector2d(4, -28);
    }
}
