package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

//Increases attack damages
public class JSToothHardness extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        // Base attack damage 10 gives an extra 2.
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        //Sharp and hard teeth! Raises damage by a fifth of the base attack damage
        base.setExtraStat(Attributes.ATTACK_DAMAGE, props.getEntityAttributeProperties().getAttackDamage() * 0.2f);
    }

}
