// Stand-in for Minecraft: net.minecraft.network.protocol.game.ClientboundAddEntityPacket (what the client needs to spawn an entity), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final double x;
    private final double y;
    private final double z;
    private final float xRot;
    private final float yRot;
    private final int data;

    /**
     * Ignores serverEntity and reads the position from the entity itself, with data 0; Minecraft
     * takes position and rotation from the ServerEntity's last sent values.
     */
    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
        this(entity, 0, entity.getX(), entity.getY(), entity.getZ());
    }

    // at a block position (hanging entities)
    public ClientboundAddEntityPacket(Entity entity, int data, BlockPos pos) {
        this(entity, data, pos.getX(), pos.getY(), pos.getZ());
    }

    private ClientboundAddEntityPacket(Entity entity, int data, double x, double y, double z) {
        this.id = entity.getId();
        this.uuid = entity.getUUID();
        this.x = x;
        this.y = y;
        this.z = z;
        this.xRot = entity.getXRot();
        this.yRot = entity.getYRot();
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public int getData() {
        return data;
    }
}
