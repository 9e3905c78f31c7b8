// Stand-in for Minecraft: net.minecraft.world.phys.HitResult, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.phys;

public class HitResult {
    public enum Type {
        BLOCK, MISS;
    }
}
