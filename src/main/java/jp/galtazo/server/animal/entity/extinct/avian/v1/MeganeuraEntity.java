/*
 * Switches a flying creature between a water-bound life before adulthood and flight as an adult,
 * driven by the growth stage read on each call. Before adulthood, aiStep installs a lazily built
 * aquatic navigation and a smooth-swim move control, clears the flying flag and makes water free
 * to path through. It also steers vertically toward the next path node and applies a downward pull
 * when out of water. Once adult, aiStep drops those aquatic objects and restores the flying
 * controls, and the water malus goes back to -1. The overrides for travel, air supply, fluid
 * pushing and water slowdown branch on the same stage.
 */
package jp.galtazo.server.animal.entity.extinct.avian.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.nav.JSAquaticNavigation;
import jp.galtazo.server.animal.entity.obj.tasks.MeganeuraFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.MeganeuraFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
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
     * Non-null only while aiStep has last seen a non-adult, and set back to null together with
     * aquaticControl on the first adult tick.
     */
    private JSAquaticNavigation aquaticNavigation;
    private TravelersSmoothSwimMoveControl aquaticControl;

    public MeganeuraEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // The WATER malus set here holds only for adults, because aiStep resets it to 0 on every
        // non-adult tick.
        this.setPathfindingMalus(TravelersPathType.WATER, -1f);
        this.setPathfindingMalus(TravelersPathType.WATER_BORDER, 0f);

    }

    @Override
    protected void actuallyAttack(Entity pendingTarget) {
        super.actuallyAttack(pendingTarget);
        // Each attack that lands through the base logic also adds 500 to this entity's food store.
        this.getModules().getMetabolismModule().addFood(500);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this, 20));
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

        // Only a non-adult in water takes this path, and only on the server. It moves by speed
        // along the input vector, then scales velocity by 0.6 and adds a small sink. For example,
        // a velocity of (0.1, 0, 0) becomes (0.06, -0.005, 0). Every other case, client side
        // included, uses the base travel.
        if (this.isInWater() && this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
            if (!this.level().isClientSide && this.isInWater()) {
                this.moveRelative(this.getSpeed(), travelVector);
                move(MoverType.SELF, this.getDeltaMovement());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.6));
                this.setDeltaMovement(this.getDeltaMovement().add(0, -0.005, 0));
            } else super.travel(travelVector);
        } else super.travel(travelVector);
    }

    @Override
    public void onGrowthStageChange(AnimalGrowthStage newStage) {
        // aiStep also enforces this value on later adult ticks, so this call only makes the change
        // take effect at once.
        if (newStage == AnimalGrowthStage.ADULT) this.setPathfindingMalus(TravelersPathType.WATER, -1f);
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // The flight loop is the only ambient sound, and it plays only while flying and not a
        // baby; every other state is silent.
        if (isFlying() && !this.isBaby()) {
            return JSAnimalSounds.MEGANEURA_FLIGHT_LOOP.get();
        } else return null;
    }

    @Override
    public int getAirSupply() {
        // Before adulthood, air readings always return the maximum, so a submerged juvenile never
        // shows a falling supply.
        return this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT ? super.getAirSupply() : this.getMaxAirSupply();
    }

    @Override
    public boolean shouldSleep() {
        return false;
    }

    @Override
    public boolean isPushedByFluid() {
        // Fluid currents move this entity only once it is dead and still not adult.
        return this.isDead() && this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT;
    }

    @Override
    public boolean disableFlyTransitions() {
        // Only the BABY stage disables fly transitions, so other non-adult stages keep them.
        return this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
            // Water costs nothing to path through before adulthood, which lets the aquatic
            // navigation route through it.
            if (this.getPathfindingMalus(TravelersPathType.WATER) != 0) this.setPathfindingMalus(TravelersPathType.WATER, 0);

            if (this.aquaticNavigation == null) this.aquaticNavigation = new JSAquaticNavigation(this, this.level(), false);
            if (this.navigationController != this.aquaticNavigation) {
                // The synced flying flag is cleared only when the navigation is swapped, which
                // keeps the change to a single tick.
                this.entityData.set(FLYING, false);
                this.navigationController = this.aquaticNavigation;

            }

            if (this.aquaticControl == null)
            this.aquaticControl = new TravelersSmoothSwimMoveControl(this, 85.0F, 10.0F, 0.02F, 0.1F, true);

            if (this.moveController != this.aquaticControl) this.moveController = this.aquaticControl;

        } else {
            // With both aquatic objects null, the switch back to flying controls has already
            // happened. The earlier tick cleared them without resetting the malus, so the malus is
            // corrected here one tick later.
            if (this.aquaticNavigation == null && this.aquaticControl == null) {
                if (this.getPathfindingMalus(TravelersPathType.WATER) != -1) this.setPathfindingMalus(TravelersPathType.WATER, -1);

                // Each tick spent on the ground has about an 11.3% chance (1 - 0.887) of setting
                // stamina to 1.
                if (this.onGround()) if (random.nextFloat() > 0.887F) this.stamina = 1f;
            } else {
                this.aquaticNavigation = null;
                this.aquaticControl = null;
                // Restores the flying move control and the flying navigation that the aquatic pair
                // replaced.
                this.moveController = this.flyingMoveControl;
                this.navigationController = this.getFlyingPathNavigation();
            }
        }
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
            if (!level().isClientSide) {
                if (!this.isEyeInFluid(FluidTags.WATER)) {
                    // Outside water, a non-adult is pulled down by 0.0225 per tick on top of its
                    // normal motion.
                    this.setDeltaMovement(this.getDeltaMovement().add(0, -0.0225, 0));
                }
                TravelersPathNavigation navigator = this.getNavigationController();
                TravelersPath path = navigator.getPath();
                if (this.isInLiquid() || this.isInWater() || wasEyeInWater) {
                    // When checkForCollide reports true, the upward 0.0225 cancels the downward
                    // pull added above whenever both apply in the same tick.
                    if (this.checkForCollide())
                        this.setDeltaMovement(this.getDeltaMovement().add(0, 0.0225, 0));
                    if (path != null && !path.isDone()) {
                        BlockPos nextPos = path.getNextNodePos();
                        // A stuck navigator is stopped, but this tick still steers toward the node
                        // already read.
                        if (navigator.isStuck()) navigator.stop();
                        int y = nextPos.getY();
                        int difference = y - this.getBlockY();
                        if (y > this.getBlockY()) {
                            // The lift doubles when the node is more than one block away. For
                            // example, a node at y 65 from block y 63 (difference 2) adds 0.04, a
                            // difference of 1 adds 0.02, and the same steps apply downward for
                            // lower nodes.
                            this.setDeltaMovement(this.getDeltaMovement().add(0, difference > 1 ? this.getUpLift() * 2F : this.getUpLift(), 0));
                        } else if (y < this.getBlockY()) {
                            this.setDeltaMovement(this.getDeltaMovement().add(0, difference < -1 ? -this.getUpLift() * 2F : -this.getUpLift(), 0));
                        }
                        this.getLookControl().setLookAt(nextPos.getCenter());
                    }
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
        // Non-adults keep only a tenth of their water velocity per tick, against 0.8 for adults.
        return this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT ? 0.1f : 0.8f;
    }

    /**
     * The per-tick vertical push used when steering toward path nodes in water, which doubles for
     * gaps of more than one block.
     */
    private double getUpLift() {
        return 0.02D;
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.MEGANEURA_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.MEGANEURA_DEATH.get();
    }
}
