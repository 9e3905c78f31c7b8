/*
 * A gene that, when applied, writes the active time fixed at construction into the gene data it is
 * given, and shows red in tooltips.
 */
package jp.galtazo.server.base.generic.gene.obj.bad;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;
import jp.galtazo.server.base.generic.obj.ActiveTime;

import net.minecraft.ChatFormatting;

public class JSActiveTimeGene extends JSGene {

    private final ActiveTime type;

    public JSActiveTimeGene(ActiveTime type) {
        this.type = type;
    }
    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // Uses only the passed data; the animal argument is not read.
        data.setActiveTime(type);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }

}
