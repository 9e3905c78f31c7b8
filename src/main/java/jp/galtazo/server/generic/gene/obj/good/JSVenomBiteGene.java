/*
 * A gene that runs when the animal hurts a target and gives that target Wither for 100 ticks,
 * using the same strength rule as the toxic skin gene.
 */
package jp.galtazo.server.generic.gene.obj.good;

import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class JSVenomBiteGene extends JSGene {

    @Override
    public void doHurtTarget(JSAnimalBase base, LivingEntity entity) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        // The amplifier is max(1, attack damage / 10) cut to an int, so it never drops below 1;
        // damage 35 gives 3.
        entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, (int) Math.max(1, props.getEntityAttributeProperties().getAttackDamage() / 10.0)), base);

    }
}
