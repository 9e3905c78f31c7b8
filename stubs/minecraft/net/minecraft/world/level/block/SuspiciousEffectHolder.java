// Stand-in for Minecraft: net.minecraft.world.level.block.SuspiciousEffectHolder, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

// A block that gives a status effect when eaten in suspicious stew (flowers).
public interface SuspiciousEffectHolder {
}
