/*
 * Renders one animal's journal page in the guidebook. On the first render call it creates a
 * display entity, and a second baby entity when the animal's misc properties ask for one. It then
 * calls holder.init() so that init can add buttons bound to that entity. Later frames pose and
 * draw the entities, the translated text, a grid of cosmetic gene items and the hatched egg item.
 * The buttons change the entity's sex or texture variant and rebuild the page through
 * holder.init(). The gene button grid in init and the item grid in renderVariantShowcase use the
 * same layout, so their click and draw positions line up only while both are changed together.
 */
package jp.galtazo.client.base.screen.obj.guidebook.obj;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.client.base.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.base.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.base.screen.obj.widget.EmptyButton;
import jp.galtazo.client.base.screen.obj.widget.NoClickHoverClickButton;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.base.generic.obj.EggType;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class JournalSubPage extends GuidebookPage {
    private final JSAnimal<?> animal;
    private final boolean shouldHaveBaby;
    /**
     * Cached egg stack; null means not yet resolved, and it is cleared again whenever the display
     * entities are recreated.
     */
    private ItemStack eggItem = null;
    /**
     * Stays null until the first render call creates it, which is why init returns early before
     * adding entity-dependent buttons.
     */
    private JSAnimalBase entity;
    private JSAnimalBase entityBaby;

    public JournalSubPage(GuidebookScreen holder, JSAnimal<?> animal) {
        super(holder);
        this.animal = animal;
        this.shouldHaveBaby = animal.getAnimalAttributes().getMiscProperties().isHasBabyGuidebook();
    }

    @Override
    public void init() {
        int centerX = holder.width / 2;
        int centerY = holder.height / 2;
        // The two sex buttons are added before the entity guard below. Each click calls
        // holder.init() so the rebuilt button set matches the entity's new state.
        holder.addButton(new NoClickHoverClickButton(centerX - 8 - 133, centerY - 22, 18, 18, Component.empty(), button -> {
            this.entity.getModules().getGeneticModule().setMale(true);
            holder.init();
        }, JSCommon.createId("container/guidebook/male"), JSCommon.createId("container/guidebook/male")));
        holder.addButton(new NoClickHoverClickButton(centerX - 8 - 148, centerY - 22, 18, 18, Component.empty(), button -> {
            this.entity.getModules().getGeneticModule().setMale(false);
            holder.init();
        }, JSCommon.createId("container/guidebook/female"), JSCommon.createId("container/guidebook/female")));

        // Everything after this needs a live entity, so the first init (before render has created
        // one) only gets the two sex buttons.
        if (entity == null || entity.getModules() == null) return;
        // The reset button appears only while a variant other than NONE is applied. Clicking it
        // restores NONE and re-inits, which removes the button again.
        if (!entity.getEntityData().get(JSEntityDataHolder.textureVariant).equals(JSVariants.NONE.getName())) {
            holder.addButton(new NoClickHoverClickButton(centerX - 8 - 115, centerY - 22, 18, 18, Component.empty(), button -> {
                this.entity.getEntityData().set(JSEntityDataHolder.textureVariant, JSVariants.NONE.getName());
                holder.init();
            }, JSCommon.createId("container/guidebook/x_symbol"), JSCommon.createId("container/guidebook/x_symbol")));
        }

        int offsetX = 0;
        int offsetY = 0;
        // Only cosmetic genes get a button, and other genes do not advance the grid. Each button
        // moves 17 px right and the row wraps once offsetX reaches 130, so a row holds eight
        // buttons at offsets 0, 17, …, 119.
        for (JSGene supportedGene : animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
            if (supportedGene instanceof JSCosmeticGene gene) {
                holder.addButton(new EmptyButton(centerX - 153 + offsetX, centerY - 3 + offsetY, 16, 16, Component.empty(), button -> {
                    this.entity.getEntityData().set(JSEntityDataHolder.textureVariant, gene.getVariant().getName());
                    holder.init();
                }));
                offsetX += 17;
                if (offsetX >= 130) {
                    offsetX = 0;
                    offsetY += 17;
                }
            }
        }
    }

    @Override
    public void render(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Creating the entities on the client level here, then calling holder.init() and
        // returning, builds the buttons against the new entity and starts drawing on the next
        // frame. The entities are also recreated if a baby is required but missing.
        if (entity == null || (entityBaby == null && shouldHaveBaby)) {
            this.entity = animal.getEntityType().get().create(Minecraft.getInstance().level);
            this.entityBaby = shouldHaveBaby ? animal.getEntityType().get().create(Minecraft.getInstance().level) : null;
            this.eggItem = null;
            holder.init();
            return;
        }

        // Any exception from sending the pose animations is ignored, so the page still draws with
        // the entities unposed.
        try {
            AzCommand.createRoot("animation.guidebook_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99.0F, 5.0F, 0, 0, 0, false).sendForEntity(entity);
            if (shouldHaveBaby) {
                // Unless the animal reuses its adult animations for babies, the baby gets the
                // dedicated baby pose.
                if (!animal.getAnimalAttributes().getMiscProperties().isBabyAnimations()) {
                    AzCommand.createRoot("animation.guidebook_baby_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99.0F, 5.0F, 0, 0, 0, false).sendForEntity(entityBaby);
                } else AzCommand.createRoot("animation.guidebook_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99.0F, 5.0F, 0, 0, 0, false).sendForEntity(entityBaby);
            }
        } catch (Exception ignored) {}

        JSTravelersAttributes<?> attributes = animal.getAnimalAttributes();

        // The growth stages are reapplied every frame, so the adult always shows at its maximum
        // stage and the baby at BABY.
        entity.getModules().getGrowthStageModule().setMax();
        if (shouldHaveBaby) entityBaby.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
        MultiBufferSource.BufferSource buffer = Minecraft.getInstance().renderBuffers().bufferSource();
        PoseStack poseStack = guiGraphics.pose();

        // Index 0 of the scaling and offset arrays is for the baby and index 1 is for the adult.
        // Each offset's x component is applied as the Z translation after the rotation.
        float scaleBaby = attributes.getMiscProperties().getGuidebookScaling()[0];
        float scale = attributes.getMiscProperties().getGuidebookScaling()[1];

        float offsetBabyZ = attributes.getMiscProperties().getGuidebookOffset()[0].x;
        float offsetBabyY = attributes.getMiscProperties().getGuidebookOffset()[0].y;
        float offsetZ = attributes.getMiscProperties().getGuidebookOffset()[1].x;
        float offsetY = attributes.getMiscProperties().getGuidebookOffset()[1].y;
        if (shouldHaveBaby) {
            poseStack.pushPose();
            // Both models are anchored at the same left-page point, with z 100 lifting them above
            // the page. They are rotated 90° about Y and scaled by 21 times the per-animal factor.
            // Y is negated because GUI y grows downward. The baby is also shifted one unit along X
            // in model space.
            poseStack.translate(centerX - 65, centerY - 20, 100);
            poseStack.mulPose(Axis.YP.rotationDegrees(90));
            poseStack.scale(21.0F * scaleBaby, -21.0F * scaleBaby, 21.0F * scaleBaby);
            poseStack.translate(1, offsetBabyY, offsetBabyZ);
            Minecraft.getInstance().getEntityRenderDispatcher().render(entityBaby, 0D, 0D, 0D, 0.0F, 0.0F, poseStack, buffer, LightTexture.FULL_BRIGHT);
            poseStack.popPose();
        }
        poseStack.pushPose();
        poseStack.translate(centerX - 65, centerY - 20, 100);
        poseStack.mulPose(Axis.YP.rotationDegrees(90));
        poseStack.scale(21.0F * scale, -21.0F * scale, 21.0F * scale);
        poseStack.translate(0, offsetY, offsetZ);
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0D, 0D, 0D, 0.0F, 0.0F, poseStack, buffer, LightTexture.FULL_BRIGHT);
        poseStack.popPose();
        // Flushes the buffered entity geometry before the text is drawn over the page.
        buffer.endBatch();

        var font = holder.getFont();
        //Animal name
        guiGraphics.drawString(font, Component.translatable("entity." + attributes.getModId() + "." + attributes.getAnimalName()), centerX - 153, centerY - 102, 0x6A827F);
        //Scientific name
        guiGraphics.drawString(font, Component.translatable("guidebook." + attributes.getModId() + "." + attributes.getAnimalName() + ".scientific_name"), centerX + 21, centerY - 102, 0x6A827F);
        //Source
        guiGraphics.drawString(font, Component.translatable("guidebook." + attributes.getModId() + "." + attributes.getAnimalName() + ".source"), centerX + 21, centerY + 102, 0x6A827F);
        //Description
        guiGraphics.drawWordWrap(font, Component.translatable("guidebook." + attributes.getModId() + "." + attributes.getAnimalName() + ".description"), centerX + 21, centerY - 80, 134, 0x6A827F);


        // The gene showcase is drawn before the egg lookup, so the early return for animals
        // without a hatched egg does not skip it.
        renderVariantShowcase(centerX, centerY, guiGraphics, mouseX, mouseY,partialTick);
        // The egg stack is resolved once and reused. Without a hatched egg item the method returns
        // here, and no egg or egg tooltip is shown.
        if (eggItem == null) {
            if (animal.getItems().getHatched_egg() != null) {
                this.eggItem = animal.getItems().getHatched_egg().get().getDefaultInstance();
            } else return;
        }
        guiGraphics.renderItem(eggItem, centerX - 27, centerY + 79);

        // The bounds are strict, so only the inner pixels x+1..x+15 and y+1..y+15 of the 16×16
        // item count as hovering.
        if (mouseX > centerX - 27 && mouseX < (centerX - 27) + 16 && mouseY > centerY + 79 && mouseY < (centerY + 79) + 16) {
            EggType type = animal.getAnimalAttributes().getItemProperties().getEggtype();
            String str = "guidebook.egg_info." + type.toString();

            guiGraphics.renderTooltip(holder.getFont(), Component.translatable(str), mouseX, mouseY);
        }
    }

    /**
     * Uses the same 17 px, eight-per-row layout as the buttons in init, so each item is drawn
     * under its matching button.
     */
    private void renderVariantShowcase(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        int offsetX = 0;
        int offsetY = 0;
        for (JSGene supportedGene : animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
            if (supportedGene instanceof JSCosmeticGene gene) {
                // Looks up each cosmetic gene's display item in GENE_ITEMS and shows that item's
                // own tooltip on hover.
                var item = JSGenetics.GENE_ITEMS.get(gene);
                var x = centerX - 153 + offsetX;
                var y = centerY - 3 + offsetY;
                guiGraphics.renderItem(item.get().getDefaultInstance(), x, y);
                guiGraphics.renderItemDecorations(holder.getFont(), item.get().getDefaultInstance(), x, y);
                if (mouseX > x && mouseX < x + 16 && mouseY > y && mouseY < y + 16) {
                    guiGraphics.renderTooltip(holder.getFont(), item.get().getDefaultInstance(), mouseX, mouseY);
                }
                offsetX += 17;
                if (offsetX >= 130) {
                    offsetX = 0;
                    offsetY += 17;
                }
            }
        }
    }

    public JSAnimal<?> getAnimal() {
        return animal;
    }
}
