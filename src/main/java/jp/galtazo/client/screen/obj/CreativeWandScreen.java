/*
 * Creative testing screen for one entity, found by its numeric id in the client level. It shows a
 * panel with a posed 3D preview of that entity and a column of widgets. The dimorphism and size
 * sliders send their converted values to the server through sendValue. The action buttons send a
 * fixed value through send, which first checks that the target still exists. The preview is a
 * separate entity built by rebuildCopy from the live animal's genes, gender, growth and synced
 * data. It is rebuilt every ten calls of m_86600_, and its render cache is cleared whenever it is
 * replaced or the screen is closed through m_7861_.
 */
package jp.galtazo.client.screen.obj;

import collinvht.travelers.client.azure.common.animation.dispatch.command.AzCommand;
import collinvht.travelers.client.azure.common.animation.play_behavior.AzPlayBehaviors;
import collinvht.travelers.core.TravelersLib;
import collinvht.travelers.server.util.helper.TravelersPacketDistributor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.generic.networking.obj.CreativeWandAction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Creative mode testing menu for a targeted animal. Shows the background image with a
 * 3D model of the animal next to the controls that adjust it.
 */
public class CreativeWandScreen extends Screen {
    private static ResourceLocation background() {
        return TravelersLib.get().handler().createLocation("galtazo", "textures/gui/guidebook/background.png");
    }

    private static final int BG_W = 347;
    private static final int BG_H = 246;

    /** Slider range for the dimorphism, in whole steps. */
    private static final int MAX_DIMORPHISM = 5000;
    /** Converts the slider amount to the gene dimorphism value (5000 / 500 = 10). */
    private static final float DIMORPHISM_DIVISOR = 500f;

    private final int entityId;
    private LivingEntity copy;
    private int refreshTimer;

    public CreativeWandScreen(int entityId) {
        super(Component.m_237115_("js.screen.creative_wand"));
        this.entityId = entityId;
    }

    /**
     * Looks the entity up again on every call, and returns null if there is no client level or the
     * id is not a LivingEntity.
     */
    private LivingEntity target() {
        return Minecraft.m_91087_().f_91073_ != null
                && Minecraft.m_91087_().f_91073_.m_6815_(entityId) instanceof LivingEntity e ? e : null;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // The widget column starts 40 px right of centre and 109 px above it, and each row moves
        // down by h + gap = 20 px.
        int x = this.f_96543_ / 2 + 40;
        int y = this.f_96544_ / 2 - 123 + 14;
        int w = 118;
        int h = 16;
        int gap = 4;
        this.m_142416_(new DimorphismSlider(x, y, w, h, currentDimorphism()));
        y += h + gap;
        this.m_142416_(new SizeSlider(x, y, w, h, currentScale()));
        y += h + gap;
        this.addAction(x, y, w, h, "creative_wand.cosmetic", "cosmetic", 0f);
        y += h + gap;
        // Paired buttons are w/2 - 2 = 57 px wide, and the second starts at x + 61, leaving a 4 px
        // gap between them.
        this.addAction(x, y, w/2 - 2, h, "creative_wand.feed", "hunger", 1.0f);
        this.addAction(x + w/2 + 2, y, w/2 - 2, h, "creative_wand.starve", "hunger", 0.05f);
        y += h + gap;
        this.addAction(x, y, w/2 - 2, h, "creative_wand.hydrate", "thirst", 1.0f);
        this.addAction(x + w/2 + 2, y, w/2 - 2, h, "creative_wand.dehydrate", "thirst", 0.05f);
        y += h + gap;
        this.addAction(x, y, w, h, "creative_wand.toggle_metabolism", "toggle_metabolism", 0f);
        y += h + gap;
        this.addAction(x, y, w, h, "creative_wand.toggle_gender", "toggle_gender", 0f);
        y += h + gap;
        this.addAction(x, y, w, h, "creative_wand.heal", "heal", 0f);
    }

    private void addAction(int x, int y, int w, int h, String key, String action, float delta) {
        this.m_142416_(Button.m_253074_(Component.m_237115_("js." + key),
                b -> this.send(action, delta)).m_252987_(x, y, w, h).m_253136_());
    }

