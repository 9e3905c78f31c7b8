// Stand-in for Minecraft: net.minecraft.world.InteractionHand, written from the mod's calls (not Minecraft's code).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND;
}
