/*
 * Defines an amphibious alligator mob that drops an alligator egg on a randomized server-side
 * countdown while it is an adult and the egg-drop game rule is on, and drops one to three more
 * eggs when it dies. A player feeding it fish sets the inherited mate-seeking flag once, uses up
 * one item and shows hearts. Its behavior comes from tasks registered into two controllers, and
 * its ambient call switches to a threat sound whenever it has an attack or flee target.
 */
package jp.galtazo.server.animal.entity.extant.terrestial.v1;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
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

import travelers.server.animal.entity.task.TravelerTaskController;

public class AlligatorEntity extends JSAmphibiousBase {
    /**
     * Ticks left until the next egg, 5000 to 9999, since nextInt(5000) yields 0 to 4999. The
     * entity's random is usable here because field initializers run after the superclass
     * constructor has finished.
     */
    public int eggTime = random.nextInt(5000) + 5000;

    public AlligatorEntity(EntityType<? extends PathfinderMob> type, Level level)
    {
        super(type, level);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // The decrement comes last, so short-circuiting skips it whenever an earlier check fails:
        // the countdown only advances on the server for a living adult while the rule is on.
        // Starting from 5000, the egg drops on the 5000th such tick.
        if (this.level().getGameRules().getBoolean(JSCommon.CHICKEN_EGG_DROP) && !this.level().isClientSide && this.isAlive() && !this.isBaby() && --this.eggTime <= 0) {
            // Pitch is 1 plus 0.2 times the difference of two uniform floats, so it lies between
            // 0.8 and 1.2 and clusters near 1.
            this.playSound(SoundEvents.CHICKEN_EGG, 1F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1F);
            this.spawnAtLocation(JSItems.ALLIGATOR_EGG.get());
            this.gameEvent(GameEvent.ENTITY_PLACE);
            // Rearms the countdown with a fresh draw of 5000 to 9999 ticks.
            this.eggTime = random.nextInt(5000) + 5000;
        }
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
    }

    @Override
    protected boolean canEatItem(ItemStack stack) { return stack.is(ItemTags.FISHES); }

    @Override
    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack itemStack) {
        // Acts only when the mate flag is not already set and only on a server level, so feeding
        // it again while the flag is set costs the player nothing.
        if(!this.isLookingForMate && this.level() instanceof ServerLevel level) {
            this.isLookingForMate = true;
            itemStack.shrink(1);
            player.setItemInHand(hand, itemStack);
            for(int i = 0; i < 5; ++i) {
                double velX = this.random.nextGaussian() * 0.02D;
                double velY = this.random.nextGaussian() * 0.02D;
                double velZ = this.random.nextGaussian() * 0.02D;
                // Each of the five hearts gets its own Gaussian jitter with standard deviation
                // 0.02 per axis, placed half a block above a random height within the body.
                level.sendParticles(ParticleTypes.HEART, this.getRandomX(1.0D), this.getRandomY() + 0.5D, this.getRandomZ(1.0D), 1, velX, velY, velZ, 0.0D);
            }
        }
    }

    protected void addTasksToController(TravelerTaskController main, TravelerTaskController combatTargeting) {
        main.registerTask(new JSCombatFollowTask(this));
        main.registerTask(new JSFloatTask(this));
        main.registerTask(new JSFleeTask(this, 30));
        main.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        main.registerTask(new JSRestTask(this));
        main.registerTask(new JSMateTask(this));
        // Only the targeting task goes into the second controller, and the rest share the main
        // one.
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit)
    {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        // Adds one to three eggs on every death, whatever the age or the egg game rule, since
        // nextInt(3) gives 0 to 2.
        this.spawnAtLocation(new ItemStack(JSItems.ALLIGATOR_EGG.get(), this.random.nextInt(3) + 1));
    }

    public static boolean canSpawn(EntityType<? extends Entity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Placement defers entirely to the inherited surface-water spawn check, with no light or
        // ground test added here.
        return checkSurfaceWaterAnimalSpawnRules(type, level, spawnType, pos, random);
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // The living call plays only when both the attack target and the flee target are null;
        // either one being present switches it to the threat call.
        return this.getTarget() == null && (this.getFleeTarget() == null) ? JSAnimalSounds.ALLIGATOR_LIVING.get() : JSAnimalSounds.ALLIGATOR_THREAT.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.ALLIGATOR_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.ALLIGATOR_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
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
