/*
 * A gene that, after the animal hurts a target, withers that target with a strength tied to the
 * species' base attack damage.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

//After hurting something, add mob effects (Wither)
public class JSVenomBiteGene extends JSGene {

    @Override
    public void doHurtTarget(JSAnimalBase base, LivingEntity entity) {
        // The effect lasts 100 ticks. The amplifier is a tenth of base attack damage, never below
        // 1 and truncated to int, so a base of 8 gives 1 and a base of 30 gives 3.
        JSTravelersAttributes<?> attributes = base.getAnimal().getAnimalAttributes();

        //Apply wither based on damage
        entity.addEffect(
                new MobEffectInstance(
                        MobEffects.WITHER,
                        100,
                        (int)Math.max(1, attributes.getEntityAttributeProperties().getAttackDamage()/10.0)
                ),
                base
        );
    }

}
