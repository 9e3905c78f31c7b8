// Stand-in for Minecraft: net.minecraft.world.level.ClipContext, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

public class ClipContext {
    public enum Block {
        COLLIDER;
    }
    public enum Fluid {
        NONE, SOURCE_ONLY;
    }
}
