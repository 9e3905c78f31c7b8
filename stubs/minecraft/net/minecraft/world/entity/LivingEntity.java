// Stand-in for Minecraft: net.minecraft.world.entity.LivingEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

public class LivingEntity extends net.minecraft.world.entity.Entity {
}
