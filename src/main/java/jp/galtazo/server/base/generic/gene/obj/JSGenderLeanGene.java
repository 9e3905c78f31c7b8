/*
 * Gene fixed at construction to a sex, which it writes into the animal's genetic module when the
 * animal hatches rather than when applied.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

public class JSGenderLeanGene extends JSGene {

    private final boolean isMale;

    public JSGenderLeanGene(boolean isMale) {
        this.isMale = isMale;
    }

    @Override
    public void onHatch(JSAnimalBase owner) {
        owner.getModules().getGeneticModule().setMale(isMale);
    }
}
