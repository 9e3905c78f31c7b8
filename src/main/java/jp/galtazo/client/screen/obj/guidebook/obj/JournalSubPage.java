/*
 * Shows one animal's guidebook page: a posed adult model, plus a baby model when the animal's
 * properties ask for one, together with translated name, scientific name, source and description
 * text, a grid of cosmetic-gene items, and the hatched egg with an egg-type tooltip. render
 * creates the preview entities lazily and asks the holder to init again. init then adds sex,
 * variant-reset and per-gene buttons, and each of these changes the adult entity's data and
 * re-runs init. init and renderVariantShowcase walk the supported genes in the same order on the
 * same 17 px grid, so each button covers the icon drawn for its gene.
 */
package jp.galtazo.client.screen.obj.guidebook.obj;

import com.google.common.base.Supplier;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.screen.obj.widget.EmptyButton;
import jp.galtazo.client.screen.obj.widget.NoClickHoverClickButton;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.obj.EggType;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class JournalSubPage extends GuidebookPage {

    /**
     * Fixed for the page's lifetime; supplies the entity type, attributes, genes and egg item.
     */
    private final JSAnimal<?> animal;
    /**
     * Cached hatched-egg stack; reset to null whenever the preview entities are recreated, and
     * filled on the next render that reaches the egg step.
     */
    private ItemStack eggItem = null;
    /**
     * Adult preview entity, null until the first render creates it; init's buttons change its sex
     * and texture variant.
     */
    private JSAnimalBase entity;
    private JSAnimalBase entity_baby;
    /**
     * Read once from the misc properties; decides whether entity_baby is created, posed, aged and
     * drawn.
     */
    private final boolean shouldHaveBaby;

    public JournalSubPage(GuidebookScreen holder, JSAnimal<?> animal) {
        super(holder);
        this.animal = animal;
        this.shouldHaveBaby = animal.getAnimalAttributes().getMiscProperties().isHasBabyGuidebook();
    }

    @Override
    public void init() {
        int x = this.holder.width / 2;
        int y = this.holder.height / 2;

        // The sex buttons are added before the null check below; each click changes the adult
        // entity and re-runs the holder's init against the new state.
        this.holder.addButton(new NoClickHoverClickButton(x - 8 - 133, y - 22, 18, 18, Component.empty(), (button -> {
            this.entity.getModules().getGeneticModule().setMale(true);
            this.holder.init();
        }), JSCommon.createId("container/guidebook/male"), JSCommon.createId("container/guidebook/male")));

        this.holder.addButton(new NoClickHoverClickButton(x - 8 - 148, y - 22, 18, 18, Component.empty(), (button -> {
            this.entity.getModules().getGeneticModule().setMale(false);
            this.holder.init();
        }), JSCommon.createId("container/guidebook/female"), JSCommon.createId("container/guidebook/female")));

        // Until render has created the entity, only the two sex buttons are added; render calls
        // the holder's init once the entity exists.
        if (entity == null || entity.getModules() == null) return;
        // The reset button appears only while a variant other than NONE is applied; clicking it
        // sets NONE, so the next init leaves it out.
        if(!entity.getEntityData().get(JSEntityDataHolder.textureVariant).equals(JSVariants.NONE.getName())) {
            this.holder.addButton(new NoClickHoverClickButton(x - 8 - 115, y - 22, 18, 18, Component.empty(), (button -> {
                entity.getEntityData().set(JSEntityDataHolder.textureVariant, JSVariants.NONE.getName());
                this.holder.init();
            }), JSCommon.createId("container/guidebook/x_symbol"),
                    JSCommon.createId("container/guidebook/x_symbol")));
        }

        // Buttons sit 17 px apart and wrap once offsetX reaches 130, i.e. after 8 per row. Columns share
        // the step and wrap limit of renderVariantShowcase so each button lies under its gene
        // icon.
        int offsetX = 0;
        int offsetY = 0;

        for(var gene : animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
            // Genes that are not cosmetic get no button and do not advance the grid, matching
            // renderVariantShowcase.
            if(gene instanceof JSCosmeticGene cosmeticGene) {
                this.holder.addButton(new EmptyButton(x - 153+offsetX, y - 3+offsetY, 16, 16, Component.empty(), button -> {
                    // Sets the adult's texture variant by the gene's variant name; the baby is
                    // left unchanged.
                    entity.getEntityData().set(JSEntityDataHolder.textureVariant, cosmeticGene.getVariant().getName());
                    this.holder.init();
                }));
                offsetX+=17;
                if(offsetX >= 130) {
                    offsetX = 0;
                    offsetY+=17;
                }
            }
        }
    }

    @Override
    public void render(int x, int y, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The first call, or a missing baby when one is wanted, creates fresh entities from the
        // animal's entity type in the client level, clears the egg cache and re-runs init so the
        // entity-dependent buttons appear; nothing is drawn that frame.
        if(entity == null || (entity_baby == null && shouldHaveBaby)) {
            entity = animal.getEntityType().get().create(Minecraft.getInstance().level);
            entity_baby = shouldHaveBaby ? animal.getEntityType().get().create(Minecraft.getInstance().level) : null;
            eggItem = null;
            this.holder.init();
            return;
        }

        // Animation commands are sent on every frame; any exception they throw is swallowed so the
        // models and text are still drawn.
        try {
            AzCommand.createRoot("animation.guidebook_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99F, 5.0F, 0F, 0, 0, false)
                    .sendForEntity(entity);

            if(shouldHaveBaby) {
                // Animals flagged with baby animations reuse the adult pose for the baby; all
                // others get the dedicated baby pose.
                if(!this.animal.getAnimalAttributes().getMiscProperties().isBabyAnimations()) {
                    AzCommand.createRoot("animation.guidebook_baby_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99F, 5.0F, 0F, 0, 0, false)
                            .sendForEntity(entity_baby);
                } else {
                    AzCommand.createRoot("animation.guidebook_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99F, 5.0F, 0F, 0, 0, false)
                            .sendForEntity(entity_baby);
                }
            }

        } catch (Exception ignored) {
        }

        JSTravelersAttributes<?> attributes = this.animal.getAnimalAttributes();

        // Growth stages are forced every frame, the adult to its maximum stage and the baby to
        // BABY, so the models render at those stages.
        this.entity.getModules().getGrowthStageModule().setMax();
        if(shouldHaveBaby) this.entity_baby.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);

        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
        PoseStack poseStack = guiGraphics.pose();

        // Index 0 of the scaling and offset arrays belongs to the baby and index 1 to the adult;
        // each offset vector's x is used as the z translation.
        float scale_baby = attributes.getMiscProperties().getGuidebookScaling()[0];
        float scale = attributes.getMiscProperties().getGuidebookScaling()[1];

        float offset_baby_z = attributes.getMiscProperties().getGuidebookOffset()[0].x;
        float offset_baby_y = attributes.getMiscProperties().getGuidebookOffset()[0].y;
        float offset_z = attributes.getMiscProperties().getGuidebookOffset()[1].x;
        float offset_y = attributes.getMiscProperties().getGuidebookOffset()[1].y;

        if(shouldHaveBaby) {
            poseStack.pushPose();
            // Both models share the anchor (x - 65, y - 20) at depth 100 and a 90-degree turn
            // about Y. The scale is 21 times the factor, with Y negated to stand the model upright
            // in screen space where Y grows downward; a factor of 1.5 gives 31.5 units per model
            // unit.
            poseStack.translate((float) (x - 65), (float) (y - 20), 100);
            poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
            poseStack.scale(21.0F * scale_baby, -21.0F * scale_baby, 21.0F * scale_baby);
            // Applied after scaling, so the baby's extra unit on its local x moves it 21 *
            // scale_baby units; the adult uses 0 there.
            poseStack.translate(1,offset_baby_y,offset_baby_z);

            Minecraft.getInstance().getEntityRenderDispatcher().render(entity_baby, 0.0D, 0.0D, 0.0D, 0.0F, 0F,
                    poseStack, bufferSource, 15728880);
            // Popping restores the stack so the adult's transforms start from the same base as the
            // baby's.
            poseStack.popPose();
        }

        poseStack.pushPose();
        poseStack.translate((float) (x - 65), (float) (y - 20), 100);
        poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
        poseStack.scale(21.0F * scale, -21.0F * scale, 21.0F * scale);
        poseStack.translate(0, offset_y, offset_z);

        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0.0D, 0.0D, 0.0D, 0.0F, 0F,
                poseStack, bufferSource, 15728880);
        poseStack.popPose();

        // Flushes both queued entity draws before the text and items are drawn on top.
        bufferSource.endBatch();

        Font font = this.holder.getFont();
        // Keys are built from the mod id and animal name: for mod id m and animal a, the title key
        // is entity.m.a and the description key is guidebook.m.a.description, wrapped at 134 px.
        guiGraphics.drawString(font, Component.translatable("entity."+attributes.getModId()+"."+attributes.getAnimalName()), x - 153, y - 102, 6980223);
        guiGraphics.drawString(font, Component.translatable("guidebook."+attributes.getModId()+"."+attributes.getAnimalName()+".scientific_name"), x+21, y-102, 6980223);
        guiGraphics.drawString(font, Component.translatable("guidebook."+attributes.getModId()+"."+attributes.getAnimalName()+".source"), x+21, y+102, 6980223);
        guiGraphics.drawWordWrap(font, Component.translatable("guidebook."+attributes.getModId()+"."+attributes.getAnimalName()+".description"), x+21, y-80, 134, 6980223);

        renderVariantShowcase(x, y, guiGraphics, mouseX, mouseY, partialTick);

        // With no hatched-egg item the method returns here, so neither the egg nor its tooltip is
        // drawn, and since eggItem stays null the lookup repeats every frame.
        if(eggItem == null) {
            if(animal.getItems().getHatched_egg() == null) return;
            eggItem = animal.getItems().getHatched_egg().get().getDefaultInstance();
        }
        guiGraphics.renderItem(eggItem, x - 27, y + 79);

        // Strict bounds over the 16 px icon at (x - 27, y + 79), so the edge pixels do not trigger
        // the tooltip keyed guidebook.egg_info. plus the egg type's string form.
        if (mouseX > x - 27 && mouseX < x - 27 + 16 && mouseY > y + 79 && mouseY < y + 79 + 16) {
            EggType type = animal.getAnimalAttributes().getItemProperties().getEggtype();
            String str = "guidebook.egg_info."+type.toString();
            guiGraphics.renderTooltip(this.holder.getFont(), Component.translatable(str), mouseX, mouseY);
        }

    }

    /**
     * Draws one gene item per cosmetic gene, with decorations and a hover tooltip, on the grid
     * init uses for its buttons. The ninth cosmetic gene wraps to offsets (0, 17), so it lands at
     * (x - 153, y + 14).
     */
    private void renderVariantShowcase(int x, int y, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int offsetX = 0;
        int offsetY = 0;

        for(var supportedGene : animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
            if(!(supportedGene instanceof JSCosmeticGene cosmeticGene)) continue;
            // The supplier is called for each of the three uses below, and each call makes its own
            // default stack.
            Supplier<Item> item = JSGenetics.GENE_ITEMS.get(cosmeticGene);
            int xx = x - 153+offsetX;
            int yy = y - 3+offsetY;
            guiGraphics.renderItem(item.get().getDefaultInstance(), xx, yy);
            guiGraphics.renderItemDecorations(this.holder.getFont(), item.get().getDefaultInstance(), xx, yy);
            if (mouseX > xx && mouseX < xx + 16 && mouseY > yy && mouseY < yy + 16) {
                guiGraphics.renderTooltip(this.holder.getFont(), item.get().getDefaultInstance(), mouseX, mouseY);
            }
            offsetX+=17;
            if(offsetX >= 130) {
                offsetX = 0;
                offsetY+=17;
            }
        }
    }

    /**
     * Exposes the animal this page was built for.
     */
    public JSAnimal<?> getAnimal() {
        return animal;
    }
}
