/*
 * Gene that, when applied, passes 5 to the animal's setRegenHealth.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

public class JSIntensiveRepair extends JSGene {
    @Override
    public void applyTo(JSAnimalBase base) {
        base.setRegenHealth(5f);
    }
}
