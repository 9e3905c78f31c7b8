/*
 * Chases the animal's target and melee-attacks it when in reach, re-pathing on a randomized timer.
 * shouldRun filters out dead, static, frozen, resting or sleeping animals and drops creative
 * player targets unless they ride a vehicle, onStart requests a path and marks the animal
 * aggressive when one arrives, tick re-paths and attacks, and onStop clears aggression.
 * setAttackResetTime and stalk return this so they can be chained after construction.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.other.SeatEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

public class JSCombatFollowTask extends JSCombatTaskBase {
    protected int recomputePathTicks = 10;
    /**
     * Counted down once per re-path pass, not once per tick, and not reset by onStop.
     */
    protected int attackCooldown = 0;
    protected boolean triedStalking = false;
    protected boolean shouldStalk;
    protected int attackResetTime = 10;
    public JSCombatFollowTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        getGoals().add(TaskGoal.ATTACK);
    }

    public JSCombatFollowTask setAttackResetTime(int attackResetTime) {
        this.attackResetTime = attackResetTime;
        return this;
    }

    public JSCombatFollowTask stalk() {
        this.shouldStalk = true;
        return this;
    }

    public boolean shouldRun() {
        if (animal.isDead()) return false;
        if (animal.isStaticCreature()) return false;
        if (animal.isFrozenInPlace()) return false;
        if (animal.isResting() || animal.isSleeping()) return false;
        if (animal.getTarget() != null) {
            if (animal.getTarget() instanceof Player player) {
                if (player.isCreative()) {
                    // creative players are only chased while riding a vehicle
                    if (player.getVehicle() == null) {
                        animal.setTarget(null);
                        return false;
                    } else if (player.getVehicle() instanceof SeatEntity seat) {
                        if (seat.getJsVehicle() == null) {
                            animal.setTarget(null);
                            return false;
                        }
                    }
                }
            }
        }
        return animal.getTarget() != null;
    }

    public void onStart() {
        LivingEntity target = animal.getTarget();
        if (target == null) stop();
        CompletableFuture<TravelersPath> future = animal.getNavigationController().moveTo(target);
        if (future != null) {
            future.thenAccept((travelersPath) -> {
                if (travelersPath != null) {
                    animal.setAggressive(true);
                    travelersPath.advance();
                }
            });
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    public void tick() {
        if (animal.getTarget() == null) {
            stop();
            return;
        }
        if (animal.getNavigationController().isDone() || recomputePathTicks == 0) {
            CompletableFuture<TravelersPath> moveTo = animal.getNavigationController().moveTo(animal.getTarget());
            // nextInt(5, 15) gives 5 to 14 ticks; a failed path adds 10 and a hit adds 5, so a
            // roll of 7 followed by a hit waits 12 ticks.
            recomputePathTicks = random.nextInt(5, 15);
            if (moveTo != null) {
                moveTo.thenAccept((travelersPath) -> {
                    if (travelersPath == null) recomputePathTicks += 10;
                    else {
                        // Skips the path's current node so the animal heads for the next one.
                        travelersPath.advance();
                    }
                });
            } else recomputePathTicks += 10;
            if (attackCooldown == 0) {
                // Squared distance is compared directly with the reach, so a reach of 4 needs the
                // target within 2 blocks.
                if (animal.getTarget().distanceToSqr(animal) <= animal.getAttackReach()) {
                    animal.attack(animal.getTarget());
                    recomputePathTicks += 5;
                    attackCooldown = attackResetTime;
                }
            } else attackCooldown--;
        } else {
            if (recomputePathTicks > 0) recomputePathTicks--;
        }
    }

    public void onStop() {
        animal.setAggressive(false);
        recomputePathTicks = 10;
    }

}
