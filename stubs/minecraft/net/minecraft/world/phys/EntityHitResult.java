// Stand-in for Minecraft: net.minecraft.world.phys.EntityHitResult, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.phys;

public class EntityHitResult extends net.minecraft.world.phys.HitResult {
}
