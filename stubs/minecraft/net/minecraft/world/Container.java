// Stand-in for Minecraft: net.minecraft.world.Container (numbered item slots), written from the mod's calls (not Minecraft's code).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    float DEFAULT_DISTANCE_BUFFER = 4.0F;

    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    // takes up to `amount` items out of the slot
    ItemStack removeItem(int slot, int amount);

    // takes the whole slot out without marking the container changed
    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    void setChanged();

    boolean stillValid(Player player);

    void clearContent();

    default int getMaxStackSize() {
        return 64;
    }
}
