/*
 * Builds the tooltip shared by gene-carrying items from the gene data stored on the stack. Stacks
 * with no data get no extra lines. Without shift held, only a hint line appears. With shift held,
 * the tooltip shows the owner (creature or plant) with its quality, then donor details, then the
 * gene list once completion reaches 75, or else a prompt to raise quality for DNA items.
 */
package jp.galtazo.server.item.obj.genetics;

import java.util.List;
import java.util.Optional;

import jp.galtazo.JSCommon;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.GeneType;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class GeneticsItem extends Item {

    public GeneticsItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull Optional<TooltipComponent> getTooltipImage(@NotNull ItemStack stack) {
        // Delegates unchanged, so no custom tooltip image is produced here.
        return super.getTooltipImage(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // super.appendHoverText is not called, so every line comes from this method.
        JSGeneData data = JSGeneUtil.readFromStack(stack);
        // Stacks without gene data show nothing extra, not even the shift hint.
        if (data.hasData()) {
            // Reads the static JSCommon.isShiftKeyDown flag rather than the TooltipFlag.
            if (JSCommon.isShiftKeyDown) {
                // The owner and quality lines appear only when some completion exists.
                if (data.getTotalCompletion() > 0) {
                    if (data.getGeneType() == GeneType.CREATURE) {
                        // The owner name is split at ':', so "a:b" yields the key "entity.a.b"; a
                        // plant owner yields "block.a.b" instead.
                        ResourceLocation location = ResourceLocation.bySeparator(data.getDataOwnerName(), ':');
                        tooltipComponents.add(Component.translatable("tooltip.galtazo.species").withStyle(ChatFormatting.GRAY).append(Component.translatable("entity." + location.getNamespace() + "." + location.getPath()).withStyle(ChatFormatting.YELLOW)));
                    } else if (data.getGeneType() == GeneType.PLANT) {
                        ResourceLocation location = ResourceLocation.bySeparator(data.getDataOwnerName(), ':');
                        tooltipComponents.add(Component.translatable("tooltip.galtazo.plant").withStyle(ChatFormatting.GRAY).append(Component.translatable("block." + location.getNamespace() + "." + location.getPath()).withStyle(ChatFormatting.YELLOW)));
                    }
                    // The quality line is added for any gene type, even when neither owner branch
                    // matched.
                    int quality = data.getBaseQuality();
                    // The base quality colour comes from JSUtils, while the donor colour below
                    // uses inline thresholds.
                    ChatFormatting color = JSUtils.getQualityColor(quality);
                    tooltipComponents.add(Component.translatable("tooltip.galtazo.dna_quality").withStyle(ChatFormatting.GRAY).append(Component.literal(quality + "%").withStyle(color)));
                }
                if (data.hasDonor()) {
                    ResourceLocation location = ResourceLocation.bySeparator(data.getDonorName(), ':');
                    tooltipComponents.add(Component.empty());
                    tooltipComponents.add(Component.translatable("tooltip.galtazo.donor_info"));
                    tooltipComponents.add(Component.translatable("tooltip.galtazo.species").withStyle(ChatFormatting.GRAY).append(Component.translatable("entity." + location.getNamespace() + "." + location.getPath()).withStyle(ChatFormatting.YELLOW)));
                    // Donor bands: below 25 red, 25–49 yellow, 50–89 gold, 90 and above green; for
                    // example, 90 shows green.
                    tooltipComponents.add(Component.translatable("tooltip.galtazo.dna_quality").withStyle(ChatFormatting.GRAY).append(Component.literal(data.getDonorQuality() + "%").withStyle(data.getDonorQuality() < 90 ? data.getDonorQuality() < 50 ? data.getDonorQuality() < 25 ? ChatFormatting.RED : ChatFormatting.YELLOW : ChatFormatting.GOLD : ChatFormatting.GREEN)));
                }
                // The threshold here is 75, lower than the exact 100 HatchedEgg requires.
                if (data.getTotalCompletion() >= 75) {
                    if (stack.has(JSDataComponents.GENE_EXTRACTOR_TRIES.get()) && !data.geneDataHolder.getGENE_SET().isEmpty()) {
                        // The remaining-extractions count shows only when the stack has that
                        // component and the gene set is non-empty.
                        tooltipComponents.add(Component.translatable("tooltip.galtazo.extractions_remaining", stack.get(JSDataComponents.GENE_EXTRACTOR_TRIES.get())).withStyle(ChatFormatting.GRAY));
                    }
                    if (!data.geneDataHolder.getGENE_SET().isEmpty()) {
                        tooltipComponents.add(Component.empty());
                        tooltipComponents.add(Component.literal("Genes:"));
                        int i = 0;
                        for (JSGene gene : data.geneDataHolder.getGENE_SET()) {
                            i++;
                            // Genes are numbered from 1; the colour is applied to the gene's name
                            // component, not to the number prefix.
                            tooltipComponents.add(Component.literal(i + ". ").append(gene.getTranslatableObject().withStyle(gene.getToolTipColour())));
                        }
                    }
                } else if (this instanceof DnaItem || this instanceof OtherDnaItem) {
                    tooltipComponents.add(Component.empty());
                    tooltipComponents.add(Component.translatable("tooltip.galtazo.dna_increase_quality").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
                }
            } else {
                tooltipComponents.add(Component.translatable("tooltip.galtazo.shift_hint").withStyle(ChatFormatting.BLUE));
            }

        }
    }
}
