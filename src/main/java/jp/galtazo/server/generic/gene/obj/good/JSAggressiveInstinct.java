/*
 * A gene that, when applied, sets the animal's aggression to 0.25 and ignores the gene data; it
 * keeps the tooltip colour that JSGene gives.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

public class JSAggressiveInstinct extends JSGene {

    public JSAggressiveInstinct() {}

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        base.setAggression(0.25f);
    }
}
