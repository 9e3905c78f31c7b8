/*
 * Contract for setting a baby's variant from its two parents.
 */
package jp.galtazo.server.v1.animal.entity.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

public interface JSVariantedBaby {
    void applyVariantToBaby(JSAnimalBase parent, JSAnimalBase parent2, JSAnimalBase baby);

}
