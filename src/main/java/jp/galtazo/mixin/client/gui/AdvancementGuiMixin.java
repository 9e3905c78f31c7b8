/*
 * At the head of AdvancementTab.drawContents, tabs whose background namespace is galtazo (compared
 * ignoring case) are drawn here and the vanilla body is cancelled. Any other tab, or one with no
 * background, continues to vanilla. The background is stretched once over the fixed 234 by 113
 * viewport and does not move with scrolling. The connection lines and widgets are drawn at the
 * floored scroll offsets.
 */
package jp.galtazo.mixin.client.gui;

import java.util.Optional;

import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the vanilla contents drawing only for tabs whose background texture is in the
 * galtazo namespace. Every other tab falls through to vanilla.
 */
@Mixin(AdvancementTab.class)
public class AdvancementGuiMixin {
    @Shadow
    private boolean centered;

    @Shadow
    private double scrollX;
    @Shadow
    private double scrollY;
    @Shadow
    private int maxX;
    @Shadow
    private int minY;
    @Shadow
    @Final
    private DisplayInfo display;
    @Shadow
    @Final
    private AdvancementWidget root;
    @Shadow
    private int minX;
    @Shadow
    private int maxY;

    @Inject(at = @At("HEAD"), method = "drawContents", cancellable = true)
    public void drawContents(GuiGraphics guiGraphics, int x, int y, CallbackInfo ci) {
        Optional<ResourceLocation> bg = display.getBackground();
        if (bg.isPresent()) {
            if (bg.get().getNamespace().equalsIgnoreCase("galtazo")) {
                if (!this.centered) {
                    // On the first draw the tree is centred, since 117 and 56 are about half the
                    // viewport width and height: with minX 0 and maxX 100, scrollX becomes 117 -
                    // 50 = 67.
                    this.scrollX = 117.0 - ((this.maxX + this.minX) / 2.0);
                    this.scrollY = 56.0 - ((this.maxY + this.minY) / 2.0);
                    this.centered = true;
                }
                // The scissor clips all drawing to the viewport, and it is disabled only after the
                // pose is popped.
                guiGraphics.enableScissor(x, y, x + 234, y + 113);
                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate((float)x, (float)y, 0.0F);
                ResourceLocation background = this.display.getBackground().orElse(TextureManager.INTENTIONAL_MISSING_TEXTURE);
                int offsetX = Mth.floor(this.scrollX);
                int offsetY = Mth.floor(this.scrollY);
                guiGraphics.blit(background, 0, 0, 0.0F, 0.0F, 234, 113, 234, 113);
                // The pass with true is drawn before the pass with false, so the latter lands on
                // top, and the widgets follow so their icons cover the line ends.
                this.root.drawConnectivity(guiGraphics, offsetX, offsetY, true);
                this.root.drawConnectivity(guiGraphics, offsetX, offsetY, false);
                this.root.draw(guiGraphics, offsetX, offsetY);
                guiGraphics.pose().popPose();
                guiGraphics.disableScissor();
                ci.cancel();
            }
        }
    }
}
