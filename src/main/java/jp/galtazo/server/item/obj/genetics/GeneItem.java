package jp.galtazo.server.item.obj.genetics;

import jp.galtazo.server.generic.gene.JSGene;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Defines a {@link Item} that represents a single {@link JSGene}.
 */
public class GeneItem extends Item {
    private final JSGene gene;

    public GeneItem(JSGene gene, Properties properties) {
        super(properties);
        this.gene = gene;
    }

    /**
     * The key comes from the gene's path only, with the namespace dropped. For example, path "x"
     * gives "gene.galtazo.x" for every stack.
     */
    public @NotNull String getDescriptionId(@NotNull ItemStack stack) {
        return "gene.galtazo." + gene.getRegisteredLocation().getPath();
    }

    public JSGene getGene() {
        return gene;
    }
}
