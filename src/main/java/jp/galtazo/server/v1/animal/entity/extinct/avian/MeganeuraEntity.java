/*
 * Makes a giant insect that moves as a swimmer while it is not adult and as a flier once it is
 * adult. Each aiStep reads the growth stage: a non-adult lazily gets aquatic navigation and a
 * smooth swim move control and loses the flying flag, while the first adult tick discards both and
 * restores the flying controls. travel, getAirSupply, isPushedByFluid and getWaterSlowDown branch
 * on the same stage. On the server it also pulls the body down when its eyes leave water and, in
 * liquid, nudges vertical velocity toward the next path node.
 */
package jp.galtazo.server.v1.animal.entity.extinct.avian;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.nav.JSAquaticNavigation;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.animal.entity.obj.task.MeganeuraFloatTask;
import jp.galtazo.server.v1.animal.entity.obj.task.MeganeuraFoodTask;
import jp.galtazo.server.v1.sound.JSV1Sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.control.TravelersSmoothSwimMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.task.TravelerTaskController;

public class MeganeuraEntity extends JSAvianBase {
    /**
     * aiStep creates this lazily while the animal is not adult and clears it once it is adult;
     * when both aquatic fields are null, aiStep knows the adult flying controls are already back
     * in place.
     */
    private JSAquaticNavigation aquaticNavigation;
    private TravelersSmoothSwimMoveControl aquaticControl;