    /** Current gene dimorphism scaled to the slider's 0..MAX_DIMORPHISM range. */
    private int currentDimorphism() {
        // Example: a gene dimorphism of 2.5 gives 1250, which the slider shows as 1250 / 5000 =
        // 0.25. A non-JSAnimalBase target gives 0.
        return target() instanceof JSAnimalBase base
                ? (int) (base.getModules().getGeneticModule().getGeneData().getSizeDimorphism() * DIMORPHISM_DIVISOR) : 0;
    }

    private static final float MIN_SCALE = -0.9F;
    private static final float MAX_SCALE = 8.0F;

    /** Current visual scale (additional_scale); 0 if no entity. */
    private float currentScale() {
        LivingEntity e = target();
        return e == null ? 0f : e.m_20088_().m_135370_(JSEntityDataHolder.additionalScale);
    }

    /** Sends an action with a value for the targeted entity to the server. */
    private void sendValue(String action, float value) {
        // Unlike send, this checks only that a level exists, not that the target entity is
        // present; the sliders call it directly.
        if (Minecraft.m_91087_().f_91073_ == null) return;
        TravelersPacketDistributor.sendToServer(new CreativeWandAction(
                Minecraft.m_91087_().f_91073_.m_46472_().m_135782_(), this.entityId, action, value));
    }

