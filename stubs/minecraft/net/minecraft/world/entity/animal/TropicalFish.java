// Stand-in for Minecraft: net.minecraft.world.entity.animal.TropicalFish, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

public class TropicalFish extends net.minecraft.world.entity.LivingEntity {
    public static class Pattern {
    }
    public static class Variant {
    }
}
