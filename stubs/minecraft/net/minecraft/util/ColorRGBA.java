// Stand-in for Minecraft: net.minecraft.util.ColorRGBA (a packed colour), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

public record ColorRGBA(int rgba) {
}
