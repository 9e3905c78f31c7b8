// Stand-in for Minecraft: net.minecraft.client.player.AbstractClientPlayer, written from the mod's calls (not Minecraft's code): a player as the client sees it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile gameProfile) {
        super(level, BlockPos.ZERO, 0.0f, gameProfile);
    }
}
