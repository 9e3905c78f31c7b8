/*
 * A gene that, when applied, adds a quarter of the species' base movement speed as an extra
 * movement speed stat.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

//Increases Movement Speed
public class JSLightSkeleton extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // For example, a base speed of 0.2 gives an extra 0.05. The gene data argument is not
        // used.
        base.setExtraStat(Attributes.MOVEMENT_SPEED, (props.getEntityAttributeProperties().getMovementSpeed() * 0.25));
    }

}
