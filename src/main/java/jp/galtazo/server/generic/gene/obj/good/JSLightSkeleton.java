/*
 * A gene that, when applied, adds extra movement speed in proportion to the species' base speed.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSLightSkeleton extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // Adds a quarter of the species' base movement speed, so a base of 0.2 gains an extra
        // 0.05.
        base.setExtraStat(Attributes.MOVEMENT_SPEED, props.getEntityAttributeProperties().getMovementSpeed() * 0.25);
    }
}
