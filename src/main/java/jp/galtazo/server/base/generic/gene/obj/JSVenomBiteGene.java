/*
 * Gene that reacts when its animal hurts a target, giving the target a Wither effect for 100
 * ticks, with the animal recorded as the source.
 */
package jp.galtazo.server.base.generic.gene.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGene;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class JSVenomBiteGene extends JSGene {
    @Override
    public void doHurtTarget(JSAnimalBase jsAnimalBase, LivingEntity entity) {
        entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 100), jsAnimalBase);
    }
}
