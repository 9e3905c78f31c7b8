// Stand-in for Minecraft: net.minecraft.world.InteractionHand, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND;
}
