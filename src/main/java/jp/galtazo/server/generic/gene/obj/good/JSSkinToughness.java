/*
 * A gene that, when applied, adds armor and armor toughness scaled from the species' base max
 * health.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSSkinToughness extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // Same base as bone density, max health over 25, but split unevenly: 50 health gives 2.0,
        // so 4.0 armor and 1.0 toughness.
        double armor = props.getEntityAttributeProperties().getMaxHealth() / 25.0;
        base.setExtraStat(Attributes.ARMOR_TOUGHNESS, armor / 2.f);
        base.setExtraStat(Attributes.ARMOR, armor * 2.f);
    }
}
