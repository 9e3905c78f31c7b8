// Stand-in for Minecraft: net.minecraft.network.chat.Component, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.chat;

public interface Component {
}
