/*
 * Gene that, when applied, passes 8.0 for attack damage to the animal's setExtraStat.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSToothHardness extends JSGene {
    @Override
    public void applyTo(JSAnimalBase base) {
        base.setExtraStat(Attributes.ATTACK_DAMAGE, 8.0);
    }


}
