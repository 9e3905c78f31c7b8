// Stand-in for Minecraft: net.minecraft.util.StringRepresentable, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util;

public interface StringRepresentable {
    public static class EnumCodec<T> {
    }
}
