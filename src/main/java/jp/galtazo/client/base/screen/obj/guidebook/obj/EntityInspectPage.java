/*
 * Draws an inspect page for one entity: a posed copy of it on the left, and its name, scientific
 * name, source and description on the right. For mod animals it also draws hunger and thirst bars
 * and a feedback icon read from the live entity. On the first render it looks up the screen's
 * entity id in the client level and builds a separate display copy of the same type, copying
 * genes, growth, texture variant and sex for mod animals. Pose commands and model rendering go to
 * that copy while the live entity is only read. If the id does not resolve to a living entity, the
 * screen is switched to the journal.
 */
package jp.galtazo.client.base.screen.obj.guidebook.obj;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.client.base.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.base.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.modules.obj.FeedbackType;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec2;

import travelers.TravelersMain;
import travelers.server.animal.ModelType;

public class EntityInspectPage extends GuidebookPage {
    
    private static final ResourceLocation PROGRESS = JSCommon.createId("textures/gui/guidebook/progress_bar.png");
    
    /**
     * Display copy created from the looked-up entity's type; rendering and pose commands target
     * this one.
     */
    private LivingEntity entity;
    /**
     * The entity found in the level; the bars, debug values and feedback icon are read from it.
     */
    private LivingEntity spectatingEntity;
    /**
     * Set only when both the copy and the source are mod animals; otherwise it stays null, which
     * hides the text block.
     */
    private JSTravelersAttributes<?> attributes;
    
    public EntityInspectPage(GuidebookScreen holder) {
        super(holder);
    }
    
