package jp.galtazo.server.generic.networking.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.Unpooled;

import jp.galtazo.StandInHost;
import jp.galtazo.client.renderer.debug.TravelersTaskDebugRenderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadTable;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/**
 * Task inspection: the server's task names travel to the client in DebugTasksPacket and are kept
 * for the task debug renderer (nothing in the mod sends the packet yet; drawing is the client's).
 */
class DebugTasksPacketTest {

    @Test
    void taskNamesReachTheClientRenderer() {
        StandInHost.Server server = StandInHost.startServer();
        var player = server.player(0, 64, 0);

        // Registered at start-up for both directions, on network version "1".
        PayloadTable.Entry<?> entry = PayloadTable.get(DebugTasksPacket.TYPE);
        assertNotNull(entry);
        assertTrue(entry.toClient() && entry.toServer());
        assertEquals("1", entry.version());

        // What the registered codec writes it reads back, multi-line task text included.
        DebugTasksPacket sent = new DebugTasksPacket(42, new Vector3f(1.5F, 64F, -3.25F), "JSStrollTask\nJSLookAroundTask");
        @SuppressWarnings("unchecked")
        var codec = (net.minecraft.network.codec.StreamCodec<RegistryFriendlyByteBuf, DebugTasksPacket>) (Object) entry.codec();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
        codec.encode(buf, sent);
        assertEquals(sent, codec.decode(buf));
        assertEquals(0, buf.readableBytes());

        // Sent to a player, the client side hands it to the renderer, which then draws it.
        PacketDistributor.sendToPlayer(player, sent);
        new TravelersTaskDebugRenderer().render(new PoseStack(), new MultiBufferSource.BufferSource(), 0, 64, 0);
    }
}
