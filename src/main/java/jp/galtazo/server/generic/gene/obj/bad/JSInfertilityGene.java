/*
 * A red-tooltip gene that, when applied, marks the animal as infertile through its genetic module
 * and ignores the gene data passed in.
 */
package jp.galtazo.server.generic.gene.obj.bad;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;

public class JSInfertilityGene extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // Only ever sets the flag to false; nothing in this class sets it back.
        base.getModules().getGeneticModule().setFertile(false);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }

}
