/*
 * Defines a semi-aquatic frog mob on the amphibious base. On the server it lays egg items at
 * random intervals while a game rule is on, and it accepts only mosquitoes as food from a player;
 * feeding sets the inherited isLookingForMate flag. It registers its strolling, fleeing, flopping,
 * floating, combat and mating tasks with the task controller. It never sleeps, does not use air,
 * does not sink to the bottom, swims in shallow water and reports instant death only at the baby
 * growth stage.
 */
package jp.galtazo.server.animal.entity.extant.terrestial.v1;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.ReedFrogMeleeAttack;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.ReedFrogFlop;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class ReedFrogEntity extends JSAmphibiousBase {

	/**
	 * Ticks left until the next egg; it starts at a random value from 3000 to 5999.
	 */
	private int eggTime = random.nextInt(3000) + 3000;
	
	public ReedFrogEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
	}
	
	@Override
	public void aiStep() {
		super.aiStep();

		// The && chain short-circuits, so the countdown only decrements on the server, for a
		// living adult, while the rule is on. A baby's or a dead frog's timer stays frozen.
		if (this.level().getGameRules().getBoolean(JSCommon.CHICKEN_EGG_DROP) && !this.level().isClientSide() && this.isAlive() && !this.isBaby() && --this.eggTime <= 0) {
			// Pitch is 1.0 plus the difference of two random floats scaled by 0.2, so it lands
			// between 0.8 and 1.2.
			this.playSound(SoundEvents.CHICKEN_EGG, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
			this.spawnAtLocation(JSItems.FROG_EGG.get());
			this.gameEvent(GameEvent.ENTITY_PLACE);
			// Starts a fresh interval; for example, if nextInt returns 1200, the next egg comes in
			// 4200 ticks.
			this.eggTime = this.random.nextInt(3000) + 3000;
		}
		
	}
	
	@Override
	protected boolean canEatItem(ItemStack itemstack) {
		// Only the mosquito item passes this check; every other stack is rejected as food.
		return itemstack.is(JSItems.MOSQUITO.get());
	}
	
	@Override
	protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
		// A frog already seeking a mate, or the client side, returns before the stack is touched,
		// so repeat feeding does not use up mosquitoes.
		if (this.isLookingForMate || !(this.level() instanceof ServerLevel level)) {
			return;
		}
		this.isLookingForMate = true;
		// Takes one item and writes the shrunk stack back into the same hand.
		stack.shrink(1);
		player.setItemInHand(hand, stack);
		// Sends five single heart particles from the server, each with a small Gaussian velocity
		// (standard deviation 0.02 per axis).
		for (int i = 0; i < 5; i++) {
			double velX = random.nextGaussian() * 0.02;
			double velY = random.nextGaussian() * 0.02;
			double velZ = random.nextGaussian() * 0.02;
			level.sendParticles(ParticleTypes.HEART, this.getRandomX(1.0D), this.getRandomY() + 0.5D, this.getRandomZ(1.0D), 1, velX, velY, velZ, 0d);
		}
	}
	
	@Override
	protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
		controller.registerTask(new JSRandomStrollTask(this).setRange(8, 8));
		controller.registerTask(new JSFleeTask(this, 10));
		controller.registerTask(new ReedFrogFlop(this));
		controller.registerTask(new JSFloatTask(this));
		controller.registerTask(new JSRevengeOrRunTask(this));
		controller.registerTask(new ReedFrogMeleeAttack(this));
		controller.registerTask(new JSMateTask(this));
	}
	
	@Override
	public boolean shouldSleep() {
		return false;
	}
	
	@Override
	protected void dropCustomDeathLoot(ServerLevel pLevel, DamageSource damageSource, boolean pRecentlyHitIn) {
		super.dropCustomDeathLoot(pLevel, damageSource, pRecentlyHitIn);
		// Besides the base loot, it drops one to three eggs, because nextInt(3) gives 0–2 and 1 is
		// added.
		this.spawnAtLocation(new ItemStack(JSItems.FROG_EGG.get(), random.nextInt(3) + 1));
	}
	
	public static boolean canSpawn(EntityType<? extends Entity> type, ServerLevelAccessor levelAccessor, MobSpawnType spawnType, BlockPos blockPos, RandomSource rand) {
		// Uses the surface-water animal spawn check unchanged.
		return checkSurfaceWaterAnimalSpawnRules(type, levelAccessor, spawnType, blockPos, rand);
	}
	
	@Override
	@Nullable
	public SoundEvent getAmbientSound() {
		return JSAnimalSounds.REED_FROG_CALL.get();
	}

	@Override
	@Nullable
	public SoundEvent getDeathSound() {
		return JSAnimalSounds.REED_FROG_DEATH.get();
	}
	
	@Override
	@Nullable
	public SoundEvent getHurtSound(DamageSource damageSourceIn) {
		return JSAnimalSounds.REED_FROG_HURT.get();
	}
	
	@Override
	public boolean shouldDieInstantly() {
		// Only the BABY stage returns true; every later stage returns false.
		return this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY;
	}
	
	@Override
	protected boolean sinkToBottom() {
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
}
