/*
 * Gene that, when applied, passes 10.0 for both armor toughness and armor to the animal's
 * setExtraStat, one attribute per call.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSBoneDensity extends JSGene {
    @Override
    public void applyTo(JSAnimalBase base) {
        base.setExtraStat(Attributes.ARMOR_TOUGHNESS, 10.0);
        base.setExtraStat(Attributes.ARMOR, 10.0);
    }
}
