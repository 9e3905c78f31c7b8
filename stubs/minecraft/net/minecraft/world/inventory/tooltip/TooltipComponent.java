// Stand-in for Minecraft: net.minecraft.world.inventory.tooltip.TooltipComponent (extra picture data shown in an item tooltip), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
