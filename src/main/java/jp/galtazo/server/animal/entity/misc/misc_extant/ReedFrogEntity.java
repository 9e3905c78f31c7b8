/*
 * Reed frog mob built on JSAmphibiousBase. It reuses the amphibian spawn rules and lays a FROG_EGG
 * on an eggTime countdown in aiStep. It starts seeking a mate when a player hand-feeds it a
 * MOSQUITO. Its overrides give constant answers for sleeping, sinking, shallow swimming and air
 * use, and only BABY-stage frogs die instantly.
 */
package jp.galtazo.server.animal.entity.misc.misc_extant;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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

public class ReedFrogEntity extends JSAmphibiousBase {
    /**
     * Same countdown scheme as the ostrich's, but on a base of 3000 plus m_188503_(3000),
     * restarted after every egg.
     */
    private int eggTime = this.f_19796_.m_188503_(3000) + 3000;

    public ReedFrogEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean canSpawn(EntityType<? extends Entity> reedFrogEntityEntityType, ServerLevelAccessor serverLevelAccessor,
                                   MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        return checkAmphibianSpawnRules(reedFrogEntityEntityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
    }

    @Override
    public void m_8107_() { // aiStep
        super.m_8107_();
        // eggTime is decremented only when all earlier conditions pass, because the pre-decrement
        // sits last in the && chain; an egg drops once it reaches zero or below.
        if (this.m_9236_().m_46469_().m_46207_(JSCommon.CHICKEN_EGG_DROP) && !this.m_9236_().f_46443_ && this.m_6084_() && !this.m_6162_() && --this.eggTime <= 0) {
            this.m_5496_(SoundEvents.f_11752_, 1.0f, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 1.0f);
            this.m_19998_(JSItems.FROG_EGG.get());
            this.m_146850_(GameEvent.f_157810_);
            this.eggTime = this.f_19796_.m_188503_(3000) + 3000;
        }
    }

    @Override
    protected boolean canEatItem(ItemStack itemstack) {
        // Only the MOSQUITO item is accepted, not a tag.
        return itemstack.m_150930_(JSItems.MOSQUITO.get());
    }

    @Override
    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
        // Acts at most once while the flag stays set, since nothing here resets isLookingForMate;
        // on a non-ServerLevel, or when already looking for a mate, the stack is left unchanged.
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
    public boolean shouldSleep() {
        return false;
    }

    @Override
    public boolean shouldDieInstantly() {
        // Decided by growth stage alone: BABY returns true, every other stage false.
        return this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY;
    }

    @Override
    protected boolean sinkToBottom() {
        // This and the next two overrides are constants: the frog never sinks to the bottom, swims
        // shallow, and does not use air.
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return true;
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    protected void jsDropCustomDeathLoot(DamageSource damageSource, boolean recentlyHit) {
        // Death loot ignores the damage source and recentlyHit: one stack of FROG_EGG whose count
        // is m_188503_(3) + 1.
        this.m_19983_(new ItemStack(JSItems.FROG_EGG.get(), this.f_19796_.m_188503_(3) + 1));
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        // The same call sound is returned whatever the frog's state.
        return JSAnimalSounds.REED_FROG_CALL.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.REED_FROG_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.REED_FROG_HURT.get();
    }
}