    private void send(String action, float delta) {
        if (target() == null) return;
        this.sendValue(action, delta);
    }

    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        // Routes this background call to the panel drawing, passing zero for the mouse and partial
        // tick values.
        this.renderBackground(guiGraphics, 0, 0, 0.0F);
    }

    /** Draws the panel background and the entity preview. */
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        guiGraphics.m_280163_(background(), cx - BG_W / 2, cy - BG_H / 2, 0, 0, BG_W, BG_H, BG_W, BG_H);
        renderEntity(guiGraphics, cx - 70, cy + 30);
    }

    @SuppressWarnings("deprecation")
    private void renderEntity(GuiGraphics g, int x, int y) {
        // If the target is no longer found, m_7379_ is called and nothing is drawn.
        if (target() == null) { this.m_7379_(); return; }
        // The copy is built lazily; the second check covers rebuildCopy leaving it null.
        if (copy == null) rebuildCopy();
        if (copy == null) return;

        // Hold the copy in the guidebook pose.
        try {
            // Any exception from sending the pose command is ignored, so the preview is still
            // drawn even if the pose is not applied.
            AzCommand.create(
                            "instant", "animation.guidebook_pose",
                            AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                            99, 5f, 0, 0f, 0f, true)
                    .sendForEntity(this.copy);
        } catch (Exception ignored) {
        }

        // Fit the entity's bounding-box height so small and large animals frame evenly.
        float scale = 22f / Math.max(1f, this.copy.m_20206_());
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 1005);
        // The negative Y factor flips the model vertically.
        pose.m_85841_(scale, -scale, scale);
        // Turn the model 135 degrees around the Y axis.
        pose.m_252781_(Axis.f_252436_.m_252977_(135f));
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        Minecraft.m_91087_().m_91290_().m_114384_(this.copy, 0, 0, 0, 0f, 0f, pose, buffers, 0xF000F0);
        buffers.m_109911_();
        pose.m_85849_();
    }

    /** Mirrors the animal so gender-variant textures and gene/growth state match. */
    private void rebuildCopy() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || !(mc.f_91073_.m_6815_(this.entityId) instanceof LivingEntity live)) {
            // The old copy's render cache is cleared before the copy is dropped, both here and
            // before a replacement is built below.
            JSAnimalBase.clearClientRenderCache(this.copy);
            this.copy = null;
            return;
        }
        JSAnimalBase.clearClientRenderCache(this.copy);
        // Creates a new entity of the live entity's type in the client level, rather than reusing
        // the live one.
        LivingEntity c = (LivingEntity) live.m_6095_().m_20615_(mc.f_91073_);
        if (c instanceof JSAnimalBase base && live instanceof JSAnimalBase liveBase) {
            // Copy the animal's genes/gender by value so the preview uses its exact phenotype.
            base.getModules().getGeneticModule().setGeneData(liveBase.getModules().getGeneticModule().getGeneData().copy());
            base.getModules().getGeneticModule().setMale(liveBase.getModules().getGeneticModule().isMale());
            base.getModules().getGrowthStageModule().setGrowthStage(liveBase.getModules().getGrowthStageModule().getGrowthStage());
            base.getModules().getGrowthStageModule().setGrowthProgress(liveBase.getModules().getGrowthStageModule().getGrowthProgress());
            c.m_20088_().m_135381_(JSEntityDataHolder.textureVariant, live.m_20088_().m_135370_(JSEntityDataHolder.textureVariant));
            c.m_20088_().m_135381_(JSEntityDataHolder.additionalScale, live.m_20088_().m_135370_(JSEntityDataHolder.additionalScale));
            // Mark the copy as a static creature for the preview.
            base.setStaticCreature(true);
        }
        this.copy = c;
    }

    /**
     * refreshTimer starts at 0, so the first call rebuilds straight away, and after that the copy
     * is rebuilt every 10 calls to pick up changes to the live animal.
     */
    @Override public void m_86600_() { super.m_86600_(); if (--this.refreshTimer <= 0) { rebuildCopy(); this.refreshTimer = 10; } }

    /**
     * Draws the panel and entity preview instead of the default background, then the
     * widgets on top.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Widgets are drawn after the panel so they appear on top of the background and the
        // preview.
        for (Renderable r : this.f_169369_) {
            r.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_7043_() {
        // Overridden to always return false.
        return false;
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        JSAnimalBase.clearClientRenderCache(this.copy);
        this.copy = null;
    }

    /** Slider for the size dimorphism, 0..MAX_DIMORPHISM. */
    private class DimorphismSlider extends AbstractSliderButton {
        DimorphismSlider(int x, int y, int w, int h, int initial) {
            // The constructor converts the starting amount into a 0..1 fraction by dividing by
            // MAX_DIMORPHISM. It then calls m_5695_ so the text is built from that starting value.
            super(x, y, w, h, Component.m_237119_(), initial / (double) MAX_DIMORPHISM);
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            this.m_93666_(Component.m_237110_("js.creative_wand.dimorphism", Math.round(this.f_93577_ * MAX_DIMORPHISM)));
        }

        @Override
        protected void m_5697_() {
            // Example: a slider fraction of 0.25 rounds to 1250, and 1250 / 500 sends 2.5. The
            // full slider sends values from 0 to 10.
            int amount = (int) Math.round(this.f_93577_ * MAX_DIMORPHISM);
            // Convert the slider amount to the gene dimorphism value.
            CreativeWandScreen.this.sendValue("dimorphism", amount / DIMORPHISM_DIVISOR);
        }
    }

    /** Slider for the additional scale, MIN_SCALE..MAX_SCALE. */
    private class SizeSlider extends AbstractSliderButton {
        SizeSlider(int x, int y, int w, int h, float initial) {
            // Map the scale (MIN/MAX) onto the 0..1 slider value.
            super(x, y, w, h, Component.m_237119_(), (initial - MIN_SCALE) / (MAX_SCALE - MIN_SCALE));
            this.m_5695_();
        }
        /**
         * Inverse of the constructor mapping: a fraction of 0 gives -0.9 and a fraction of 1 gives
         * 8.0.
         */
        private float scale() { return MIN_SCALE + (float) this.f_93577_ * (MAX_SCALE - MIN_SCALE); }
        @Override protected void m_5695_() {
            // The scale is formatted to two decimals for the label only; the full float is what
            // gets sent.
            this.m_93666_(Component.m_237110_("js.creative_wand.size",
                    String.format("%.2f", scale())));
        }
        @Override protected void m_5697_() {
            // Sends the scale under the action name extra_scale, using the same sendValue path as
            // the dimorphism slider.
            CreativeWandScreen.this.sendValue("extra_scale", scale());
        }
    }
}
