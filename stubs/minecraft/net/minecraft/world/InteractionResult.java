// Stand-in for Minecraft: net.minecraft.world.InteractionResult, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

public enum InteractionResult {
    CONSUME, FAIL, PASS, SUCCESS, SUCCESS_NO_ITEM_USED;
}
