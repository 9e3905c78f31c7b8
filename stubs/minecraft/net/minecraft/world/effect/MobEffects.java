// Stand-in for Minecraft: net.minecraft.world.effect.MobEffects, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.effect;

public class MobEffects {
}
