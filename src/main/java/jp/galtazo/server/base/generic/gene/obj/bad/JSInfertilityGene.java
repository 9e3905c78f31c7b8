/*
 * A red-tooltip gene that marks the animal as infertile through its genetic module when applied.
 */
package jp.galtazo.server.base.generic.gene.obj.bad;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;

//Make the dino infertile
public class JSInfertilityGene extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // Works on the animal's genetic module and ignores the passed data, so applying it twice
        // still leaves the flag false.
        base.getModules().getGeneticModule().setFertile(false);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }

}
