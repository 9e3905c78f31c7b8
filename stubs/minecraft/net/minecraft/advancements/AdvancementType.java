// Stand-in for Minecraft: net.minecraft.advancements.AdvancementType (the frame of an advancement), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements;

public enum AdvancementType {
    TASK, CHALLENGE
}
