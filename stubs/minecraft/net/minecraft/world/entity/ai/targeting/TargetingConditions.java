// Stand-in for Minecraft: net.minecraft.world.entity.ai.targeting.TargetingConditions, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.targeting;

public class TargetingConditions {
}
