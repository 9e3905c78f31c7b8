// Stand-in for the travelers library: travelers.server.packet.obj.TravelersShakeCamera, written from the mod's calls (not the library's own code).
package travelers.server.packet.obj;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.joml.Vector3f;

import travelers.TravelersMain;
import travelers.client.TravelersClient;

/**
 * Server to client: shake the camera of players near a point. The shake has amount at the point,
 * fading to nothing at distance blocks, and lasts length ticks; with groundCheck players in the
 * air feel nothing.
 */
public record TravelersShakeCamera(boolean groundCheck, float amount, int length, float distance, Vector3f position)
        implements CustomPacketPayload {
    public static final Type<TravelersShakeCamera> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(TravelersMain.MOD_ID, "shake_camera"));
    public static final StreamCodec<FriendlyByteBuf, TravelersShakeCamera> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeBoolean(packet.groundCheck);
                buf.writeFloat(packet.amount);
                buf.writeInt(packet.length);
                buf.writeFloat(packet.distance);
                buf.writeFloat(packet.position.x());
                buf.writeFloat(packet.position.y());
                buf.writeFloat(packet.position.z());
            },
            buf -> new TravelersShakeCamera(buf.readBoolean(), buf.readFloat(), buf.readInt(), buf.readFloat(),
                    new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat())));

    /** Strength of the shake running on this client and the client tick it ends at. */
    private static float activeAmount;
    private static int activeUntil;

    @Override
    public Type<TravelersShakeCamera> type() {
        return TYPE;
    }

    /**
     * The strength this packet has for a player at the given distance from its point.
     */
    private float strengthAt(double distanceToPoint) {
        if (this.distance <= 0.0F || distanceToPoint >= this.distance) {
            return 0.0F;
        }
        return (float) (this.amount * (1.0 - distanceToPoint / this.distance));
    }

    public void handleClient() {
        Player player = Minecraft.getInstance().player;
        if (player == null || (this.groundCheck && !player.onGround())) {
            return;
        }
        double dx = player.getX() - this.position.x();
        double dy = player.getY() - this.position.y();
        double dz = player.getZ() - this.position.z();
        float strength = this.strengthAt(Math.sqrt(dx * dx + dy * dy + dz * dz));
        if (strength <= 0.0F) {
            return;
        }
        // A stronger or later shake replaces the one running.
        if (TravelersClient.clientTicks >= activeUntil || strength >= activeAmount) {
            activeAmount = strength;
            activeUntil = TravelersClient.clientTicks + this.length;
        }
    }
}
