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

public class JSBoneDensity extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // Armor is base max health over 25, and the same amount goes to both stats: 50 health
        // gives 2.0 armor and 2.0 toughness.
        double armor = props.getEntityAttributeProperties().getMaxHealth() / 25.0;
        base.setExtraStat(Attributes.ARMOR_TOUGHNESS, armor);
        base.setExtraStat(Attributes.ARMOR, armor);
    }
}
