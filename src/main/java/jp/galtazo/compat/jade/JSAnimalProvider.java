/*
 * Adds lines to the Jade tooltip for JSAnimalBase entities: sex from the genetic module, growth
 * progress from the growth-stage module, then a list of genes from the genetic data. Each section
 * is skipped on its own when its module or data is null, so an animal with only a growth module
 * still shows growth. Sections always appear in that order because the early returns that guard
 * the gene list sit after the other two.
 */
package jp.galtazo.compat.jade;

import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGeneticModule;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGrowthStageModule;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum JSAnimalProvider implements IEntityComponentProvider {
    /**
     * Single shared instance, registered with Jade by JSJadePlugin.
     */
    INSTANCE;

    /**
     * Identifier Jade uses for this provider and its config toggle.
     */
    private static final ResourceLocation UID = JSCommon.createId("animal");

    private static final float FULLY_GROWN = 1.0F;
    private static final int PERCENT = 100;


    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        if (!(accessor.getEntity() instanceof JSAnimalBase animal)) return;
        // Without a module holder there is nothing to show, so the tooltip is left untouched.
        if (animal.getModules() == null) return;
        @Nullable JSGeneticModule genetics = animal.getModules().getGeneticModule();

        if (genetics != null) {
            tooltip.add(Component.translatable("jade.galtazo.sex",
                    Component
                            .translatable(genetics.isMale() ? "jade.galtazo.male" : "jade.galtazo.female")
                            .withStyle(genetics.isMale() ? ChatFormatting.AQUA : ChatFormatting.LIGHT_PURPLE)));
        }


        @Nullable JSGrowthStageModule growth = animal.getModules().getGrowthStageModule();
        if (growth != null) {
            float percentage = growth.getPercentage();
            // Growth is hidden only for an adult whose percentage has reached 1.0; an adult below
            // 1.0, or any younger stage, still gets a growth line.
            if (growth.getGrowthStage() == AnimalGrowthStage.ADULT && percentage >= FULLY_GROWN) {
                // Adult and fully grown, no need to show growth progress.
            } else {
                // Floor then clamp gives a whole percent in 0..100: 0.427 becomes floor(42.7) =
                // 42, and 1.3 would become 130, clamped to 100.
                int normalizedPercent = Mth.clamp(Mth.floor(percentage * (float) PERCENT), 0, PERCENT);
                tooltip.add(
                        Component.translatable("jade.galtazo.growth", normalizedPercent).withStyle(ChatFormatting.GREEN)
                );
            }
        }

        // These returns come after growth so the sex and growth lines are kept when genetics is
        // absent; they cut off only the gene list.
        if (genetics == null) return;
        @Nullable JSGeneData geneData = genetics.getGeneData();
        if (geneData == null) return;
        List<JSGene> genes = geneData.geneDataHolder.getGENE_SET();
        // An empty gene set ends here, so the genes header never appears without entries beneath
        // it.
        if (genes.isEmpty()) return;

        tooltip.add(Component.translatable("jade.galtazo.genes").withStyle(ChatFormatting.GRAY));
        for (JSGene gene : genes) {
            // Each gene goes on its own line, indented by a leading space and styled with the
            // gene's own tooltip colour.
            tooltip.add(Component.literal(" ").append(gene.getTranslatableObject().withStyle(gene.getToolTipColour())));
        }
    }


    @Override
    public ResourceLocation getUid() {
        return UID;
    }
}
