/*
 * Chases and melee-attacks the animal's current target. shouldRun drops a creative-mode player as
 * target unless they sit in a seat that has a vehicle, then runs while a target exists. onStart
 * requests the first path, and tick re-paths on a random countdown, checking for an attack only on
 * those re-path ticks. Path callbacks also raise recomputePathTicks, so the delays add up.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks.combat;

import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.entity.obj.other.SeatEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

public class JSCombatFollowTask extends JSCombatTaskBase {
    protected int recomputePathTicks = 10;
    protected int attackCooldown = 0;
    protected boolean triedStalking = false;
    protected boolean shouldStalk;
    protected int attackResetTime = 10; // default cooldown, can be changed via setAttackResetTime

    public JSCombatFollowTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.ATTACK);
    }

    /**
     * Returns this so configuration calls can be chained.
     */
    public JSCombatFollowTask setAttackResetTime(int attackResetTime) {
        this.attackResetTime = attackResetTime;
        return this;
    }

    public JSCombatFollowTask stalk() {
        this.shouldStalk = true;
        return this;
    }

    @Override
    public boolean shouldRun() {
        if(this.animal.isDead() || this.animal.isStaticCreature() || this.animal.isFrozenInPlace() || this.animal.isResting() || this.animal.isSleeping()) return false;
        // A creative player riding nothing is dropped, as is one in a seat whose getJsVehicle is
        // null; any other mount keeps the target.
        if(this.animal.getTarget() != null && this.animal.getTarget() instanceof Player player && player.isCreative()) {
            if(player.getVehicle() == null) {
                this.animal.setTarget(null);
                return false;
            } else {
                if(player.getVehicle() instanceof SeatEntity seat && seat.getJsVehicle() == null) {
                    this.animal.setTarget(null);
                    return false;
                }
            }
        }
        return this.animal.getTarget() != null;
    }

    @Override
    public void onStart() {
        LivingEntity target = this.animal.getTarget();
        if (target == null) this.stop();
        CompletableFuture<TravelersPath> future = this.animal.getNavigationController().moveTo(target);
        if(future != null) {
            future.thenAccept(travelersPath -> {
                if (travelersPath != null) {
                    this.animal.setAggressive(true);
                    travelersPath.advance();
                }
            });
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if(this.animal.getTarget() == null) {
            this.stop();
            return;
        }

        // Keeps following the current path while it lasts and the countdown is not zero; reaching
        // the path end or zero triggers a re-path.
        if (!this.animal.getNavigationController().isDone() && this.recomputePathTicks != 0) {
            if(this.recomputePathTicks > 0) this.recomputePathTicks--;
        } else {
            CompletableFuture<TravelersPath> moveTo = this.animal.getNavigationController().moveTo(this.animal.getTarget());
            // Sets a random 5 to 14 ticks before the next re-path.
            this.recomputePathTicks = this.random.nextInt(5, 15);
            if(moveTo != null) {
                moveTo.thenAccept(travelersPath -> {
                   if(travelersPath == null) {
                       // A failed path adds 10 ticks on top of the random delay. The callback may
                       // run after this tick.
                       this.recomputePathTicks += 10;
                   } else {
                       travelersPath.advance();
                   }
                });
            } else {
                this.recomputePathTicks += 10;
            }

            // The cooldown falls only on re-path ticks, so attackResetTime counts re-paths, not
            // ticks: with the default 10, ten re-paths must pass before another strike is checked.
            if (this.attackCooldown == 0) {
                // Squared distance is compared with getAttackReach directly, e.g. a reach of 4
                // means within 2 blocks.
                if (this.animal.getTarget().distanceToSqr(this.animal) <= this.animal.getAttackReach()) {
                    this.animal.attack(this.animal.getTarget());
                    // A hit delays the next re-path by 5 more ticks.
                    this.recomputePathTicks += 5;
                    this.attackCooldown = this.attackResetTime;
                }
            } else {
                this.attackCooldown--;
            }
        }
    }

    @Override
    public void onStop() {
        this.animal.setAggressive(false);
        this.recomputePathTicks = 10;
    }
}
