/*
 * Defines an ostrich that lays eggs now and then on the server while a game rule allows it, and
 * that starts looking for a mate when a player feeds it seeds. It drops extra eggs on death. Its
 * footsteps are spaced by speed and muted while stalking. Its ambient call switches to a threat
 * sound when it has a target or something to flee. Spawning uses the same block-tag and light
 * checks as the goat.
 */
package jp.galtazo.server.v1.animal.entity.extant;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class OstrichEntity extends JSAnimalBase {

	/**
	 * Ticks left until the next egg, drawn from 6000 to 11999 and drawn again the same way after
	 * each egg.
	 */
	private int eggTime = this.random.nextInt(6000) + 6000;
	
	public OstrichEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (this.level().getGameRules().getBoolean(JSCommon.CHICKEN_EGG_DROP)) {
	         // The decrement is last in the condition, so only a living adult on the server counts
	         // down, and only while the game rule is on.
	         if (!this.level().isClientSide && this.isAlive() && !this.isBaby() && --this.eggTime <= 0) {
	            // Pitch is 1.0 plus a random offset in -0.2 to 0.2, giving 0.8 to 1.2.
	            this.playSound(SoundEvents.CHICKEN_EGG, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
	            this.spawnAtLocation((ItemLike) JSV1Items.OSTRICH_EGG.get());
	            this.gameEvent(GameEvent.ENTITY_PLACE);
	            this.eggTime = this.random.nextInt(6000) + 6000;
	         }
	      }
	}

	/**
	 * All tasks, including herd combat following and revenge-or-run, go to the main controller;
	 * combatTargeting gets nothing here.
	 */
	protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
		controller.registerTask(new JSFloatTask(this));
		controller.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
		controller.registerTask(new JSRevengeOrRunTask(this));
		controller.registerTask(new JSHerdCombatFollowTask(this));
		controller.registerTask(new JSFleeTask(this, 45));
		controller.registerTask(new JSMateTask(this));
	}
	
	@Override
   protected boolean canEatItem(ItemStack stack) {
      // Any item in the villager-plantable seeds tag counts as food, not a single item.
      return stack.is(ItemTags.VILLAGER_PLANTABLE_SEEDS);
   }

	@Override
   protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
      // Only the first feeding while not already seeking a mate is used: one item is consumed on
      // the server and five heart particles are sent.
      if (!this.isLookingForMate && level() instanceof ServerLevel serverLevel) {
         this.isLookingForMate = true;
         stack.shrink(1);
         player.setItemInHand(hand, stack);
         for(int i = 0; i < 5; ++i) {
            double d0 = random.nextGaussian() * 0.02D;
            double d1 = random.nextGaussian() * 0.02D;
            double d2 = random.nextGaussian() * 0.02D;
            serverLevel.sendParticles(ParticleTypes.HEART, getRandomX(1.0D), getRandomY() + 0.5D, getRandomZ(1.0D), 1, d0, d1, d2, 0);
         }
      }
   }
   
	@Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
		// A stalking ostrich makes no footstep sound. Otherwise a small step plays at half volume,
		// pitched 0.1 below its voice pitch.
		if (isStalking()) return;
        this.playSound(JSSounds.SMALL_STEP.get(), 0.5f, getVoicePitch() - 0.1f);
    }
    
	@Override
    protected float nextStep() {
        float speed = getSpeed();
        // The next step is scheduled 6 times the current speed past moveDist. For example, speed
        // 0.25 puts it 1.5 ahead and speed 0.5 puts it 3.0 ahead, so faster ostriches step less
        // often per distance covered.
        return this.moveDist + 6.0f * speed;
	}

	@Override
   protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damagesource, boolean flag) {
      super.dropCustomDeathLoot(serverLevel, damagesource, flag);
      // Adds a stack of 1 to 3 eggs after the base loot, since nextInt(3) yields 0 to 2.
      spawnAtLocation(new ItemStack(JSV1Items.OSTRICH_EGG.get(), random.nextInt(3) + 1));
   }
	
	@Nullable
   protected SoundEvent getAmbientSound() {
		// The idle call plays only when there is neither an attack target nor a flee target;
		// either one switches it to the threat call.
		if(getTarget() == null && getFleeTarget() == null) return JSV1Sounds.OSTRICH_IDLE.get();
      return JSV1Sounds.OSTRICH_THREAT.get();
   }

	@Override
    @Nullable
   protected SoundEvent getAttackSound(){
      return JSV1Sounds.OSTRICH_ATTACK.get();
   }
	
	@Nullable
    protected SoundEvent getDeathSound() {
    	return JSV1Sounds.OSTRICH_DEATH.get();
    }
    
	@Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
    	return JSV1Sounds.OSTRICH_HURT.get();
    }
    
	public static boolean canSpawn(EntityType<? extends Entity> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		// The block below must always be in ANIMALS_SPAWNABLE_ON, and light only matters for spawn
		// types that do not ignore it. Raw brightness must be above 8.
		boolean flag = MobSpawnType.ignoresLightRequirements(spawnType) || isBrightEnoughToSpawn(level, pos);
		boolean state = level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
		return state && flag;
	}

	protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
		return level.getRawBrightness(pos, 0) > 8;
	}
}
