/*
 * DNA item for a plant, identified by a holder name, whose default stack carries fixed gene data.
 */
package jp.galtazo.server.item.obj.genetics;

import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class PlantDnaItem extends GeneticsItem {
    private final String holderName;
    private final JSGeneData geneData;

    public PlantDnaItem(String holderName, JSGeneData data) {
        // Always built with fresh default Properties.
        super(new Properties());
        this.holderName = holderName;
        this.geneData = data;
    }

    @Override
    public @NotNull ItemStack getDefaultInstance() {
        // New stacks get the gene data given at construction.
        return JSGeneUtil.writeToStack(super.getDefaultInstance(), geneData);
    }

    public String getHolderName() {
        // Returned as given at construction.
        return holderName;
    }

    public JSGeneData getGeneData() {
        return geneData;
    }
}
