/*
 * A red-tooltip gene that, when applied, marks the animal's gene data as stunted.
 */
package jp.galtazo.server.generic.gene.obj.bad;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;

public class JSStuntedGrowthGene extends JSGene {

    public JSStuntedGrowthGene() {}

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // Reads the gene data from the animal's genetic module instead of using the data
        // parameter, so the flag goes on whatever object the module returns.
        JSGeneData geneData = base.getModules().getGeneticModule().getGeneData();
        geneData.setStunted(true);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }

}
