/*
 * A red-tooltip gene that, when applied, flags the animal as intolerant in its genetic module and
 * sets its aggression.
 */
package jp.galtazo.server.base.generic.gene.obj.bad;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;

//Marks the animal as intolerant and makes it fully aggressive
public class JSIntoleranceGene extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        base.getModules().getGeneticModule().setIntolerant(true);

        // Passes the fixed value 1, and the gene data argument is not used.
        base.setAggression(1);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }
}
