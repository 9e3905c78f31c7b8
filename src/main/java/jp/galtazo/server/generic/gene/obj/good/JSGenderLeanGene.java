/*
 * A gene that acts at hatch time instead of on apply, forcing the sex recorded in the genetic
 * module to the constructor's choice.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;

public class JSGenderLeanGene extends JSGene {

    private final boolean isMale;

    public JSGenderLeanGene(boolean isMale) {
        this.isMale = isMale;
    }

    @Override
    public void onHatch(JSAnimalBase owner) {
        owner.getModules().getGeneticModule().setMale(this.isMale);
    }
}
