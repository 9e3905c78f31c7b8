// Stand-in for NeoForge: net.neoforged.neoforge.network.handling.IPayloadContext, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

// Where a received payload came from: its direction, and the player of the connection
// (on the server, the sender; on a client, the receiving player).
public interface IPayloadContext {
    PacketFlow flow();

    Player player();
}
