/*
 * Takes over the client's handling of entity move packets for entities implementing
 * ILerpRotHolder, while all other entities fall through to the vanilla handler. When a packet
 * carries only position or only rotation, the missing half comes from the entity's stored lerp
 * targets rather than its current values. This way a partial update does not snap the other half
 * to a stale pose.
 */
package jp.galtazo.mixin.client;

import jp.galtazo.server.entity.obj.other.ILerpRotHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundMoveEntityPacket;
import net.minecraft.network.protocol.game.VecDeltaCodec;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {

    /**
     * Accessors to private fields, because the handler body is reimplemented here instead of
     * calling the vanilla code.
     */
    @Accessor("minecraft")
    public abstract Minecraft getMinecraft();

    @Accessor("level")
    public abstract ClientLevel getLevel();

    /**
     * Cancellable at HEAD: the packet is cancelled only after an ILerpRotHolder entity has been
     * handled here, and every other packet reaches vanilla unchanged.
     */
    @Inject(at = @At("HEAD"), method = "handleMoveEntity", cancellable = true)
    public void handleMoveEntity(ClientboundMoveEntityPacket pPacket, CallbackInfo ci) {
        ClientGamePacketListener instance = (ClientGamePacketListener) (Object) this;
        // Same guard the vanilla handler starts with, so the work below runs on the client's main
        // thread.
        PacketUtils.m_131363_(pPacket, instance, getMinecraft());
        Entity entity = pPacket.m_132519_(getLevel());
        if (entity instanceof ILerpRotHolder iLerpRotHolder) {
            // When this check is true nothing is updated, but the packet is still cancelled below.
            if (!entity.m_6109_()) {
                if (pPacket.m_132534_()) {
                    VecDeltaCodec vecdeltacodec = entity.m_217001_();
                    // The packet's delta is decoded against the codec's base, and the result then
                    // becomes the new base for the next delta.
                    Vec3 vec3 = vecdeltacodec.m_238021_(pPacket.m_178997_(), pPacket.m_178998_(), pPacket.m_178999_());
                    vecdeltacodec.m_238033_(vec3);
                    // A rotation byte covers 256 steps per turn: 64 becomes 64 * 360 / 256 = 90
                    // degrees.
                    float f = pPacket.m_132533_()
                            ? (float) (pPacket.m_132531_() * 360) / 256.0F
                            : iLerpRotHolder.lerpTargetYRot();
                    float f1 = pPacket.m_132533_()
                            ? (float) (pPacket.m_132532_() * 360) / 256.0F
                            : iLerpRotHolder.lerpTargetXRot();
                    entity.m_6453_(vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_(), f, f1, 3, false);
                } else if (pPacket.m_132533_()) {
                    float f2 = (float) (pPacket.m_132531_() * 360) / 256.0F;
                    float f3 = (float) (pPacket.m_132532_() * 360) / 256.0F;
                    // Rotation-only packet: keeps the lerp target position so the move toward it
                    // is not cut short.
                    entity.m_6453_(iLerpRotHolder.lerpTargetX(), iLerpRotHolder.lerpTargetY(), iLerpRotHolder.lerpTargetZ(), f2, f3, 3, false);
                }

                entity.m_6853_(pPacket.m_132535_());
            }
            // Cancelling here stops vanilla from applying the same packet a second time.
            ci.cancel();
        }
    }
}
