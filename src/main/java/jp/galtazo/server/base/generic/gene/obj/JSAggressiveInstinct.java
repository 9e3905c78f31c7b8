/*
 * Gene that, when applied, sets the animal's aggression to 0.25 through setAggression.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

public class JSAggressiveInstinct extends JSGene {

    @Override
    public void applyTo(JSAnimalBase base) {
        base.setAggression(0.25f);
    }
}
