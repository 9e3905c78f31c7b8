/*
 * Gene that reacts when its animal is hit, giving the mob that last hurt it a Wither effect for
 * 100 ticks, with the animal recorded as the effect's source.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class JSToxicSkinGene extends JSGene {

    @Override
    public void onHitBy(JSAnimalBase jsAnimalBase, LivingEntity lastHurtByMob, @NotNull DamageSource source, float amount) {
        // When there is no last attacking mob, the hit passes without any effect.
        if (lastHurtByMob != null) {
            lastHurtByMob.addEffect(new MobEffectInstance(MobEffects.WITHER, 100), jsAnimalBase);
        }
    }
}
