/*
 * A gene that reacts to the animal being hit by giving the last attacker a wither effect whose
 * strength follows the species' base attack damage.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class JSToxicSkinGene extends JSGene {

    @Override
    public void onHitBy(JSAnimalBase base, LivingEntity lastHurtByMob, @NotNull DamageSource source, float amount) {
        // With no attacker recorded, nothing happens.
        if (lastHurtByMob != null) {
            // The effect lasts 100 ticks at an amplifier of a tenth of base attack damage, at
            // least 1. A base of 25 gives 2.5, cast to 2. The animal is passed as the effect's
            // source.
            JSTravelersAttributes<?> attributes = base.getAnimal().getAnimalAttributes();

            //Wither anyone who hits us
            lastHurtByMob.addEffect(
                    new MobEffectInstance(
                            MobEffects.WITHER,
                            100,
                            (int)Math.max(1, attributes.getEntityAttributeProperties().getAttackDamage()/10.0)
                    ),
                    base
            );
        }
    }

}
