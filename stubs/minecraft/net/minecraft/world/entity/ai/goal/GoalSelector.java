// Stand-in for Minecraft: net.minecraft.world.entity.ai.goal.GoalSelector, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
}
