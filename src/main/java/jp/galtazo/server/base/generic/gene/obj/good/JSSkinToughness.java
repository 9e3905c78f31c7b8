/*
 * A gene that, when applied, trades toughness for armor, with both amounts scaled from the
 * species' base max health.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

//Raises both armor/toughness
public class JSSkinToughness extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // A base max health of 50 gives 2.0, so toughness rises by 1.0 and armor by 4.0. The gene
        // data is unused.
        double baseAmount = (props.getEntityAttributeProperties().getMaxHealth() / 25.0);

        //Sacrifice some toughness for some armor
        base.setExtraStat(Attributes.ARMOR_TOUGHNESS, baseAmount / 2d);
        base.setExtraStat(Attributes.ARMOR, baseAmount * 2.0);
    }

}
