/*
 * Implemented by animals that set a baby's variant from its two parents.
 */
package jp.galtazo.server.animal.entity.obj.other;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

public interface JSVariantedBaby {

    void applyVariantToBaby(JSAnimalBase baby, JSAnimalBase parent1, JSAnimalBase parent2);
}
