/*
 * A gene that reacts when its animal is hit: if an attacking mob is known, that mob gets Wither
 * for 100 ticks, with a strength tied to the animal's base attack damage.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class JSToxicSkinGene extends JSGene {

    @Override
    public void onHitBy(JSAnimalBase base, LivingEntity lastHurtByMob, @NotNull DamageSource source, float amount) {
        // Hits with no recorded attacking mob add no effect.
        if (lastHurtByMob != null) {
            JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

            // The amplifier is attack damage over 10, at least 1, then cut to an int: damage 25
            // gives 2 and damage 5 gives 1. Amplifier 1 is Wither II, so this never gives level I.
            lastHurtByMob.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, (int) Math.max(1, props.getEntityAttributeProperties().getAttackDamage() / 10.0)), base);
        }
    }
}
