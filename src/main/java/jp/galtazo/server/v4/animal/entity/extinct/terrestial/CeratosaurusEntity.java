/*
 * Server-side entity for the ceratosaurus, built on JSAnimalBase. It registers its AI tasks on two
 * controllers and overrides the attack animation length, shake values, step height, step cadence
 * and the four sounds it plays. Each sound getter returns a fixed event that does not depend on
 * the entity's state.
 */
package jp.galtazo.server.v4.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v4.sound.JSV4Sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class CeratosaurusEntity extends JSAnimalBase {
	public CeratosaurusEntity(EntityType<? extends PathfinderMob> entity, Level level) {
		super(entity, level);
	}

	@Override
	protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
		controller.registerTask(new JSFloatTask(this));
		controller.registerTask(new JSFleeTask(this, 15));

		// The stroll range is 22 and 18, and water is searched for up to 128. The flee task is
		// given 15.
		controller.registerTask(new JSRandomStrollTask(this).setRange(22, 18));

		controller.registerTask(new JSFindFoodTask(this));
		controller.registerTask(new JSFindWaterTask(this).setRange(128));
		controller.registerTask(new JSHerdCombatFollowTask(this));

		controller.registerTask(new JSRevengeOrRunTask(this));

		controller.registerTask(new JSRestTask(this));

		controller.registerTask(new JSAttackFenceTask(this));

		combatTargeting.registerTask(new JSTargetTask(this,true));
	}

	@Override
	protected int attackAnimLength() {
		// The attack animation lasts 30, and the shake effect uses length 12, amount 0.9 and
		// distance 60.
		return 30;
	}

	@Override
	public int shakeLength() {
		return 12;
	}

	@Override
	public float shakeAmount() {
		return 0.9f;
	}

	@Override
	public float shakeDistance() {
		return 60.0f;
	}

	@Override
	public float maxUpStep() {
		// Babies always get a step height of 1.0. Other stages interpolate from 1.0 to 2.0 by
		// growth percentage, so a percentage of 0.5 gives 1.0 + 0.5 * 1.0 = 1.5.
		return this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY
				? Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1.0F, 2.0F) : 1.0F;
	}

	@Override
	protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
		// No footstep sound plays while stalking. Otherwise the medium step sound plays at volume
		// 4.0 with the voice pitch.
		if (this.isStalking())
			return;

		this.playSound(JSSounds.MEDIUM_STEP.get(), 4.0F, this.getVoicePitch());
	}

	@Override
	protected float nextStep() {
		float speed = this.getSpeed();

		// The next step is scheduled further ahead at higher speed, so steps come less often in
		// distance terms. For example, a speed of 0.2 places the next step 2.2 beyond the current
		// moveDist.
		return this.moveDist + 11.0F * speed;
	}

	@Nullable
	@Override
	protected SoundEvent getAttackSound() {
		// A roar is used as the attack sound. This entity, unlike CorythosaurusEntity, overrides
		// getAttackSound.
		return JSV4Sounds.CERATOSAURUS_ROAR.get();
	}

	@Nullable
	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return JSV4Sounds.CERATOSAURUS_HURT.get();
	}

	@Nullable
	@Override
	protected SoundEvent getDeathSound() {
		return JSV4Sounds.CERATOSAURUS_DEATH.get();
	}

	@Nullable
	@Override
	protected SoundEvent getAmbientSound() {
		return JSV4Sounds.CERATOSAURUS_LIVING.get();
	}
}
