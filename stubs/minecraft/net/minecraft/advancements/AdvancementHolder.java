// Stand-in for Minecraft: net.minecraft.advancements.AdvancementHolder, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.advancements;

public class AdvancementHolder {
}
