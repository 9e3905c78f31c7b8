/*
 * A gene that, when applied, sets the animal's health regeneration from the species' base max
 * health.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

public class JSIntensiveRepair extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // Regen is a fiftieth of base max health, floored at 1: 200 health gives 4, while 30
        // health gives 0.6 and is raised to 1.
        base.setRegenHealth(Math.max(1, (float) (props.getEntityAttributeProperties().getMaxHealth() / 50.0)));
    }
}
