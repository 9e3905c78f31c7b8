// Stand-in for Minecraft: net.minecraft.client.player.RemotePlayer, written from the mod's calls (not Minecraft's code): another player, seen from this client.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }
}
