// Stand-in for Minecraft: net.minecraft.world.item.TooltipFlag (whether advanced tooltips are on), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();
}
