// Stand-in for Minecraft: net.minecraft.world.WorldlyContainer (a container whose slots hoppers and pipes reach per block face), written from the mod's calls (not Minecraft's code).
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction side);

    boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side);

    boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side);
}