    @Override
    public void render(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        // Without a level no entity can be looked up, so nothing is drawn.
        if (mc.level == null) return;
        
        // Runs once; after the copy exists, later frames go straight to drawing.
        if (this.entity == null) {
            Entity entity1 = mc.level.getEntity(this.holder.getEntityId());
            if (!(entity1 instanceof LivingEntity livingEntity)) {
                // setPage rebuilds the screen's buttons for the journal; returning here avoids
                // drawing with a null entity.
                this.holder.setPage("journal");
                return;
            }
            this.entity = (LivingEntity) livingEntity.getType().create(mc.level);
            this.spectatingEntity = livingEntity;
            
            if (this.entity instanceof JSAnimalBase jsAnimalBase && entity1 instanceof JSAnimalBase jsAnimal) {
                jsAnimalBase.getModules().getGeneticModule().setGeneData(jsAnimal.getModules().getGeneticModule().getGeneData());
                jsAnimalBase.getModules().getGrowthStageModule().setGrowthProgress(jsAnimal.getModules().getGrowthStageModule().getGrowthProgress());
                jsAnimalBase.getModules().getGrowthStageModule().setGrowthStage(jsAnimal.getModules().getGrowthStageModule().getGrowthStage());
                
                this.attributes = jsAnimalBase.getAnimal().getAnimalAttributes();
                this.entity.getEntityData().set(JSEntityDataHolder.textureVariant, this.spectatingEntity.getEntityData().get(JSEntityDataHolder.textureVariant));
                if (this.spectatingEntity instanceof JSAnimalBase jsAnimalBase1) {
                    jsAnimalBase.getModules().getGeneticModule().setMale(jsAnimalBase1.getModules().getGeneticModule().isMale());
                }
                try {
                    // For a baby when isHasBabyGuidebook is true, this returns before any pose is
                    // sent and draws nothing this frame; the next frame draws because the copy now
                    // exists. Exceptions from the pose setup are ignored.
                    if (jsAnimalBase.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY && this.attributes.getMiscProperties().isHasBabyGuidebook()) {
                        return;
                    }
                    // Babies of animals without baby animations get the baby guidebook pose; every
                    // other case gets the regular pose.
                    if (!this.attributes.getMiscProperties().isBabyAnimations() && jsAnimalBase.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY) {
                        JSAnimations.GUIDEBOOK_POSE_BABY.sendForEntity(ModelType.AZURE, this.entity);
                    }else {
                        JSAnimations.GUIDEBOOK_POSE.sendForEntity(ModelType.AZURE, this.entity);
                    }
                }catch (Exception ignored) {}
            }
        }
        
        PoseStack matrix = guiGraphics.pose();
        
        matrix.pushPose();
        
        // Places the model left of center at z 100 so it sits in front of the background, turned
        // 90 degrees about the vertical axis for a side view.
        matrix.translate(centerX - 65, centerY - 20, 100);
        matrix.mulPose(Axis.YP.rotationDegrees(90));
        
        if (this.entity instanceof JSAnimalBase jsAnimalBase) {
            float[] scaling = this.attributes.getMiscProperties().getGuidebookScaling();
            
            // The scale is interpolated between the two guidebook scaling values by growth
            // percentage; e.g. values 0.5 and 1.5 at percentage 0.5 give a factor of 1.0, so 21 on
            // each axis. The negative Y flips the model upright because GUI Y grows downward.
            float scale = Mth.lerp(jsAnimalBase.getModules().getGrowthStageModule().getPercentage(), scaling[0], scaling[1]);
            
            matrix.scale(21 * scale, -21 * scale, 21 * scale);
            Vec2[] offset = this.attributes.getMiscProperties().getGuidebookOffset();
            // The x of each offset Vec2 is used as the Z offset, interpolated the same way as the
            // scale.
            float offsetZ = Mth.lerp(jsAnimalBase.getModules().getGrowthStageModule().getPercentage(), offset[0].x, offset[1].x);
            float offsetY = Mth.lerp(jsAnimalBase.getModules().getGrowthStageModule().getPercentage(), offset[0].y, offset[1].y);
            
            try {
                if (!this.attributes.getMiscProperties().isBabyAnimations() && jsAnimalBase.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY) {
                    // The pose command is sent again on every frame and holds on its last frame;
                    // failures are ignored.
                    AzCommand.createRoot("animation.guidebook_baby_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0f, 0f, 0f, false).sendForEntity(this.entity);
                } else {
                    AzCommand.createRoot("animation.guidebook_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0f, 0f, 0f, false).sendForEntity(this.entity);
                }
            }catch (Exception ignored) {}
            
            // Applied after scaling, so the offsets are in model units multiplied by the scale.
            matrix.translate(0, offsetY, offsetZ);
        } else {
            // Other entities use a fixed scale of 30 and no offset.
            matrix.scale(30, -30, 30);
        }
        
        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();
        // Full-bright light keeps the model lit regardless of the world's light level.
        Minecraft.getInstance().getEntityRenderDispatcher().render(this.entity, 0.0, 0.0, 0.0, 0.0F, 0.0F, matrix, bufferSource, LightTexture.FULL_BRIGHT);
        
        matrix.popPose();
        // Flushes the buffered entity geometry after the pose stack is restored, so the model is
        // drawn before the text below.
        bufferSource.endBatch();
        
        Font font = this.holder.getFont();
        if (this.attributes != null) {
            // Keys are built from the mod id and animal name, e.g.
            // "guidebook.<modId>.<animalName>.description"; the description wraps at 134 pixels.
            guiGraphics.drawString(font, Component.translatable("entity." + this.attributes.getModId() + "." + this.attributes.getAnimalName()), centerX - 153, centerY - 102, 0x6A827F);
            guiGraphics.drawString(font, Component.translatable("guidebook." + this.attributes.getModId() + "." + this.attributes.getAnimalName() + ".scientific_name"), centerX + 21, centerY - 102, 0x6A827F);
            guiGraphics.drawString(font, Component.translatable("guidebook." + this.attributes.getModId() + "." + this.attributes.getAnimalName() + ".source"), centerX + 21, centerY + 102, 0x6A827F);
            guiGraphics.drawWordWrap(font, Component.translatable("guidebook." + this.attributes.getModId() + "." + this.attributes.getAnimalName() + ".description"), centerX + 21, centerY - 80, 134, 0x6A827F);
        }
        
        if (this.spectatingEntity instanceof JSAnimalBase jsAnimalBase) {
            guiGraphics.drawString(font, Component.translatable("guidebook.hunger"), centerX - 151, centerY + 25, 0x6A827F);
            
            // The bar width is 128 times the percentage, e.g. 0.75 gives 96, and that much of the
            // left part of the 128x6 progress texture is drawn.
            double hungerPercentage = jsAnimalBase.getModules().getMetabolismModule().hungerPercentage();
            int hungerWidth = (int) (128 * hungerPercentage);
            
            guiGraphics.blit(PROGRESS, centerX - 151, centerY + 37, 0, 0, hungerWidth, 6, 128, 6);
            
            // The thirst label and bar sit above the hunger ones, at y -9 and +3 against +25 and
            // +37.
            guiGraphics.drawString(font, Component.translatable("guidebook.thirst"), centerX - 151, centerY - 9, 0x6A827F);
            // Debug mode prints the raw hunger and thirst values near the bottom of the page.
            if (TravelersMain.isDebugging()) {
                guiGraphics.drawString(font, Component.literal("Hunger: " + jsAnimalBase.getModules().getMetabolismModule().getHunger() + " | Thirst: " + jsAnimalBase.getModules().getMetabolismModule().getThirst()), centerX - 160, centerY + 100, 0x6A827F);
            }
            
            double thirstPercentage = jsAnimalBase.getModules().getMetabolismModule().thirstPercentage();
            int thirstWidth = (int) (128 * thirstPercentage);
            
            guiGraphics.blit(PROGRESS, centerX - 151, centerY + 3, 0, 0, thirstWidth, 6, 128, 6);
            
            FeedbackType type = jsAnimalBase.getModules().getFeedbackModule().getCurrentFeedback();
            // The icon texture path is built from the feedback type name; no icon is drawn when
            // there is no current feedback.
            if (type != null) {
                guiGraphics.blit(JSCommon.createId("textures/particle/feedback/" + type.getName() + ".png"), centerX - 35, centerY - 85, 0, 0, 16, 16, 16, 16);
            }
        }
    }
    
}
