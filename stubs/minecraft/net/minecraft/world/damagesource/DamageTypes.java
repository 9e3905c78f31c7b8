// Stand-in for Minecraft: net.minecraft.world.damagesource.DamageTypes, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.damagesource;

public class DamageTypes {
}
