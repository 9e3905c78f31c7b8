// Stand-in for Minecraft: net.minecraft.server.level.ServerPlayer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

// A player on the server side; connection is its link to a client (null when none is attached).
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, BlockPos.ZERO, 0.0F, gameProfile);
        this.server = server;
    }

    // Chat or action-bar text for this player's client; there is no client here to show it.
    public void sendSystemMessage(Component message, boolean overlay) {
    }
}