    public MeganeuraEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // This is only the starting WATER malus: aiStep sets it to 0 on any tick that finds a
        // non-adult, and onGrowthStageChange puts -1 back on reaching adulthood.
        this.setPathfindingMalus(TravelersPathType.WATER, -1F);
        this.setPathfindingMalus(TravelersPathType.WATER_BORDER, 0F);
    }

    @Override
    protected void actuallyAttack(Entity pendingTarget) {
        super.actuallyAttack(pendingTarget);
        // Each attack that reaches this method adds 500 to the metabolism's food, after the base
        // attack logic has run.
        this.getModules().getMetabolismModule().addFood(500);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this, 20));
        controller.registerTask(new JSFleeTask(this, 50));
        controller.registerTask(new JSRandomStrollTask(this));
        controller.registerTask(new MeganeuraFloatTask(this));
        controller.registerTask(new MeganeuraFoodTask(this));
        controller.registerTask(new JSCombatFollowTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, false));
    }

    @Override
    public int getDistanceOfGround() {
        return 5;
    }

    @Override
    public void travel(@NotNull Vec3 travelVector) {
        // A non-adult in water on the server skips the base travel and uses a simple swim step;
        // clients and adults fall through to the base.
        if (isInWater() && getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
            if (!this.level().isClientSide && this.isInWater()) {
                this.moveRelative(this.getSpeed(), travelVector);
                this.move(MoverType.SELF, this.getDeltaMovement());
                // Velocity keeps 60% each tick and then sinks by 0.005, so a vertical speed of 0.1
                // becomes 0.06 and then 0.055.
                this.setDeltaMovement(this.getDeltaMovement().scale(0.6D));
                this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.005D, 0.0D));
            } else {
                super.travel(travelVector);
            }
        } else {
            super.travel(travelVector);
        }
    }

    @Override
    public void onGrowthStageChange(AnimalGrowthStage newStage) {
        if (newStage == AnimalGrowthStage.ADULT) {
            this.setPathfindingMalus(TravelersPathType.WATER, -1.0F);
        }
        super.onGrowthStageChange(newStage);
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        if (this.isFlying() && !this.isBaby()) {
            return JSV1Sounds.MEGANEURA_FLIGHT_LOOP.get();
        }
        return null;
    }

    @Override
    public int getAirSupply() {
        // A non-adult always reports a full air supply, so it can stay under water; an adult uses
        // the real value.
        return this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT ? super.getAirSupply() : this.getMaxAirSupply();
    }

    @Override
    public boolean shouldSleep() {
        return false;
    }

    @Override
    public boolean isPushedByFluid() {
        return this.isDead() && getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT;
    }

    @Override
    public boolean disableFlyTransitions() {
        return getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
            if (this.getPathfindingMalus(TravelersPathType.WATER) != 0) {
                this.setPathfindingMalus(TravelersPathType.WATER, 0.0F);
            }
            if (aquaticNavigation == null) aquaticNavigation = new JSAquaticNavigation(this, this.level(), false);

            if (this.navigationController != aquaticNavigation) {
                // The FLYING flag is cleared only when the animal switches to aquatic navigation,
                // so a non-adult is not left in flight mode.
                this.entityData.set(FLYING, false);
                this.navigationController = aquaticNavigation;
            }

            if (aquaticControl == null)
                aquaticControl = new TravelersSmoothSwimMoveControl(this, 85, 10, 0.02F, 0.1F, true);

            if (this.moveController != aquaticControl) {
                this.moveController = aquaticControl;
            }
        } else {
            // If both fields are null, the adult controls are already installed and only the malus
            // and stamina upkeep run. Otherwise this is the first adult tick after the aquatic
            // stage, and the else branch drops the swim objects and reinstalls the flying move
            // control and navigation.
            if (aquaticNavigation == null && aquaticControl == null) {
                if (this.getPathfindingMalus(TravelersPathType.WATER) != -1.0F) {
                    this.setPathfindingMalus(TravelersPathType.WATER, -1.0F);
                }

                // On the ground, a nextFloat above 0.887 gives about an 11.3% chance each tick to
                // reset stamina to 1.
                if (onGround() && random.nextFloat() > 0.887f) this.stamina = 1f;
            } else {
                aquaticNavigation = null;
                aquaticControl = null;
                this.moveController = this.flyingMoveControl;
                this.navigationController = this.getFlyingPathNavigation();
            }
        }


        if (!this.level().isClientSide) {
            if (!this.isEyeInFluid(FluidTags.WATER))
                this.setDeltaMovement(this.getDeltaMovement().add(0, -0.0225, 0));

            TravelersPathNavigation navigator = this.getNavigationController();

            TravelersPath path = navigator.getPath();
                if (this.isInLiquid() || this.isInWater() || this.wasEyeInWater) {
                    // The lift added after checkForCollide equals the 0.0225 pull applied when the
                    // eyes are out of water, so when both apply the vertical change nets to zero.
                    if (this.checkForCollide()) {
                        this.setDeltaMovement(this.getDeltaMovement().add(0, 0.0225, 0));
                    }
                    if (path != null && !path.isDone()) {
                        var nextPos = path.getNextNodePos();
                        if (navigator.isStuck()) navigator.stop();
                        var y = nextPos.getY();
                        var difference = y - this.getBlockY();
                        // Steering toward the next node works like this: a node two blocks up
                        // (difference 2) adds 0.04, a node one block up adds 0.02, a node on the
                        // same level adds nothing, and lower nodes mirror this downward.
                        if (y > this.getBlockY()) {
                            this.setDeltaMovement(this.getDeltaMovement().add(0, difference > 1 ? this.getUpLift() * 2 : this.getUpLift(), 0));
                        } else if (y < this.getBlockY()) {
                            this.setDeltaMovement(this.getDeltaMovement().add(0, difference < -1 ? -this.getUpLift() * 2 : -this.getUpLift(), 0));
                        }
                        this.getLookControl().setLookAt(nextPos.getCenter());
                    }
                }

        }
    }

    @Override
    protected boolean hoversInPlace() {
        return true;
    }

    @Override
    protected float getWaterSlowDown() {
        return getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT ? 0.1F : 0.8f;
    }

    private double getUpLift() {
        // This is the base vertical step for path steering in aiStep; it is doubled to 0.04 when
        // the next node is more than one block away vertically.
        return 0.02;
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.MEGANEURA_DEATH.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV1Sounds.MEGANEURA_DEATH.get();
    }
}
