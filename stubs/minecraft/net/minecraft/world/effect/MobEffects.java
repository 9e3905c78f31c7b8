// Stand-in for Minecraft: net.minecraft.world.effect.MobEffects, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

// The effects the mod gives. Poison and wither hurt every few ticks (faster at higher levels; poison stops at one
// health), slowness, mining fatigue and weakness lower an attribute; the others change only what a player sees.
public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect(false, 0x8bafe0)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, id("slowness"), -0.15, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    public static final Holder<MobEffect> DIG_SLOWDOWN = Holder.direct(new MobEffect(false, 0x4a4217)
            .addAttributeModifier(Attributes.ATTACK_SPEED, id("mining_fatigue"), -0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    public static final Holder<MobEffect> WEAKNESS = Holder.direct(new MobEffect(false, 0x484d48)
            .addAttributeModifier(Attributes.ATTACK_DAMAGE, id("weakness"), -4.0, AttributeModifier.Operation.ADD_VALUE));
    public static final Holder<MobEffect> POISON = Holder.direct(new DamageOverTime(0x87a363, false));
    public static final Holder<MobEffect> WITHER = Holder.direct(new DamageOverTime(0x736156, true));
    public static final Holder<MobEffect> HUNGER = Holder.direct(new MobEffect(false, 0x587653));
    public static final Holder<MobEffect> CONFUSION = Holder.direct(new MobEffect(false, 0x551d4a));
    public static final Holder<MobEffect> DARKNESS = Holder.direct(new MobEffect(false, 0x292721));

    private static ResourceLocation id(String name) {
        return ResourceLocation.withDefaultNamespace("effect." + name);
    }

    private static class DamageOverTime extends MobEffect {
        private final boolean canKill;

        DamageOverTime(int color, boolean canKill) {
            super(false, color);
            this.canKill = canKill;
        }

        @Override
        public boolean shouldApplyEffectTickThisTick(int remainingDuration, int amplifier) {
            int interval = Math.max(1, 40 >> amplifier);
            return remainingDuration % interval == 0;
        }

        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            if (canKill) {
                entity.hurt(entity.damageSources().wither(), 1.0F);
            } else if (entity.getHealth() > 1.0F) {
                entity.hurt(entity.damageSources().magic(), 1.0F);
            }
            return true;
        }
    }
}
