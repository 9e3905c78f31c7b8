// Stand-in for Minecraft: net.minecraft.core.component.DataComponentType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core.component;

public class DataComponentType<T> {
    public static class Builder<T> {
    }
}
