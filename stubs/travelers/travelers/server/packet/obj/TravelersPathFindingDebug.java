// Stand-in for the travelers library: travelers.server.packet.obj.TravelersPathFindingDebug, written from the mod's calls (not the library's own code).
package travelers.server.packet.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import travelers.TravelersMain;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

/**
 * Server to client, while debugging: the current path of an entity, kept on the client by entity
 * id for the path debug view.
 */
public record TravelersPathFindingDebug(int entityId, TravelersPath path, float maxDistanceToWaypoint) implements CustomPacketPayload {
    /**
     * Writes the entity id, waypoint distance, path target, next-node index and node count, then
     * each node's position, type ordinal and cost malus, and read takes them back in the same
     * order. On the client, handleClient in this stub only stores the decoded packet in a map
     * keyed by entity id, so a later packet for the same entity replaces the earlier one.
     */
    public static final Type<TravelersPathFindingDebug> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(TravelersMain.MOD_ID, "path_finding_debug"));
    public static final StreamCodec<FriendlyByteBuf, TravelersPathFindingDebug> STREAM_CODEC = StreamCodec.of(
            TravelersPathFindingDebug::write, TravelersPathFindingDebug::read);

    private static final Map<Integer, TravelersPathFindingDebug> RECEIVED = new HashMap<>();

    private static void write(FriendlyByteBuf buf, TravelersPathFindingDebug packet) {
        buf.writeVarInt(packet.entityId);
        buf.writeFloat(packet.maxDistanceToWaypoint);
        buf.writeBlockPos(packet.path.getTarget());
        buf.writeVarInt(packet.path.getNextNodeIndex());
        buf.writeVarInt(packet.path.getNodeCount());
        for (TravelersNode node : packet.path.getNodes()) {
            buf.writeInt(node.x);
            buf.writeInt(node.y);
            buf.writeInt(node.z);
            buf.writeVarInt(node.type.ordinal());
            buf.writeFloat(node.costMalus);
        }
    }

    private static TravelersPathFindingDebug read(FriendlyByteBuf buf) {
        int entityId = buf.readVarInt();
        float maxDistance = buf.readFloat();
        BlockPos target = buf.readBlockPos();
        int next = buf.readVarInt();
        int count = buf.readVarInt();
        List<TravelersNode> nodes = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            TravelersNode node = new TravelersNode(buf.readInt(), buf.readInt(), buf.readInt());
            node.type = TravelersPathType.values()[buf.readVarInt()];
            node.costMalus = buf.readFloat();
            nodes.add(node);
        }
        TravelersPath path = new TravelersPath(nodes, target);
        path.setNextNodeIndex(next);
        return new TravelersPathFindingDebug(entityId, path, maxDistance);
    }

    @Override
    public Type<TravelersPathFindingDebug> type() {
        return TYPE;
    }

    public void handleClient() {
        synchronized (RECEIVED) {
            RECEIVED.put(this.entityId, this);
        }
    }
}
