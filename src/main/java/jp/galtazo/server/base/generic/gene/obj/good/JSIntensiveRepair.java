/*
 * A gene that, when applied, sets the animal's health regeneration amount from its species' base
 * max health.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

public class JSIntensiveRepair extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // For example, a base max health of 100 yields 2.0, and any base under 50 yields the floor
        // of 1.0.
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        //Regenerate a fiftieth of max health, at least 1
        base.setRegenHealth(
                Math.max(1.0F, (float) (props.getEntityAttributeProperties().getMaxHealth() / 50.0))
        );
    }

}
