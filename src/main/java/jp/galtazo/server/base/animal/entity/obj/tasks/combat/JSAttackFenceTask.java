/*
 * Sends a frustrated animal with no target to attack the nearest fence cable, only while mob
 * griefing is on. onStart picks the cable and starts walking. tick asks for a new path whenever
 * its countdown reaches zero, and strikes once in reach, which also relieves frustration and ends
 * the task. recomputePathTicks is shared with the path callbacks: a positive value counts down,
 * zero asks for a new path, and -1 waits for a result.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks.combat;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.v2.entity.obj.FenceCable;

import net.minecraft.world.level.GameRules;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

public class JSAttackFenceTask extends JSCombatTaskBase {
    private FenceCable cable;

    private boolean attackedCable;

    /**
     * volatile so that writes made in the path-future callbacks are seen by the ticking code.
     */
    protected volatile int recomputePathTicks = 10;
    /**
     * Counts path requests; tick gives up on the eleventh.
     */
    int tries = 0;

    public JSAttackFenceTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    @Override
    public boolean shouldRun() {
        if(!this.animal.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING))
            return false;
        if(this.animal.isDead()) return false;

        if(this.animal.getTarget() != null) return false;
        if(this.animal.getNavigationController().isLookingForPath()) return false; // skip while a path search is still running

        // Frustration doubles under the aggressive config. Below 0.3 the task never starts;
        // otherwise it starts with that chance, e.g. 0.4 starts on 40% of checks, and a value of 1
        // or more always starts it.
        float frustation = (float) (this.animal.getModules().getMetabolismModule().frustrationPercentage() * (JSCommon.config.aggressiveAnimals ? 2 : 1));
        if(frustation < 0.3f) return false;

        return this.random.nextFloat() < frustation;
    }

    @Override
    public void onStart() {
        this.animal.setAggressive(true);

        this.cable = this.findCableNearby();

        if(this.cable == null) {
            this.stop();
            return;
        }

        this.animal.getNavigationController().stop();
        this.animal.getNavigationController().moveTo(this.cable);
    }

    private FenceCable findCableNearby() {
        float percentage = (float) (this.animal.getModules().getMetabolismModule().frustrationPercentage() * (JSCommon.config.aggressiveAnimals ? 2 : 1));
        List<FenceCable> entities = this.animal.level().getEntitiesOfClass(
                FenceCable.class,
                this.animal.getBoundingBox().inflate(10D),
                entity -> {
                    // Unpowered cables always qualify. A powered one qualifies for intolerant
                    // animals, and for others only above 0.5 frustration.
                    if(entity.isPowered() && !this.animal.getModules().getGeneticModule().isIntolerant()) {
                        return percentage > 0.5f;
                    }

                    return true;
                });

        return this.findNearest(entities, this.animal.getX(), this.animal.getEyeY(), this.animal.getZ());
    }

    @Override
    public boolean canContinueRunning() {
        return !this.attackedCable;
    }

    private FenceCable findNearest(List<? extends FenceCable> entities, double x, double y, double z) {
        // -1 marks that no candidate is held yet; an empty list returns null, and ties keep the
        // earlier entry.
        double bestDistSq = -1.0D;
        FenceCable nearest = null;

        for(FenceCable candidate : entities) {
            double distSq = candidate.distanceToSqr(x, y, z);
            if (bestDistSq == -1.0D || distSq < bestDistSq) {
                bestDistSq = distSq;
                nearest = candidate;
            }
        }

        return nearest;
    }

    @Override
    public void tick() {
        if(this.cable == null) {
            stop();
            return;
        }

        if(this.recomputePathTicks == 0) {
            this.tries++;
            if (this.tries > 10) {
                this.stop();
                return;
            }

            // -1 parks the countdown so neither branch runs until the callback sets 15 on success
            // or 0 to retry.
            this.recomputePathTicks = -1;
            CompletableFuture<TravelersPath> path = this.animal.getNavigationController().moveTo(this.cable);
            if(path != null) {
                path.thenAccept(travelersPath -> {
                    if(travelersPath == null) {
                        this.recomputePathTicks = 0;
                    } else {
                        this.recomputePathTicks = 15;
                    }
                });
            } else {
                this.recomputePathTicks = 0;
            }
        } else if(this.recomputePathTicks > 0) {
            this.recomputePathTicks--;
        }

        // Compares squared distance with twice the reach, e.g. a reach of 4 allows about 2.83
        // blocks.
        if (this.cable.distanceToSqr(this.animal) <= this.animal.getAttackReach() * 2) {
            this.animal.attack(this.cable);

            this.animal.getModules().getMetabolismModule().removeFrustration(1000);
            this.stop();
        }
    }

    @Override
    public void onStop() {
        this.animal.setAggressive(false);
        this.cable = null;
        this.recomputePathTicks = 10;
        this.tries = 0;
    }
}
