/*
 * Defines an ostrich mob that lays an ostrich egg on a randomized server-side countdown while it
 * is an adult and the egg-drop game rule is on, and drops one to three eggs on death. A player
 * feeding it seeds from the villager-plantable tag sets the mate-seeking flag once and shows
 * hearts. Its footsteps are silent while stalking and are otherwise spaced by its current speed,
 * and it spawns on animal-spawnable ground in enough light.
 */
package jp.galtazo.server.animal.entity.extant.terrestial.v1;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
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

import travelers.server.animal.entity.task.TravelerTaskController;

public class OstrichEntity extends JSAnimalBase {
    /**
     * Ticks until the next egg, 6000 to 11999, from nextInt(6000) plus 6000.
     */
    private int eggTime = random.nextInt(6000) + 6000;

    public OstrichEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // The decrement sits last, so short-circuiting stops it unless this is the server, the
        // ostrich is alive and adult, and the rule is on; babies and clients never advance it.
        // Starting from 6000, the egg comes after 6000 qualifying ticks.
        if (this.level().getGameRules().getBoolean(JSCommon.CHICKEN_EGG_DROP) && !this.level().isClientSide && this.isAlive() && !this.isBaby() && --this.eggTime <= 0) {
            // Pitch lies between 0.8 and 1.2 and clusters near 1, because it is 1 plus 0.2 times
            // the difference of two uniform floats.
            this.playSound(SoundEvents.CHICKEN_EGG, 1F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1F);
            this.spawnAtLocation(JSItems.OSTRICH_EGG.get());
            this.gameEvent(GameEvent.ENTITY_PLACE);
            // Rearms with a fresh draw of 6000 to 11999 ticks.
            this.eggTime = random.nextInt(6000) + 6000;
        }
    }

    protected void addTasksToController(TravelerTaskController main, TravelerTaskController combatTargeting) {
        main.registerTask(new JSFloatTask(this));
        main.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        main.registerTask(new JSRevengeOrRunTask(this));
        main.registerTask(new JSHerdCombatFollowTask(this));
        main.registerTask(new JSFleeTask(this, 45));
        main.registerTask(new JSMateTask(this));
    }

    @Override
    protected boolean canEatItem(ItemStack stack) {
        return stack.is(ItemTags.VILLAGER_PLANTABLE_SEEDS);
    }

    @Override
    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack itemStack) {
        // Acts only when no mate is being sought and only on the server, so repeat feeding while
        // the flag is set uses up no seeds.
        if(!this.isLookingForMate && this.level() instanceof ServerLevel level) {
            this.isLookingForMate = true;
            itemStack.shrink(1);
            player.setItemInHand(hand, itemStack);
            for(int i = 0; i < 5; ++i) {
                double velX = this.random.nextGaussian() * 0.02D;
                double velY = this.random.nextGaussian() * 0.02D;
                double velZ = this.random.nextGaussian() * 0.02D;
                // Five hearts, each with its own Gaussian jitter of standard deviation 0.02 per
                // axis, half a block above a random height within the body.
                level.sendParticles(ParticleTypes.HEART, this.getRandomX(1.0D), this.getRandomY() + 0.5D, this.getRandomZ(1.0D), 1, velX, velY, velZ, 0.0D);
            }
        }
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking suppresses the footstep sound entirely.
        if(this.isStalking()) {
            return;
        }

        // Plays at half volume with a pitch 0.1 below the voice pitch.
        this.playSound(JSSounds.SMALL_STEP.get(), 0.5f, this.getVoicePitch() - 0.1f);
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // The next footstep falls 6 times the current speed further along the walked distance, so
        // a faster ostrich steps less often per unit moved; at speed 0.25 that is one step every
        // 1.5 units of moveDist.
        return this.moveDist + 6.0f * speed;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit)
    {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        // Adds one to three eggs on every death, whatever the age or the egg game rule, since
        // nextInt(3) gives 0 to 2.
        this.spawnAtLocation(new ItemStack(JSItems.OSTRICH_EGG.get(), this.random.nextInt(3) + 1));
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // The threat call plays whenever there is an attack or flee target, and the idle call only
        // when both are null.
        return this.getTarget() == null && (this.getFleeTarget() == null) ? JSAnimalSounds.OSTRICH_IDLE.get() : JSAnimalSounds.OSTRICH_THREAT.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.OSTRICH_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.OSTRICH_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.OSTRICH_HURT.get();
    }

    public static boolean canSpawn(EntityType<? extends Entity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn types that the vanilla helper exempts skip the light test.
        boolean bright = MobSpawnType.ignoresLightRequirements(spawnType) || isBrightEnoughToSpawn(level, pos);
        // The block below the spawn position must be in the animal spawnable tag.
        boolean spawnableGround = level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
        return spawnableGround && bright;
    }

    protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
        // Raw brightness with no sky darkening subtracted must exceed 8, so levels 9 to 15 pass.
        return level.getRawBrightness(pos, 0) > 8;
    }
}
