package jp.galtazo.server.animal.entity.extinct.terrestial.v5;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeinonychusEntity extends JSAnimalBase {

    public DeinonychusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The multiplier here is 6. With m_6113_() at 0.5 this returns f_19788_ + 3.
     */
    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        return f_19788_ + (6f * speed);
    }


    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
    }

    /**
     * Only an adult for which m_20069_() is false gets 2. Any other stage, or an adult with
     * m_20069_() true, gets 1.
     */
    @Override
    public double jumpHeight() {
        return getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT && !m_20069_() ? 2D : 1D;
    }

    /**
     * Uses the VELOCIRAPTOR sound set for attack, ambient, death, hurt and call.
     */
    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.VELOCIRAPTOR_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        return JSAnimalSounds.VELOCIRAPTOR_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.VELOCIRAPTOR_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(@NotNull DamageSource damageSourceIn) {
        return JSAnimalSounds.VELOCIRAPTOR_HURT.get();
    }

    @Override
    public @Nullable SoundEvent getCallSound() {
        return JSAnimalSounds.VELOCIRAPTOR_BARK.get();
    }
}
