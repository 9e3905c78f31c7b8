/*
 * A gene that, when applied, gives the animal extra armor and armor toughness, both derived from
 * its species' base max health.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

//Raises armor and armor toughness based on max health
public class JSBoneDensity extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // One twenty-fifth of base max health, so a base of 50 gives 2.0 each for toughness and
        // armor.
        double baseAmount = (props.getEntityAttributeProperties().getMaxHealth() / 25.0);

        base.setExtraStat(Attributes.ARMOR_TOUGHNESS, baseAmount);
        base.setExtraStat(Attributes.ARMOR, baseAmount);
    }
}
