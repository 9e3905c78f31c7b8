/*
 * A gene that, when applied, writes the active time it was built with into the gene data and shows
 * a red tooltip.
 */
package jp.galtazo.server.generic.gene.obj.bad;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.ActiveTime;

import net.minecraft.ChatFormatting;

public class JSActiveTimeGene extends JSGene {

    private final ActiveTime type;

    public JSActiveTimeGene(ActiveTime type) {
        this.type = type;
    }

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // Only the gene data changes here; the animal passed in is not touched.
        data.setActiveTime(type);
    }

    @Override
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.RED;
    }
}
