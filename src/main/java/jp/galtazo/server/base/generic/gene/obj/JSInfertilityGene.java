/*
 * Gene that, when applied, marks the animal as infertile in its genetic module by setting fertile
 * to false.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

public class JSInfertilityGene extends JSGene {
    @Override
    public void applyTo(JSAnimalBase base) {
        base.getModules().getGeneticModule().setFertile(false);
    }
}
