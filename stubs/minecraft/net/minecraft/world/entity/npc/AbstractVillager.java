// Stand-in for Minecraft: net.minecraft.world.entity.npc.AbstractVillager, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.npc;

public class AbstractVillager extends net.minecraft.world.entity.PathfinderMob {
}
