// Stand-in for Minecraft: net.minecraft.server.network.ServerGamePacketListenerImpl (a connected player's packet handler on the server), written from the mod's calls (not Minecraft's code).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    // there is no client connection here: the packet goes nowhere
    public void send(Packet<?> packet) {
    }

    // A packet read off the server's thread (the network's) is handed to the server's thread and handled there
    // again, as the host does; vanilla entity interaction is not modelled here. The mod hooks this method.
    public void handleInteract(ServerboundInteractPacket packet) {
        if (!player.server.isSameThread()) {
            player.server.execute(() -> handleInteract(packet));
        }
    }
}
