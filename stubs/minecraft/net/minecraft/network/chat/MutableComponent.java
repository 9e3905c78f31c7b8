// Stand-in for Minecraft: net.minecraft.network.chat.MutableComponent, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.chat;

public class MutableComponent implements net.minecraft.network.chat.Component {
}
