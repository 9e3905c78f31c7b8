// Stand-in for Minecraft: net.minecraft.world.ItemInteractionResult (result of using an item on a block), written from the mod's calls (not Minecraft's code).
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS, PASS_TO_DEFAULT_BLOCK_INTERACTION;
}
