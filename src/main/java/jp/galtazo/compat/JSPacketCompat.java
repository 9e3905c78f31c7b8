/*
 * Builds add-entity packets for clients through two overloads; the two-argument form hands entity
 * and serverEntity to the packet, while the four-argument form builds it from entity, data and
 * spawnPos.
 */
package jp.galtazo.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;

public class JSPacketCompat {
    public static Packet<ClientGamePacketListener> addEntity(Entity entity, ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(entity, serverEntity);
    }
    public static Packet<ClientGamePacketListener> addEntity(Entity entity, ServerEntity serverEntity, int data, BlockPos spawnPos) {
        return new ClientboundAddEntityPacket(entity, data, spawnPos);
    }
}
