/*
 * Shows an inspect page for the entity whose id the screen holds: a posed display copy of that
 * entity, its translated scientific name, source and description, and, for the mod's animals,
 * thirst, hunger and frustration bars and the current status. The copy is built once, on the first
 * render that finds a living entity, as a fresh entity of the same type with genes, growth stage,
 * texture variant and sex taken from the watched one. Later renders apply growth again, send the
 * pose animation again and draw the copy. The bars and status are read from the live entity, so
 * they follow it.
 */
package jp.galtazo.client.screen.obj.guidebook.obj;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.modules.obj.FeedbackType;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import travelers.TravelersMain;
import travelers.server.animal.ModelType;

public class EntityInspectPage extends GuidebookPage {

    /**
     * Bar texture of 128x6; each bar shows only a left-hand slice of it to show how full it is.
     */
    private static final ResourceLocation PROGRESS =
            JSCommon.createId("textures/gui/guidebook/progress_bar.png");
    /**
     * Display copy created from the entity type, apart from the watched entity, so posing and
     * growth changes made for display never touch the live one. It stays null until a lookup
     * succeeds.
     */
    private LivingEntity entity;
    /**
     * The live entity; the metabolism and feedback values are read from it.
     */
    private LivingEntity spectatingEntity;
    /**
     * Set only when the copy is one of the mod's animals; while it is null, render stops before
     * drawing the model or any text.
     */
    private JSTravelersAttributes<?> attributes;

    public EntityInspectPage(GuidebookScreen holder) {
        super(holder);
    }

