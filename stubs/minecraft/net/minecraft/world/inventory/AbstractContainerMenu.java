// Stand-in for Minecraft: net.minecraft.world.inventory.AbstractContainerMenu (the slots and synced numbers of an open menu, and moving stacks between slots), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    // the stack in every slot, in slot order
    public NonNullList<ItemStack> getItems() {
        NonNullList<ItemStack> items = NonNullList.create();
        for (Slot slot : slots) {
            items.add(slot.getItem());
        }
        return items;
    }

    // shift-click on slot `index`: the menu decides where the stack goes; returns what was moved (EMPTY when nothing)
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return true;
    }

    // Moves as much of `stack` as fits into slots [startIndex, endIndex) (walked backwards when reverseDirection):
    // first onto slots already holding the same item and components, then into empty slots that accept it.
    // `stack` shrinks by what was moved; returns whether anything moved.
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack there = slot.getItem();
                if (there.isEmpty() || !ItemStack.isSameItemSameComponents(stack, there)) {
                    continue;
                }
                int limit = slot.getMaxStackSize(there);
                int room = limit - there.getCount();
                if (room > 0) {
                    int add = Math.min(room, stack.getCount());
                    there.grow(add);
                    stack.shrink(add);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                int add = Math.min(stack.getCount(), slot.getMaxStackSize(stack));
                if (add > 0) {
                    slot.set(stack.split(add));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
