package jp.galtazo.server.item.obj.egg;

import java.util.List;

import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Fertilised egg (or fertilised seeds) carrying the gene data of the animal that hatches from it.
 * Incubators and nests accept it by its egg type and turn it into the animal's hatched egg.
 */
public class FertileEggItem extends Item {
    private final EggType eggType;

    public FertileEggItem(Properties properties, EggType eggType) {
        super(properties);
        this.eggType = eggType;
    }

    public EggType getEggType() {
        return eggType;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // Only an egg that already carries gene data names the species it will hatch into.
        if (stack.isEmpty() || !stack.has(JSDataComponents.GENE_DATA.get())) return;
        JSGeneData data = JSGeneUtil.readFromStack(stack);
        if (data.getBaseQuality() > 0) {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.species").withStyle(ChatFormatting.GRAY)
                    .append(Component.translatable("entity." + data.getDataOwnerName().replace(':', '.')).withStyle(ChatFormatting.YELLOW)));
        }
    }
}
