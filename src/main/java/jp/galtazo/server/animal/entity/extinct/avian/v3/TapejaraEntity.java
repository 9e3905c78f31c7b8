/*
 * Configures a Tapejara mob on top of JSAvianBase. It sets how far apart its steps fall, gives its
 * attack animation a length of 15, and picks its sounds, switching from the living call to the
 * threat call whenever it has a target.
 */
package jp.galtazo.server.animal.entity.extinct.avian.v3;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TapejaraEntity extends JSAvianBase {

    public TapejaraEntity(EntityType<? extends PathfinderMob> pType, Level pLevel) {
        super(pType, pLevel);
    }

    @Override
    protected float nextStep() {
        // The next step lands seven times the current speed beyond the distance already moved; for
        // example, with speed 0.2 and moveDist 10 it returns 11.4.
        float speed = this.getSpeed();
        return this.moveDist + (speed * 7);
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        if (this.getTarget()!=null) {
            return JSAnimalSounds.TAPEJARA_THREAT.get();
        }
        return JSAnimalSounds.TAPEJARA_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.TAPEJARA_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(@NotNull DamageSource pDamageSource) {
        return JSAnimalSounds.TAPEJARA_HURT.get();
    }
}
