/*
 * A gene that, when applied, adds extra attack damage in proportion to the species' base attack
 * damage.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSToothHardness extends JSGene {

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // Adds a fifth of base attack damage: a species that deals 10 gains 2 more.
        base.setExtraStat(Attributes.ATTACK_DAMAGE, props.getEntityAttributeProperties().getAttackDamage() * 0.2f);
    }
}
