// Stand-in for Minecraft: net.minecraft.world.inventory.tooltip.TooltipComponent, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.inventory.tooltip;

public class TooltipComponent {
}
