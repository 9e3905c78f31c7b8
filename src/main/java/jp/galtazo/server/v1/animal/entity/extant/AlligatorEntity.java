/*
 * Defines an amphibious alligator that lays eggs now and then on the server while a game rule
 * allows it, and that starts looking for a mate when a player feeds it fish. It drops extra eggs
 * on death. Its behaviour comes from the tasks registered in addTasksToController. Its ambient
 * call switches to a threat sound whenever it has a target or something to flee. Natural spawning
 * follows the surface-water animal rules.
 */
package jp.galtazo.server.v1.animal.entity.extant;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class AlligatorEntity extends JSAmphibiousBase {

	/**
	 * Ticks left until the next egg, drawn from 5000 to 9999 and drawn again the same way after
	 * each egg.
	 */
	public int eggTime = random.nextInt(5000) + 5000;
	
	public AlligatorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
	}

	@Override
   public void aiStep() {
      super.aiStep();
      if (this.level().getGameRules().getBoolean(JSCommon.CHICKEN_EGG_DROP)) {
         // The decrement is last in the condition, so the countdown only advances while the rule
         // is on, on the server, for a living adult. Clients, babies and dead alligators keep
         // their current value.
         if (!this.level().isClientSide && this.isAlive() && !this.isBaby() && --this.eggTime <= 0) {
            // The pitch is 1.0 plus a random offset between -0.2 and 0.2, so it lands between 0.8
            // and 1.2.
            this.playSound(SoundEvents.CHICKEN_EGG, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            this.spawnAtLocation((ItemLike) JSV1Items.ALLIGATOR_EGG.get());
            this.gameEvent(GameEvent.ENTITY_PLACE);
            this.eggTime = this.random.nextInt(5000) + 5000;
         }
      }
   }

	@Override
	protected void customServerAiStep() {
		super.customServerAiStep();
	}

	@Override
   protected boolean canEatItem(ItemStack stack) {
      return stack.is(ItemTags.FISHES);
   }
	   
	@Override
   protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
      // Feeding an alligator that is already looking for a mate does nothing and keeps the item.
      // The client also skips this block, so the stack shrinks only once, on the server.
      if (!this.isLookingForMate && level() instanceof ServerLevel serverLevel) {
         this.isLookingForMate = true;
         stack.shrink(1);
         // Writes the shrunk stack back into the same hand so the player's inventory shows the
         // item was used.
         player.setItemInHand(hand, stack);
         // Sends five heart particles at random points around the body, each with a small Gaussian
         // spread of about 0.02.
         for(int i = 0; i < 5; ++i) {
            double d0 = random.nextGaussian() * 0.02D;
            double d1 = random.nextGaussian() * 0.02D;
            double d2 = random.nextGaussian() * 0.02D;
            serverLevel.sendParticles(ParticleTypes.HEART, getRandomX(1.0D), getRandomY() + 0.5D, getRandomZ(1.0D), 1, d0, d1, d2, 0);
         }
      }
   }
	
	/**
	 * Following, floating, fleeing, strolling, resting and mating go to the main controller, while
	 * target selection goes to the separate combatTargeting controller. Fleeing gets 30 and
	 * strolling gets the range (10, 6).
	 */
	protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
		controller.registerTask(new JSCombatFollowTask(this));
		controller.registerTask(new JSFloatTask(this));
		controller.registerTask(new JSFleeTask(this, 30));
		controller.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
		controller.registerTask(new JSRestTask(this));
		controller.registerTask(new JSMateTask(this));
		combatTargeting.registerTask(new JSTargetTask(this, true));
	}

	@Override
   protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damagesource, boolean flag) {
      super.dropCustomDeathLoot(serverLevel, damagesource, flag);
      // On top of the base loot, drops a stack of 1 to 3 eggs, since nextInt(3) yields 0 to 2.
      spawnAtLocation(new ItemStack(JSV1Items.ALLIGATOR_EGG.get(), random.nextInt(3) + 1));
   }

	public static boolean canSpawn(EntityType<? extends Entity> ent, ServerLevelAccessor level, MobSpawnType reason,
	BlockPos pos, RandomSource random) {
		return checkSurfaceWaterAnimalSpawnRules(ent, level, reason, pos, random);
	}
	
	@Nullable
   protected SoundEvent getAmbientSound() {
		// The living call plays only when there is neither an attack target nor a flee target;
		// either one switches it to the threat call.
		if(getTarget() == null && getFleeTarget() == null) return JSV1Sounds.ALLIGATOR_LIVING.get();
      return JSV1Sounds.ALLIGATOR_THREAT.get();
   }

	@Override
    @Nullable
   protected SoundEvent getAttackSound(){
      return JSV1Sounds.ALLIGATOR_ATTACK.get();
   }
	
	@Nullable
    protected SoundEvent getDeathSound() {
    	return JSV1Sounds.ALLIGATOR_DEATH.get();
    }
    
	@Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
    	return JSV1Sounds.ALLIGATOR_HURT.get();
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
