// Stand-in for Minecraft: net.minecraft.world.level.material.PushReaction, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK;
}
