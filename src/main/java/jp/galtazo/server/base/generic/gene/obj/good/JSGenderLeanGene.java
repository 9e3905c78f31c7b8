/*
 * A gene that acts at hatching rather than on apply. It sets the hatchling's sex in its genetic
 * module to the value fixed at construction.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

public class JSGenderLeanGene extends JSGene {

    private final boolean isMale;

    public JSGenderLeanGene(boolean isMale) {
        this.isMale = isMale;
    }

    @Override
    public void onHatch(JSAnimalBase owner) {
        owner.getModules().getGeneticModule().setMale(
                isMale
        );
    }
}
