// Stand-in for Minecraft: net.minecraft.world.entity.player.Inventory, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// A player's 36 item slots (0-8 the hotbar, 'selected' the one in the main hand) and the offhand slot (36).
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    /**
     * Offhand is slot 36 in this stub, which has no armor slots; in Minecraft the four armor slots
     * come after the main slots and the offhand is slot 40.
     */
    public static final int SLOT_OFFHAND = 36;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY;
    }

    // Puts the stack into matching stacks, then into empty slots; what fits is taken out of the given stack.
    // True if all of it fitted.
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int room = Math.min(slot.getMaxStackSize(), getMaxStackSize()) - slot.getCount();
                int moved = Math.min(room, stack.getCount());
                if (moved > 0) {
                    slot.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), Math.min(stack.getMaxStackSize(), getMaxStackSize()));
                items.set(i, stack.split(moved));
            }
        }
        return stack.isEmpty();
    }

    /**
     * This gives 37 slots, where Minecraft's inventory counts 41 with its armor.
     */
    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE + 1;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return offhand.get(0).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        if (slot == SLOT_OFFHAND) {
            return offhand.get(0);
        }
        return slot >= 0 && slot < INVENTORY_SIZE ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        return stack.isEmpty() || amount <= 0 ? ItemStack.EMPTY : stack.split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == SLOT_OFFHAND) {
            offhand.set(0, stack);
        } else if (slot >= 0 && slot < INVENTORY_SIZE) {
            items.set(slot, stack);
        }
    }

    /**
     * Does nothing in this stub, while Minecraft's inventory counts each change.
     */
    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return player.isAlive() && player == this.player;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.EMPTY);
        }
        offhand.set(0, ItemStack.EMPTY);
    }
}
