// Stand-in for Minecraft: net.minecraft.world.item.Item, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.item;

public class Item implements net.minecraft.world.level.ItemLike {
    public static class Properties {
    }
    public interface TooltipContext {
    }
}
