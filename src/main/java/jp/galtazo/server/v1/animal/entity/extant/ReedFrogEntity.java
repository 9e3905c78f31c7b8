/*
 * Amphibious frog mob whose adults lay an egg item on a timer while a game rule is on, enter
 * breeding mode when a player feeds them a mosquito item, and drop 1 to 3 eggs on death. The egg
 * timer runs in aiStep on the server only. Feeding sets the inherited isLookingForMate flag, and
 * JSMateTask is registered alongside the other movement and combat tasks. It never sleeps, swims
 * shallow, does not sink, does not use air, and a baby-stage frog reports that it should die
 * instantly.
 */
package jp.galtazo.server.v1.animal.entity.extant;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.animal.entity.obj.task.ReedFrogFlop;
import jp.galtazo.server.v1.animal.entity.obj.task.ReedFrogMeleeAttack;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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

import travelers.server.animal.entity.task.TravelerTaskController;

public class ReedFrogEntity extends JSAmphibiousBase {

    /**
     * Ticks left until the next egg, drawn as 3000 to 5999 because nextInt(3000) yields 0 to 2999;
     * it is set the same way again after each egg.
     */
    private int eggTime = random.nextInt(3000) + 3000;

    public ReedFrogEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // The countdown only advances while the JSCommon.CHICKEN_EGG_DROP rule is true, so turning
        // the rule off pauses the timer at its current value.
        if (this.level().getGameRules().getBoolean(JSCommon.CHICKEN_EGG_DROP)) {
            // Short-circuit order matters: the pre-decrement runs only on the server for a living
            // adult, so clients and babies never consume the timer.
            if (!this.level().isClientSide && this.isAlive() && !this.isBaby() && --this.eggTime <= 0) {
                // Pitch is 1.0 plus (a - b) * 0.2 with a and b in [0, 1), giving a value between
                // 0.8 and 1.2.
                this.playSound(SoundEvents.CHICKEN_EGG, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
                this.spawnAtLocation(JSV1Items.FROG_EGG.get());
                this.gameEvent(GameEvent.ENTITY_PLACE);
                this.eggTime = this.random.nextInt(3000) + 3000;
            }
        }
    }

    @Override
    protected boolean canEatItem(ItemStack pItemStack) {
        // Only the mosquito item counts as food for this frog.
        return pItemStack.is(JSV1Items.MOSQUITO.get());
    }

    @Override
    protected void onEatFromPlayer(Player pPlayer, InteractionHand hand, ItemStack pItemStack) {
        // Feeding does nothing while the frog is already looking for a mate or on the client side;
        // the item is consumed only inside this branch.
        if (!isLookingForMate && level() instanceof ServerLevel serverLevel) {
            isLookingForMate = true;
            pItemStack.shrink(1);
            // The shrunk stack is written back into the same hand the player used.
            pPlayer.setItemInHand(hand, pItemStack);
            // Five hearts, each with its own Gaussian jitter of standard deviation 0.02 per axis.
            for (int i = 0; i < 5; i++) {
                double particleVelX = random.nextGaussian() * 0.02;
                double particleVelY = random.nextGaussian() * 0.02;
                double particleVelZ = random.nextGaussian() * 0.02;

                // Sent from the server level so nearby clients see the hearts, placed within the
                // body width and half a block above a random height on the body.
                serverLevel.sendParticles(ParticleTypes.HEART, this.getRandomX(1.0), this.getRandomY() + 0.5, this.getRandomZ(1.0), 1, particleVelX, particleVelY, particleVelZ, 0);
            }
        }
    }

    @Override
    protected void addTasksToController(TravelerTaskController mainController, TravelerTaskController targetingController) {
        // The wander range is 8 by 8; the tasks are registered on the main controller only, and
        // the targeting controller gets none.
        mainController.registerTask(new JSRandomStrollTask(this).setRange(8, 8));
        mainController.registerTask(new JSFleeTask(this, 10));
        mainController.registerTask(new ReedFrogFlop(this));
        mainController.registerTask(new JSFloatTask(this));
        mainController.registerTask(new JSRevengeOrRunTask(this));
        mainController.registerTask(new ReedFrogMeleeAttack(this));
        mainController.registerTask(new JSMateTask(this));
    }

    @Override
    public boolean shouldSleep() {
        // Always false, so the frog never sleeps.
        return false;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        // Adds 1 to 3 eggs (nextInt(3) + 1) on top of whatever the base loot drops.
        this.spawnAtLocation(new ItemStack(JSV1Items.FROG_EGG.get(), random.nextInt(3) + 1));
    }

    public static boolean canSpawn(EntityType<? extends Entity> pEntityType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos canSpawnPos, RandomSource pRandom) {
        // Spawning reuses the surface-water animal spawn check with every argument passed through
        // unchanged.
        return checkSurfaceWaterAnimalSpawnRules(pEntityType, pLevel, pSpawnType, canSpawnPos, pRandom);
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return JSV1Sounds.REED_FROG_CALL.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.REED_FROG_DEATH.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return JSV1Sounds.REED_FROG_HURT.get();
    }

    @Override
    public boolean shouldDieInstantly() {
        // True only when the growth stage module reports BABY; every other stage returns false.
        return this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY;
    }

    protected boolean sinkToBottom() {
        // The frog stays afloat instead of sinking to the bottom.
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        // Always true: the frog swims near the surface.
        return true;
    }

    protected boolean usesAir() {
        // Always false, so the frog does not use up air.
        return false;
    }
}
