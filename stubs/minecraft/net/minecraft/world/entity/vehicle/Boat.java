// Stand-in for Minecraft: net.minecraft.world.entity.vehicle.Boat, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.vehicle;

public class Boat extends net.minecraft.world.entity.Entity {
}
