/*
 * A gene that carries a texture variant and two colour values; a gene list holds at most one such
 * gene, and applying it writes the variant's name into the animal's entity data.
 */
package jp.galtazo.server.generic.gene.obj;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.gene.JSGene;

public class JSCosmeticGene extends JSGene {
    private final JSVariants.JSVariant variant;
    private final int color1, color2;

    public JSCosmeticGene(JSVariants.JSVariant variant, int color1, int color2) {
        this.variant = variant;
        this.color1 = color1;
        this.color2 = color2;
    }

    @Override
    public boolean canAddTo(List<JSGene> geneSet) {
        // Rejects the add if any cosmetic gene is already listed, even one with another variant,
        // not only this same gene.
        return geneSet.stream().noneMatch(gene -> gene instanceof JSCosmeticGene);
    }

    /**
     * Only the variant's name is stored; the gene data argument goes unread.
     */
    @Override
    public void applyTo(JSGeneData data, JSAnimalBase implementer) {
        /*
         * Overriding texture variants.
         */
        implementer.getEntityData().set(JSEntityDataHolder.textureVariant, this.variant.getName());
    }

    public JSVariants.JSVariant getVariant() {
        return this.variant;
    }

    public int getColor1() {
        return this.color1;
    }

    public int getColor2() {
        return this.color2;
    }
}
