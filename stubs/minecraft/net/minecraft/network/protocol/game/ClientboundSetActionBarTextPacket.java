// Stand-in for Minecraft: net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket (text for the action bar), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetActionBarTextPacket(Component text) implements Packet<ClientGamePacketListener> {
}
