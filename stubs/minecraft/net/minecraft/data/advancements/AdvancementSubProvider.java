// Stand-in for Minecraft: net.minecraft.data.advancements.AdvancementSubProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.advancements;

public class AdvancementSubProvider {
}
