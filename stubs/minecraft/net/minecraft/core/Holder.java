// Stand-in for Minecraft: net.minecraft.core.Holder, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public interface Holder<T> {
    public static class Direct<T> {
    }
    public static class Reference<T> {
    }
}
