/*
 * Defines a large aquatic predator with amphibious move control and navigation. It keeps its air
 * topped up and registers strolling, food finding, fleeing, moving back to water, combat following
 * and leaping-out-of-water tasks, plus a separate targeting task. Each attack also sweeps a box in
 * front of it and hurts every other living entity inside that is not a Tylosaurus. A synced
 * leaping flag backs the IJSLeapingEntity getter and setter.
 */
package jp.galtazo.server.animal.entity.extinct.aquatic.v1;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.nav.JSAmphibiousNavigation;
import jp.galtazo.server.animal.entity.obj.tasks.combat.AquaticCombatFollow;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.LeapOutOfWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.TyloMoveToWaterTask;
import jp.galtazo.server.entity.obj.other.IJSLeapingEntity;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.control.TravelersAmphibiousMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.task.TravelerTaskController;

public class TylosaurusEntity extends JSAquaticBase implements IJSLeapingEntity {

	/**
	 * Public synced flag, defined in defineSynchedData with false as the default and read and
	 * written through isLeaping and setLeaping.
	 */
	public static final EntityDataAccessor<Boolean> leaping = SynchedEntityData.defineId(TylosaurusEntity.class, EntityDataSerializers.BOOLEAN);
	
	public TylosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
		// Assigned after the super constructor has run, so this amphibious controller is the one
		// the entity uses.
		this.moveController = new TravelersAmphibiousMoveControl(this, 20, 20, 1.0f, 0.2f);
	}
	
	@Override
	protected TravelersPathNavigation createNavigationController(Level level) {
		// The false flag is passed through to the amphibious navigation unchanged.
		return new JSAmphibiousNavigation(this, level, false);
	}
	
	@Override
	protected void handleAirSupply(int airSupply) {
		// Ignores the incoming value and resets air to 300 each time the base calls this, so the
		// air supply never runs down.
		this.setAirSupply(300);
	}
	
	@Override
	@Nullable
	public SoundEvent getAmbientSound() {
		return JSAnimalSounds.TYLOSAURUS_LIVING.get();
	}

	@Override
	@Nullable
	public SoundEvent getDeathSound() {
		return JSAnimalSounds.TYLOSAURUS_DEATH.get();
	}
	
	@Override
	@Nullable
	public SoundEvent getHurtSound(DamageSource damageSourceIn) {
		return JSAnimalSounds.TYLOSAURUS_HURT.get();
	}
	
	@Override
	public void aiStep() {
		super.aiStep();
	}
	
	@Override
	protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
		controller.registerTask(new JSRandomStrollTask(this).setRange(32, 16).setYVariation(8));
		controller.registerTask(new JSFindFoodTask(this));
		controller.registerTask(new JSFleeTask(this, 15));
		controller.registerTask(new TyloMoveToWaterTask(this));
		controller.registerTask(new AquaticCombatFollow(this));
		controller.registerTask(new LeapOutOfWaterTask(this));
		// Target selection goes on the separate combatTargeting controller, not the main task
		// controller.
		combatTargeting.registerTask(new JSTargetTask(this, true));
	}
	
	@Override
	protected int attackAnimLength() {
		return 15;
	}
	
	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
		super.defineSynchedData(builder);
		builder.define(leaping, false);
	}
	
	@Override
	protected double getUpLift() {
		return 0.035d;
	}
	
	@Override
	public void actuallyAttack(Entity target) {
		super.actuallyAttack(target);
		// After the normal attack, sweeps a box 5 wide and 6 tall, pushed forward by the entity's
		// own width.
		this.doSweepAttack(this, 5.0f, 6.0f, this.getBbWidth());
	}
	
	public void doSweepAttack(Entity attacker, float width, float height, float depth) {
		// The look vector only moves the box centre. The box stays axis-aligned, so width is
		// applied on both x and z whatever the facing. For example, at (0,64,0) looking along +x
		// with depth 2 and height h, the centre is (1, 64+h/2, 0), and x spans -1.5 to 3.5 while z
		// spans -2.5 to 2.5.
		var dir = attacker.getLookAngle().normalize();
		var center = attacker.position()
				.add(dir.scale(depth / 2.0))
				.add(0, attacker.getBbHeight() / 2.0, 0);

		var box = new AABB(
				center.x - width / 2.0,
				center.y - height / 2.0,
				center.z - width / 2.0,
				center.x + width / 2.0,
				center.y + height / 2.0,
				center.z + width / 2.0
		);

		// The predicate drops the attacker itself from the list.
		List<LivingEntity> targets = attacker.level().getEntitiesOfClass(
				LivingEntity.class,
				box,
				e -> e != attacker
		);

		for (var target : targets) {
			// Entities of the same type as this one are skipped, so other Tylosaurus in the box
			// are not hurt.
			if(target.getType() != this.getType()){
				this.doHurtTarget(target);
			}
		}
	}
	
	@Override
	public boolean isLeaping() {
		return this.entityData.get(leaping);
	}

	@Override
	public void setLeaping(boolean isLeaping) {
		this.entityData.set(leaping, isLeaping);
	}
	
	@Override
	public void onLeap() {}
}
