/*
 * Builds the DNA modifier's menu: the constructors find the block entity at a position and pass it
 * to GenericMachineMenu, and addSlots adds eleven machine slots whose hooks call
 * DnaModifierMachineEntity. Slot 0 takes an attachment, genetics or plant DNA item, slot 1 an
 * attachment or plant DNA item, and slot 2 nothing. Slots 3 to 9 take non-cosmetic genes and slot
 * 10 cosmetic ones, each also checked by mayPlaceGene. Filling an empty gene slot calls addGene,
 * setting slot 0 calls addGene(null), and taking from these slots calls onTookFromOutputSlot.
 */
package jp.galtazo.server.menu.obj.machine;

import jp.galtazo.server.block.entity.obj.machine.DnaModifierMachineEntity;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.obj.AnimalAttachment;
import jp.galtazo.server.item.obj.genetics.GeneItem;
import jp.galtazo.server.item.obj.genetics.GeneticsItem;
import jp.galtazo.server.item.obj.genetics.PlantDnaItem;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.JSSlotItemHandler;
import jp.galtazo.server.menu.obj.MachineContainerWrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class DnaModifierMachineMenu extends GenericMachineMenu {
    public DnaModifierMachineMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // Reads the block position from the buffer. If no block entity is there, the cast yields
        // null; a block entity of another type throws ClassCastException.
        this(containerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(5));
    }

    public DnaModifierMachineMenu(int containerId, Inventory inv, BlockPos blockPos) {
        // Both paths create a five-value data holder, so the two ends agree on its size.
        this(containerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(blockPos), new SimpleContainerData(5));
    }

    public DnaModifierMachineMenu(int containerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSMenus.DNA_MODIFIER.get(), containerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(MachineContainerWrapper container) {
        // Slot 0 is a JSSlotItemHandler at (1, -13) and holds a single subject item. Its item must
        // be an AnimalAttachment, GeneticsItem or PlantDnaItem.
        this.addSlot(new JSSlotItemHandler(container, 0, 1, -13) {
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
                // Reads value 0 of the menu's data holder: any nonzero value blocks changes to
                // this slot. Pickup is not overridden here.
                return DnaModifierMachineMenu.this.getData().get(0) == 0;
            }

            @Override
            public void set(ItemStack stack) {
                // Runs on every set, including clearing to empty: it stores the stack first and
                // then calls addGene with null.
                super.set(stack);
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(null);
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack sourceStack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
                // The base onTake is not called. So after the entity is told which stack left,
                // setChanged is called here by hand; the two-argument version below does the same.
                this.setChanged();
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
                this.setChanged();
            }
        });
        // Slot 1 at (1, 18) is a plain Slot with no size limit. GeneticsItem is left out of its
        // filter, unlike slot 0.
        this.addSlot(new Slot(container, 1, 1, 18) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return  stack.getItem() instanceof AnimalAttachment
                        || stack.getItem() instanceof PlantDnaItem;
            }

            @Override
            public boolean mayPickup(@NotNull Player player) {
                // Both pickup and modification stop while data value 0 is nonzero. For example, a
                // value of 1 freezes this slot fully, while slot 0 only blocks modification.
                return DnaModifierMachineMenu.this.getData().get(0) == 0;
            }

            @Override
            public boolean allowModification(@NotNull Player player) {
                return DnaModifierMachineMenu.this.getData().get(0) == 0;
            }
        });
        // Slot 2 at (1, 49): mayPlace always returns false, so nothing can be placed here through
        // the menu, but taking follows the base rules.
        this.addSlot(new Slot(container, 2, 1, 49) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return false;
            }
        });
        // Gene slot 3 opens a column at x 43 that holds slots 3 to 6 at y -13, 5, 23 and 41. Slots
        // 7 to 10 repeat those rows at x 156.
        this.addSlot(new JSSlotItemHandler(container, 3, 43, -13) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // The pattern match binds geneItem, and any item that isn't a GeneItem is refused
                // before a gene is read.
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                // Cosmetic genes are refused in slots 3 to 9; only slot 10 accepts them.
                if (gene instanceof JSCosmeticGene)
                    return false;
                // The entity decides the remaining cases from its own state.
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
                this.setChanged();
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
                this.setChanged();
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                // The empty check runs before super.set, because after that call the slot already
                // holds the new stack. So addGene fires only when an empty slot receives a gene.
                // Swapping gene A for gene B skips it, and so does clearing, since an empty
                // stack's item is not a GeneItem.
                if (this.container.getItem(this.getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                // The stack is stored after the entity is notified, the reverse of slot 0's order.
                super.set(stack);
            }
        });
        // Slot 4 at (43, 5) uses the same gene rules, the one-item limit and the hooks of slot 3.
        this.addSlot(new JSSlotItemHandler(container, 4, 43, 5) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                if (gene instanceof JSCosmeticGene)
                    return false;
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
                this.setChanged();
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
                this.setChanged();
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (this.container.getItem(this.getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 5 at (43, 23) uses the same gene filter and set rule. Its onTake overrides only
        // call onTookFromOutputSlot.
        this.addSlot(new JSSlotItemHandler(container, 5, 43, 23) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                if (gene instanceof JSCosmeticGene)
                    return false;
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (this.container.getItem(this.getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 6 at (43, 41) closes the left gene column with the rules of slot 3.
        this.addSlot(new JSSlotItemHandler(container, 6, 43, 41) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                if (gene instanceof JSCosmeticGene)
                    return false;
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
                this.setChanged();
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
                this.setChanged();
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (this.container.getItem(this.getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 7 at (156, -13) opens the right column. Its filter and set rule match slot 3, and
        // its onTake overrides only call the entity.
        this.addSlot(new JSSlotItemHandler(container, 7, 156, -13) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                if (gene instanceof JSCosmeticGene)
                    return false;
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (this.container.getItem(this.getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 8 at (156, 5) uses the rules of slot 3.
        this.addSlot(new JSSlotItemHandler(container, 8, 156, 5) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                if (gene instanceof JSCosmeticGene)
                    return false;
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
                this.setChanged();
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
                this.setChanged();
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (this.container.getItem(this.getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 9 at (156, 23) uses the rules of slot 3 and is the last slot that takes
        // non-cosmetic genes.
        this.addSlot(new JSSlotItemHandler(container, 9, 156, 23) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                if (gene instanceof JSCosmeticGene)
                    return false;
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
                this.setChanged();
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
                this.setChanged();
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                // The current stack is captured before super.set replaces it; the empty-to-gene
                // rule is the same as in the other gene slots.
                var oldStack = this.container.getItem(this.getContainerSlot());
                if (oldStack.isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
        // Slot 10 at (156, 41) is the only slot for cosmetic genes.
        this.addSlot(new JSSlotItemHandler(container, 10, 156, 41) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (!(stack.getItem() instanceof GeneItem geneItem))
                    return false;
                JSGene gene = geneItem.getGene();
                // The check is inverted: a gene that isn't a JSCosmeticGene is refused here, the
                // opposite of slots 3 to 9.
                if (!(gene instanceof JSCosmeticGene))
                    return false;
                // Cosmetic genes still need the entity's approval.
                return ((DnaModifierMachineEntity) DnaModifierMachineMenu.this.blockEntity).mayPlaceGene(gene);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(@NotNull Player player, ItemStack stack, ItemStack oldStack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(oldStack);
                this.setChanged();
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).onTookFromOutputSlot(stack);
                this.setChanged();
            }

            @Override
            public void set(@NotNull ItemStack stack) {
                if (this.container.getItem(this.getContainerSlot()).isEmpty() && stack.getItem() instanceof GeneItem geneItem) {
                    JSGene gene = geneItem.getGene();
                    ((DnaModifierMachineEntity)DnaModifierMachineMenu.this.blockEntity).addGene(gene);
                }
                super.set(stack);
            }
        });
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // The collect-all check used by double-click leaves the base behaviour unchanged.
        return super.canTakeItemForPickAll(stack, slot);
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        // Shift-click moves go through the base implementation unchanged.
        return super.quickMoveStack(player, index);
    }

    /**
     * Checks the slot indices from start up to but not including end.
     */
    boolean hasJSSlotInRange(int start, int end) {
        // The loop stops at the smaller of end and the slot count. For example, with 10 slots, (8,
        // 20) checks only 8 and 9, and start >= end checks nothing.
        for (var i = start; i < end && i < this.slots.size(); i++)
            if (this.slots.get(i) instanceof JSSlotItemHandler)
                return true;
        // No JSSlotItemHandler was found in the range, or the range was empty.
        return false;
    }

    @Override
    public int getInvExtraYOffset() {
        // Only the inventory Y offset and the label offsets are overridden here; the hotbar and X
        // offsets come from the base.
        return -10;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0, 2);
    }

    @Override
    public Vector2d getLabelOffset() {
        // The title label moves 4 right and 28 up, roughly in line with the top row of slots at y
        // -13.
        return new Vector2d(4, -28);
    }
}
