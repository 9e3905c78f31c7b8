/*
 * Ostrich mob built on JSAnimalBase. Natural spawning needs a tagged block at pos.m_7495_() and,
 * unless a spawner is used, enough light. aiStep runs an eggTime countdown that drops an
 * OSTRICH_EGG and restarts. Feeding a tagged item from a player's hand switches on
 * isLookingForMate once. The ambient sound moves from idle to threat whenever a target or flee
 * target is set.
 */
package jp.galtazo.server.animal.entity.misc.misc_extant;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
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
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OstrichEntity extends JSAnimalBase {
    /**
     * Countdown to the next egg, counted in aiStep calls that pass every guard; it starts at 6000
     * plus m_188503_(6000) and restarts the same way after each egg.
     */
    private int eggTime = this.f_19796_.m_188503_(6000) + 6000;

    public OstrichEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean canSpawn(EntityType<? extends Entity> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawners skip only the light check; the block tag test below still applies to them.
        boolean flag = spawnType == MobSpawnType.SPAWNER || isBrightEnoughToSpawn(level, pos);

        boolean state = (level.m_8055_(pos.m_7495_())).m_204336_(BlockTags.f_184228_);
        return state && flag;
    }

    protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
        // Strictly greater than 8: a reading of 8 fails and 9 passes.
        return level.m_45524_(pos, 0) > 8;
    }

    @Override
    public void m_8107_() { // aiStep
        super.m_8107_();
        // The pre-decrement is the last operand of the &&, so eggTime only counts down on calls
        // where the egg flag, the f_46443_ check, m_6084_() and !m_6162_() all hold; otherwise it
        // keeps its value.
        if (this.m_9236_().m_46469_().m_46207_(JSCommon.CHICKEN_EGG_DROP) && !this.m_9236_().f_46443_ && this.m_6084_() && !this.m_6162_() && --this.eggTime <= 0) {
            this.m_5496_(SoundEvents.f_11752_, 1.0f, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 1.0f);
            this.m_19998_(JSItems.OSTRICH_EGG.get());
            this.m_146850_(GameEvent.f_157810_);
            // The restart is needed: without it eggTime would stay at or below zero and every
            // later passing call would drop another egg.
            this.eggTime = this.f_19796_.m_188503_(6000) + 6000;
        }
    }

    @Override
    public boolean getEyesClosed() {
        if (this.isStaticCreature)
            return false;
        if (this.isDead())
            return false;
        // Apart from m_5803_(), eyes are closed when f_19797_ % 40 is 0 to 4, which is 5 of every
        // 40 values, for example 80 to 84.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected boolean canEatItem(ItemStack itemstack) {
        return itemstack.m_204117_(ItemTags.f_279581_);
    }

    @Override
    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
        // Does nothing, and leaves the stack untouched, while isLookingForMate is already true or
        // the level is not a ServerLevel; nothing here sets the flag back to false.
        if (!this.isLookingForMate && m_9236_() instanceof ServerLevel serverLevel){
            this.isLookingForMate = true;
            stack.m_41774_(1);
            player.m_21008_(hand, stack);

            for(int i = 0; i < 5; ++i) {
                double d0 = this.f_19796_.m_188583_() * 0.02;
                double d1 = this.f_19796_.m_188583_() * 0.02;
                double d2 = this.f_19796_.m_188583_() * 0.02;
                serverLevel.m_8767_(ParticleTypes.f_123750_, m_20208_(1.0D), m_20187_() + (double)0.5F, m_20262_(1.0D), 1, d0, d1, d2, 0);
            }

        }
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // No footstep while isStalking(); otherwise the step sound plays at half volume with pitch
        // m_6100_() lowered by 0.1.
        if (isStalking())
            return;
        this.m_5496_(JSSounds.SMALL_STEP.get(), 0.5F, this.m_6100_() - 0.1F);
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // Grows linearly with m_6113_(): for a speed of 0.25 the result is f_19788_ + 1.5.
        return this.f_19788_ + 6.0F * speed;
    }

    @Override
    protected void jsDropCustomDeathLoot(DamageSource damageSource, boolean recentlyHit) {
        this.m_19983_(new ItemStack(JSItems.OSTRICH_EGG.get(), this.f_19796_.m_188503_(3) + 1));
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        // Fleeing counts too: the threat sound is returned if either a target or a flee target is
        // set, and idle only when both are null.
        if (this.m_5448_() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.OSTRICH_IDLE.get();
        } else {
            return JSAnimalSounds.OSTRICH_THREAT.get();
        }
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.OSTRICH_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.OSTRICH_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.OSTRICH_HURT.get();
    }
}
