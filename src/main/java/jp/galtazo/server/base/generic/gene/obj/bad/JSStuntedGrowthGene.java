/*
 * A red-tooltip gene that sets the stunted flag on the animal's gene data when applied.
 */
package jp.galtazo.server.base.generic.gene.obj.bad;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;

//Stunts growth
public class JSStuntedGrowthGene extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // Reads the gene data from the animal's genetic module and ignores the data argument.
        JSGeneData geneData = base.getModules().getGeneticModule().getGeneData();
        geneData.setStunted(true);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }

}
