// Stand-in for Minecraft: net.minecraft.world.item.CreativeModeTab, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.item;

public class CreativeModeTab {
    public static class Builder {
    }
}
