/*
 * Hooks an audio channel's lifecycle to drive the mod's sound effects, with the channel's source
 * id linking the two. The hooks record the range passed to linear attenuation and clear it when
 * attenuation is disabled. Each new position is handed to applyToSource together with that range,
 * and per-source effect state is released when the channel is destroyed.
 */
package jp.galtazo.mixin.client.sound;

import com.mojang.blaze3d.audio.Channel;

import jp.galtazo.client.sound.efx.JSSoundEffects;

import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Channel.class)
public class ChannelMixin {

    @Shadow
    @Final
    private int source;

    @Unique
    private float galtaZoMod$attenuationRange;
    @Unique
    private float galtaZoMod$lastDistance = -1.0F;

    @Inject(method = "linearAttenuation", at = @At("TAIL"))
    private void galtaZoMod$captureRange(final float range, final CallbackInfo ci) {
        galtaZoMod$attenuationRange = range;
        galtaZoMod$lastDistance = -1.0F;
        // The distance model is applied right away, so the new range takes effect before the next
        // position update.
        JSSoundEffects.applyDistanceModel(source, range);
    }

    @Inject(method = "disableAttenuation", at = @At("TAIL"))
    private void galtaZoMod$clearRange(final CallbackInfo ci) {
        galtaZoMod$attenuationRange = 0.0F;
        galtaZoMod$lastDistance = -1.0F;
    }

    @Inject(method = "setSelfPosition", at = @At("TAIL"))
    private void galtaZoMod$applyEffects(final Vec3 position, final CallbackInfo ci) {
        galtaZoMod$lastDistance = JSSoundEffects.applyToSource(
                source,
                position.x,
                position.y,
                position.z,
                galtaZoMod$attenuationRange,
                galtaZoMod$lastDistance);
    }

    /**
     * Runs at HEAD so the source id is still live when the effects release it, before the
     * channel's own teardown.
     */
    @Inject(method = "destroy", at = @At("HEAD"))
    private void galtaZoMod$releaseEffects(final CallbackInfo ci) {
        JSSoundEffects.releaseSource(source);
    }
}