    @Override
    public void render(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no client level there is nothing to look up, so nothing is drawn.
        if (minecraft.level == null) return;
        if (entity == null) {
            Entity entityInstance = minecraft.level.getEntity(holder.getEntityId());
            if (entityInstance instanceof LivingEntity livingEntity) {
                // A new instance of the same type, used only for display.
                entity = (LivingEntity) livingEntity.getType().create(minecraft.level);
                spectatingEntity = livingEntity;
                if (entity instanceof JSAnimalBase jsEntity &&
                        entityInstance instanceof JSAnimalBase spectatingAnimal) {
                    JSGeneData copy = spectatingAnimal.getModules().getGeneticModule().getGeneData().copy();
                    boolean baby = spectatingAnimal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY;
                    // Changed on a copy of the gene data, so the live animal's genes keep their
                    // dimorphism value.
                    copy.setSizeDimorphism(0);
                    jsEntity.getModules().getGeneticModule().setGeneData(copy);
                    // Babies get progress 0 and everything else 100, and then the exact stage is
                    // copied over.
                    jsEntity.getModules().getGrowthStageModule().setGrowthProgress(baby ? 0 : 100);
                    jsEntity.getModules().getGrowthStageModule()
                            .setGrowthStage(spectatingAnimal.getModules().getGrowthStageModule().getGrowthStage());
                    attributes = jsEntity.getAnimal().getAnimalAttributes();
                    entity.getEntityData().set(JSEntityDataHolder.textureVariant,
                            spectatingAnimal.getEntityData().get(JSEntityDataHolder.textureVariant));
                    if (this.spectatingEntity instanceof JSAnimalBase jsAnimal) {
                        jsEntity.getModules().getGeneticModule().setMale(jsAnimal.getModules().getGeneticModule().isMale());
                    }
                    try {
                        // For a baby whose attributes flag a baby guidebook, the first frame
                        // returns here before any pose is sent. The copy is already set, so later
                        // frames take the normal path below. Exceptions thrown while posing are
                        // ignored.
                        if (jsEntity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY &&
                                attributes.getMiscProperties().isHasBabyGuidebook()) {
                            return;
                        }
                        if (!attributes.getMiscProperties().isBabyAnimations() &&
                                jsEntity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY) {
                            JSAnimations.GUIDEBOOK_POSE_BABY.sendForEntity(ModelType.AZURE, entity);
                        }
                        else {
                            JSAnimations.GUIDEBOOK_POSE.sendForEntity(ModelType.AZURE, entity);
                        }
                    } catch (Exception e) {}
                }
            }
            else {
                // If the id does not resolve to a living entity, the screen switches to the
                // journal. The copy stays null, so a later visit to this page tries the lookup
                // again.
                holder.setPage("journal");
                return;
            }
        }
        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
        PoseStack pose = guiGraphics.pose();

        // Render animal
        boolean baby = false;
        // Applied on every frame: babies are held at progress 0, and other stages are set to
        // maximum growth.
        if (entity instanceof JSAnimalBase jsAnimal) {
            if (jsAnimal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY) {
                baby = true;
                jsAnimal.getModules().getGrowthStageModule().setGrowthProgress(0);
                jsAnimal.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
            }
            else jsAnimal.getModules().getGrowthStageModule().setMax();
        }

        // A pose command is built and sent on every frame, with hold-on-last-frame. Babies use the
        // baby pose clip unless their attributes enable baby animations. Exceptions are ignored so
        // the text below still draws.
        try {
            if (baby) {
                AzCommand guidebookPoseBaby;
                if (!attributes.getMiscProperties().isBabyAnimations()) {
                    guidebookPoseBaby = AzCommand.createRoot("animation.guidebook_baby_pose",
                            AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0, 0, 0, false);
                } else {
                    guidebookPoseBaby = AzCommand.createRoot("animation.guidebook_pose",
                            AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0, 0, 0, false);
                }
                guidebookPoseBaby.sendForEntity(entity);
            }
            else {
                AzCommand.createRoot("animation.guidebook_pose",
                        AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0, 0, 0, false)
                        .sendForEntity(entity);
            }
        } catch (Exception e) {}

        if (attributes == null) return;
        // Index 0 of the scaling and offset arrays is used for babies, and index 1 for all other
        // stages.
        float scale = baby ? attributes.getMiscProperties().getGuidebookScaling()[0] :
                attributes.getMiscProperties().getGuidebookScaling()[1];
        float offsetX = baby ? attributes.getMiscProperties().getGuidebookOffset()[0].x :
                attributes.getMiscProperties().getGuidebookOffset()[1].x;
        float offsetY = baby ? attributes.getMiscProperties().getGuidebookOffset()[0].y :
                attributes.getMiscProperties().getGuidebookOffset()[1].y;

        pose.pushPose();
        // The z of 1005 puts the model above the flat page layers drawn before it.
        pose.translate(centerX, centerY + 5, 1005);
        // Uses 21 GUI pixels per model unit times the animal's scale, so a scale of 1.5 gives
        // 31.5. Y is negated because GUI y grows downward while model y grows upward.
        pose.scale(21f * scale, -21f * scale, 21f * scale);
        // A 90-degree turn about Y shows the model side-on. The translate that follows works in
        // these rotated axes, so offsetX is applied along Z.
        pose.mulPose(Axis.YP.rotationDegrees(90));
        pose.translate(1, offsetY, offsetX);
        Minecraft.getInstance()
                .getEntityRenderDispatcher()
                .render(entity, 0, 0, 0, 0, 0, pose, bufferSource, 0xF000F0);
        pose.popPose();

        // The text keys are built from the mod id and animal name, for example
        // "guidebook.<modId>.<animalName>.description".
        Font font = holder.getFont();

        // Scientific name
        guiGraphics.drawString(font, Component.translatable("guidebook."
                + attributes.getModId() + "." + attributes.getAnimalName()
                + ".scientific_name"), centerX - 153, centerY - 102, 0x6A827F);

        // Source
        guiGraphics.drawString(font, Component.translatable("guidebook."
                + attributes.getModId() + "." + attributes.getAnimalName()
                + ".source"), centerX + 21, centerY + 102, 0x6A827F);

        // Description
        guiGraphics.drawWordWrap(font, Component.translatable("guidebook."
                + attributes.getModId() + "." + attributes.getAnimalName()
                + ".description"), centerX - 152, centerY - 80, 134, 0x6A827F);

        // Necessary for entity analysis
        if (!(spectatingEntity instanceof JSAnimalBase jsAnimal)) return;

        // Hunger
        guiGraphics.drawString(font, Component
                .translatable("guidebook.hunger"), centerX + 26, centerY + 30, 0x6A827F);

        // The value is taken from the live animal, so the bar follows its current hunger.
        double hungerPercentage = jsAnimal.getModules().getMetabolismModule().hungerPercentage();

        // The width is 128 times the fraction, truncated: a fraction of 0.37 gives 47 pixels. blit
        // draws that many columns from the left of the 128-wide texture.
        int barWidth = (int) (128 * hungerPercentage);
        guiGraphics.blit(PROGRESS,
                centerX + 25, centerY + 40,
                0, 0,
                barWidth, 6,
                128, 6);
        // Thirst
        guiGraphics.drawString(font, Component
                .translatable("guidebook.thirst"), centerX + 25, centerY + 8, 0x6A827F);

        // The raw hunger and thirst values are shown only when debugging is on.
        if (TravelersMain.isDebugging()) {
            guiGraphics.drawString(font, Component
                    .literal("Hunger: " + jsAnimal.getModules().getMetabolismModule().getHunger()
                            + " | Thirst: " + jsAnimal.getModules().getMetabolismModule().getThirst()),
                            centerX - 160, centerY + 100, 0x6A827F);
        }


        // The thirst bar is placed above the hunger bar, so from top to bottom the order is
        // thirst, hunger, then frustration.
        double thirstPercentage = jsAnimal.getModules().getMetabolismModule().thirstPercentage();

        barWidth = (int) (128 * thirstPercentage);
        guiGraphics.blit(PROGRESS,
                centerX + 25, centerY + 17,
                0, 0,
                barWidth, 6,
                128, 6);
        // Frustration
        guiGraphics.drawString(font, Component
                .translatable("guidebook.frustration"), centerX + 25, centerY + 53, 0x6A827F);

        double frustrationPercentage = jsAnimal.getModules().getMetabolismModule().frustrationPercentage();

        barWidth = (int) (128 * frustrationPercentage);
        guiGraphics.blit(PROGRESS,
                centerX + 25, centerY + 63,
                0, 0,
                barWidth, 6,
                128, 6);
        // Status
        FeedbackType currentFeedback = jsAnimal.getModules().getFeedbackModule().getCurrentFeedback();
        // "normal" is shown when the animal has no current feedback.
        String status = "normal";
        if (currentFeedback != null) {
            status = currentFeedback.getName();
        }

        // The translated prefix is followed by the feedback's raw name, which is not translated.
        guiGraphics.drawString(font, Component
                .translatable("guidebook.status")
                .append(Component.literal(status)), centerX + 25, centerY - 102, 0x6A827F);
    }
}
