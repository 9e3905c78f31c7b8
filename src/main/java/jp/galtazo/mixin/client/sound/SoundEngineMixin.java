/*
 * Drives the mod's sound effects from the sound engine. It ticks them after each engine tick that
 * is not paused, and shuts them down at the start of engine destruction, before the engine's own
 * teardown runs.
 */
package jp.galtazo.mixin.client.sound;

import jp.galtazo.client.sound.efx.JSSoundEffects;

import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundEngine.class)
public class SoundEngineMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void galtaZoMod$tickEffects(final boolean paused, final CallbackInfo ci) {
        if (!paused) {
            JSSoundEffects.clientTick();
        }
    }

    @Inject(method = "destroy", at = @At("HEAD"))
    private void galtaZoMod$shutdownEffects(final CallbackInfo ci) {
        JSSoundEffects.shutdown();
    }
}
