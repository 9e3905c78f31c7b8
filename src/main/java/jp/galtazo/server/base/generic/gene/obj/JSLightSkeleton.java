/*
 * Gene that, when applied, passes 0.25 for movement speed to the animal's setExtraStat.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSLightSkeleton extends JSGene {

    @Override
    public void applyTo(JSAnimalBase base) {
        base.setExtraStat(Attributes.MOVEMENT_SPEED, 0.25);
    }


}
