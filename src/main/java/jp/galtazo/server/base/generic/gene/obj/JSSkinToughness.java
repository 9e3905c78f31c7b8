/*
 * Gene that, when applied, passes 5.0 for armor toughness and 20.0 for armor to the animal's
 * setExtraStat.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSSkinToughness extends JSGene {
    @Override
    public void applyTo(JSAnimalBase base) {
        base.setExtraStat(Attributes.ARMOR_TOUGHNESS, 5.0);
        base.setExtraStat(Attributes.ARMOR, 20.0);
    }
}
