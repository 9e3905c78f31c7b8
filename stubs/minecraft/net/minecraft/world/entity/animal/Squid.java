// Stand-in for Minecraft: net.minecraft.world.entity.animal.Squid, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

public class Squid extends net.minecraft.world.entity.Entity {
}
