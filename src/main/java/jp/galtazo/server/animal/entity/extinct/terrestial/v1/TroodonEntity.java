/*
 * Defines an animal that blinks on a fixed cycle, squints in bright light, and adds four effects
 * to its current target when it attacks. tick runs the base tick first, then on the client
 * recomputes the squinting field, which isSquinting returns, so the flag is only as fresh as the
 * last client tick. The ambient sound switches to the threat sound while it has a target or a flee
 * target. The other sounds are fixed.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

import org.jetbrains.annotations.Nullable;

public class TroodonEntity extends JSAnimalBase {
    /**
     * Set only in the client branch of tick, so on the server it keeps its default of false.
     */
    private boolean squinting;

    public TroodonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean getEyesClosed() {
        if (isStaticCreature) return false;
        if (isDead()) return false;

        // Same blink rule: eyes are closed for 5 of every 40 ticks, or whenever isSleeping is true.
        return this.isSleeping() || this.tickCount % 40 <= 4;
    }

    @Override
    public void tick() {
        super.tick();
        // Once dead the flag is no longer updated, so it keeps its last value.
        if(this.isDead()) return;
        if(level().isClientSide) {
            // squint in bright light; sky light only counts during the day
            BlockPos pos = blockPosition();
            // Takes the position within the 24000-tick day. For example, a day time of 30000 gives
            // 6000, which is outside the night window of 13000 to 22999, so sky light counts.
            long time = level().getDayTime() % 24000L;
            boolean isNight = time >= 13000L && time < 23000L;
            int skyLight = isNight ? 0 : level().getBrightness(LightLayer.SKY, pos);
            int blockLight = level().getBrightness(LightLayer.BLOCK, pos);
            // It squints at a combined light of 10 or more. At midday in the open, sky light 15 is
            // enough alone. At night only block light counts, so a spot with block light 10
            // squints and one with 9 does not.
            squinting = (skyLight + blockLight) > 9;
        }
    }

    @Override
    public boolean isSquinting() {
        return squinting;
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // Step spacing grows with speed. At a speed of 0.2 this returns moveDist + about 0.737.
        return this.moveDist + 3.687f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    public void actuallyAttack(Entity target) {
        super.actuallyAttack(target);
        // The effects go on the current target from getTarget, not on the target argument. Nothing
        // is applied when there is no current target.
        if(this.getTarget() != null) {
            LivingEntity livingEntity = this.getTarget();
            // Each effect lasts 100 ticks (5 seconds at 20 ticks per second) with the amplifier
            // given, so 2 means level III. The two false flags mark it as not ambient and hide its
            // particles.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 2, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 2, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 5, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 8, false, false));
        }
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // Either a target or a flee target is enough to switch to the threat sound.
        if(this.getTarget() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.TROODON_LIVING.get();
        } else {
            return JSAnimalSounds.TROODON_THREAT.get();
        }
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.TROODON_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.TROODON_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.TROODON_HURT.get();
    }
}
