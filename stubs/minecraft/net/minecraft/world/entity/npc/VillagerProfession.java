// Stand-in for Minecraft: net.minecraft.world.entity.npc.VillagerProfession, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.npc;

// A villager's job; its trades are kept per profession.
public class VillagerProfession {
}
