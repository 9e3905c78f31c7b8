/*
 * A gene that sets the animal's aggression to 0.25 when applied, ignoring the gene data. It does
 * not override the tooltip colour.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

//Raises the animal's aggression
public class JSAggressiveInstinct extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        base.setAggression(0.25f);
    }

}
