/*
 * Hides the crosshair by cancelling Gui.renderCrosshair at its head whenever the client's camera
 * entity is a CameraEntity; with any other camera entity, vanilla draws it as usual.
 */
package jp.galtazo.mixin.client.render;

import jp.galtazo.server.entity.obj.CameraEntity;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiRenderMixin {

    @Inject(method = "renderCrosshair", at = @At("HEAD"), cancellable = true)
    private void cancelCrosshair(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (!(mc.getCameraEntity() instanceof CameraEntity cameraEntity)) return;
        ci.cancel();
    }
}
