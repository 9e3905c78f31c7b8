/*
 * A red-tooltip gene that, when applied, flags the animal as intolerant in its genetic module and
 * sets its aggression to 1.
 */
package jp.galtazo.server.generic.gene.obj.bad;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;

public class JSIntoleranceGene extends JSGene {

    public JSIntoleranceGene() {}

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        base.getModules().getGeneticModule().setIntolerant(true);
        // Passes a fixed 1 rather than a value derived from the animal; the aggressive-instinct
        // gene passes 0.25 to the same setter.
        base.setAggression(1f);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }

}
