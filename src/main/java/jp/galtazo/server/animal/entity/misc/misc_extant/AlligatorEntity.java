/*
 * Defines an amphibious alligator mob on JSAmphibiousBase. It spawns under the shared amphibian
 * rules, lays an alligator egg each time a countdown runs out, enters mating mode when a player
 * feeds it, and picks its ambient sound from its current targets. The countdown lives in eggTime
 * and runs only while the level's check for JSCommon.CHICKEN_EGG_DROP passes. The three boolean
 * overrides at the end give fixed answers to the base class.
 */
package jp.galtazo.server.animal.entity.misc.misc_extant;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

public class AlligatorEntity extends JSAmphibiousBase {

    public AlligatorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean canSpawn(EntityType<? extends Entity> entityType, ServerLevelAccessor iServerWorld, MobSpawnType reason, BlockPos blockPos, RandomSource random) {
        return checkAmphibianSpawnRules(entityType,iServerWorld,reason,blockPos,random);
    }

    /**
     * Countdown, in calls of m_8107_, until the next egg. It is seeded and re-seeded with the same
     * random expression, so each interval is drawn afresh.
     */
    public int eggTime = this.f_19796_.m_188503_(5000)+5000;
    @Override
    public void m_8107_() {
        super.m_8107_();

        // The nested checks gate the whole countdown. While any of them fails, eggTime is left
        // untouched rather than reset, so the count resumes where it stopped.
        if(this.m_9236_().m_46469_().m_46207_(JSCommon.CHICKEN_EGG_DROP))
            if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_6162_())
                if (--this.eggTime <= 0) {
                    // The counter is decremented before the test, so a value of 1 fires on the
                    // next call. The pitch is 1.0 shifted by 0.2 times the difference of two
                    // random draws.
                    this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                    this.m_19998_(JSItems.ALLIGATOR_EGG.get());
                    this.m_146850_(GameEvent.f_157810_);
                    // Re-seeding here restarts the cycle. Without it, eggTime would stay at or
                    // below zero and an egg would drop on every call.
                    this.eggTime = this.f_19796_.m_188503_(5000)+5000;
                }
    }

    @Override
    public boolean getEyesClosed() {
        if (isStaticCreature) return false;
        if (isDead()) {
            return false;
        }
        // Returns false for a static or dead alligator. Otherwise it returns true when m_5803_()
        // holds, or, for non-negative f_19797_, when the remainder mod 40 is 0 to 4. That gives 5
        // of any 40 consecutive values: a periodic blink.
        return m_5803_() || f_19797_ % 40 <= 4;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
    }

    @Override
    protected boolean canEatItem(ItemStack itemstack) {
        return itemstack.m_204117_(ItemTags.f_13156_);
    }

    @Override
    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
        // The flag is set before the stack is touched, so feeding again while isLookingForMate is
        // true consumes nothing and shows no particles. On a level that is not a ServerLevel,
        // nothing happens at all, including the flag.
        if (!isLookingForMate) {
            Level lvl = m_9236_();
            if (lvl instanceof ServerLevel serverLevel) {
                isLookingForMate = true;
                stack.m_41774_(1);
                player.m_21008_(hand, stack);
                for (int i = 0; i < 5; ++i) {
                    double d0 = f_19796_.m_188583_() * 0.02D;
                    double d1 = f_19796_.m_188583_() * 0.02D;
                    double d2 = f_19796_.m_188583_() * 0.02D;
                    serverLevel.m_8767_(ParticleTypes.f_123750_, this.m_20208_(1.0D), this.m_20187_() + 0.5D, this.m_20262_(1.0D), 1, d0, d1, d2, 0.0D);
                }
            }
        }
    }

    @Override
    protected void jsDropCustomDeathLoot(DamageSource source, boolean recentlyHit) {
            // Drops eggs whatever the damage source or recentlyHit value.
            m_19983_(new ItemStack(JSItems.ALLIGATOR_EGG.get(), f_19796_.m_188503_(3) + 1));
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // The threat sound plays if either m_5448_() or getFleeTarget() is non-null. Only with
        // both null does it use the living sound.
        if(m_5448_() == null && this.getFleeTarget() == null)
            return JSAnimalSounds.ALLIGATOR_LIVING.get();
        return JSAnimalSounds.ALLIGATOR_THREAT.get();
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.ALLIGATOR_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.ALLIGATOR_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.ALLIGATOR_HURT.get();
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return false;
    }
}
