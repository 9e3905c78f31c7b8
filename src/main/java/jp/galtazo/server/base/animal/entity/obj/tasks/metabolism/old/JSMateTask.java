/*
 * Moves an animal toward the nearest eligible partner for breeding. Each shouldRun call runs
 * findMate, which stores that partner in target. onStart sends the animal toward the target. tick
 * then requests a new path whenever navigation finishes or the recomputePathTicks countdown
 * reaches zero. onStop resets the countdown. The task only handles the approach and never starts
 * breeding itself.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.old;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;

public class JSMateTask extends JSTaskBase {
    /**
     * Replaced on every shouldRun call and null when no candidate is found. tick stops the task if
     * it is null or the partner becomes unfit.
     */
    JSAnimalBase target;
    /**
     * Countdown to the next repath in tick. It starts at 10 and goes back to 10 in onStop, so a
     * new run waits at most 10 ticks before its first repath unless navigation finishes sooner.
     */
    protected int recomputePathTicks = 10;
    private int movingTicks = 0;

    public JSMateTask(JSAnimalBase en) {
        super(en);
        this.getGoals().add(TaskGoal.METABOLISM);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    public boolean requiresUpdateEveryTick() {
        return true;
    }

    public TaskPriority getPriority() {
        // Gives no priority to a dead, baby, gestating, swimming or cooling-down animal, or to one
        // with breeding disabled. Every other animal gets MEDIUM.
        if (animal.isDead() || animal.isBaby() || animal.getModules().getMetabolismModule().isGestating() || animal.isSwimming() || animal.getModules().getMetabolismModule().isBreedingInCooldown()) return TaskPriority.NONE;
        if (!animal.getModules().getMetabolismModule().isBreedingEnabled()) return TaskPriority.NONE;
        return TaskPriority.MEDIUM;
    }

    public boolean shouldRun() {
        if (!animal.getModules().getMetabolismModule().isBreedingEnabled() || animal.getModules().getMetabolismModule().isGestating() || animal.getModules().getMetabolismModule().isBreedingInCooldown()) return false;
        if (animal.getTarget() != null || animal.getFleeTarget() != null) return false;
        if (animal.isStaticCreature() || animal.isFrozenInPlace() || animal.isSleeping() || animal.isPanicking()) return false;
        // Besides returning a result, this call also refreshes target.
        findMate();
        return target != null;
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.getTarget() != null || animal.getFleeTarget() != null) return false;
        // The partner is not searched for again here. Checks on the partner's own state happen in
        // tick.
        return target != null && animal.getModules().getMetabolismModule().isBreedingEnabled() && !animal.getModules().getMetabolismModule().isGestating() && !animal.getModules().getMetabolismModule().isBreedingInCooldown();
    }

    public void onStart() {
        if (this.target == null) {
            this.stop();
        }
        // The path comes back asynchronously, and the callback advances it only if a path was
        // found.
        CompletableFuture<TravelersPath> future = animal.getNavigationController().moveTo(this.target);
        this.animal.lookAt(EntityAnchorArgument.Anchor.EYES, this.target.position());
        if (future != null) {
            future.thenAccept(travelersPath -> {
                if (travelersPath != null) {
                    travelersPath.advance();
                }
            });
        }
    }

    public void tick() {
        // Stops if there is no partner, if either animal is gestating, or if the partner is dead,
        // asleep or panicking.
        if (this.target == null || (this.animal.getModules().getMetabolismModule().isGestating() || this.target.getModules().getMetabolismModule().isGestating()) || this.target.isDead() || this.target.isSleeping() || this.target.isPanicking()) {
            this.stop();
            return;
        }
        // The path callback may run after this tick, so its +10 is added to whatever the countdown
        // holds by then.
        if (this.animal.getNavigationController().isDone() || this.recomputePathTicks == 0) {
            CompletableFuture<TravelersPath> moveTo = this.animal.getNavigationController().moveTo(this.target);
            // nextInt(20, 25) excludes 25, so every repath waits 20 to 24 ticks. After a failure
            // the wait is 30 to 34 ticks.
            this.recomputePathTicks = this.random.nextInt(20, 25);
            if (moveTo != null) {
                moveTo.thenAccept(travelersPath -> {
                    if (travelersPath == null) {
                        this.recomputePathTicks += 10;
                    } else {
                        travelersPath.advance();
                    }
                });
            } else {
                this.recomputePathTicks += 10;
            }
        } else if (this.recomputePathTicks > 0) {
            // Counts down only while navigation is still busy.
            this.recomputePathTicks--;
        }
    }

    public void onStop() {
        this.recomputePathTicks = 10;
    }

    public void findMate() {
        AABB tracking = this.getTargetSearchArea(animal.getTrackingRange());
        boolean isMale = animal.getModules().getGeneticModule().isMale();
        // A candidate needs the same getAnimal() value, line of sight, the opposite isMale,
        // adulthood and life, breeding enabled, and no panic, gestation or cooldown. The animal
        // itself always fails the sex check.
        List<JSAnimalBase> entities = animal.level().getEntitiesOfClass(JSAnimalBase.class, tracking, (s) -> {
            if (s.getAnimal() == animal.getAnimal() && animal.hasLineOfSight(s)) {
                if (isMale == s.getModules().getGeneticModule().isMale())
                    return false;
                if (s.isBaby() || s.isDead())
                    return false;
                if (!s.getModules().getMetabolismModule().isBreedingEnabled())
                    return false;
                if (s.isPanicking())
                    return false;
                return !s.getModules().getMetabolismModule().isGestating() && !s.getModules().getMetabolismModule().isBreedingInCooldown();
            }
            return false;
        });
        // Picks the closest candidate within tracking range, measured from the animal's eye
        // position. An empty list gives null, so shouldRun returns false.
        this.target = (JSAnimalBase) animal.level().getNearestEntity(entities, TargetingConditions.forNonCombat().range(animal.getTrackingRange()), animal, animal.getX(), animal.getEyeY(), animal.getZ());
    }

    @SuppressWarnings("SameParameterValue")
    protected AABB getTargetSearchArea(double targetDistance) {
        // Inflates the box by the full distance on every axis. The range condition in findMate
        // then trims the result to the real distance.
        return this.animal.getBoundingBox().inflate(targetDistance, targetDistance, targetDistance);
    }
}
