/*
 * When mob griefing is on and the animal has no target and is frustrated enough, walks it to the
 * nearest fence cable within 10 blocks and attacks it once, which also removes 1000 frustration.
 * The path to the cable is re-requested on a timer; recomputePathTicks is shared between tick and
 * the callback of each path future, and after more than ten re-requests the task gives up.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.FenceCable;

import net.minecraft.world.level.GameRules;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

public class JSAttackFenceTask extends JSCombatTaskBase {
    private FenceCable cable;
    private boolean attackedCable;
    /**
     * Positive values count down to the next path request, 0 means request now, and -1 means a
     * request is pending; it is volatile because the path future's callback writes it from
     * whichever thread completes the future.
     */
    protected volatile int recomputePathTicks = 10;
    int tries = 0;

    public JSAttackFenceTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        getGoals().add(TaskGoal.MOVEMENT);
    }

    @Override
    public boolean shouldRun() {
        if (!animal.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) return false;
        if (animal.isDead()) return false;
        if (animal.getTarget() != null) return false;
        if (animal.getNavigationController().isLookingForPath()) return false;
        // Frustration is doubled when the aggressive config is set: a raw 0.2 becomes 0.4 and
        // starts on 40% of checks, while without the config 0.2 is below the 0.3 floor and is
        // refused; a raw 0.6 doubled to 1.2 always starts.
        float frustration = (float) (animal.getModules().getMetabolismModule().frustrationPercentage() * (JSCommon.config.aggressiveAnimals ? 2.0f : 1.0f));
        if (frustration < 0.3f) return false;  // at least 30% frustrated for it to begin
        return random.nextFloat() < frustration;
    }

    @Override
    public void onStart() {
        animal.setAggressive(true);
        cable = findCableNearby();
        // No cable in range, so the task ends at once.
        if (cable == null) {
            stop();
            return;
        }
        animal.getNavigationController().stop();
        animal.getNavigationController().moveTo(cable);
    }

    private FenceCable findCableNearby() {
        // Same doubled value as in shouldRun, used to filter powered cables.
        float percentage = (float) (animal.getModules().getMetabolismModule().frustrationPercentage() * (JSCommon.config.aggressiveAnimals ? 2.0f : 1.0f));
        List<FenceCable> entities = animal.level().getEntitiesOfClass(FenceCable.class, animal.getBoundingBox().inflate(10.0), (fence) -> {
            // powered fences are only attacked by intolerant animals or when more than half frustrated
            if (fence.isPowered() && !this.animal.getModules().getGeneticModule().isIntolerant()) {
                return percentage > 0.5f;
            }
            return true;
        });
        return findNearest(entities, animal.getX(), animal.getEyeY(), animal.getZ());
    }

    public boolean canContinueRunning() {
        return !this.attackedCable;
    }

    private FenceCable findNearest(List<? extends FenceCable> entities, double x, double y, double z) {
        // -1 is a sentinel because squared distances are never negative; an empty list returns
        // null.
        double nearestDistSqr = -1.0D;
        FenceCable nearest = null;
        for (FenceCable entity : entities) {
            double dist = entity.distanceToSqr(x, y, z);
            if (nearestDistSqr == -1.0D || dist < nearestDistSqr) {
                nearestDistSqr = dist;
                nearest = entity;
            }
        }
        return nearest;
    }

    public void tick() {
        if (cable == null) {
            stop();
            return;
        }
        if (recomputePathTicks == 0) {
            tries++;
            if (tries > 10) {
                stop();
                return;
            }
            // While -1 neither branch runs, so the timer waits until the callback sets 0 (retry
            // next tick) or 15.
            recomputePathTicks = -1;
            CompletableFuture<TravelersPath> path = animal.getNavigationController().moveTo(cable);
            if (path != null) {
                path.thenAccept((travelersPath) -> {
                    // No path found, so a new request is made on the next tick and counts toward
                    // tries.
                    if (travelersPath == null) recomputePathTicks = 0;
                    else {
                        recomputePathTicks = 15;
                    }
                });
            } else recomputePathTicks = 0;
        } else if (recomputePathTicks > 0) recomputePathTicks--;
        // Squared distance against twice the reach: with reach 3 the cable must be within about
        // 2.45 blocks.
        if (cable.distanceToSqr(animal) <= animal.getAttackReach() * 2.0f) {
            animal.attack(cable);
            animal.getModules().getMetabolismModule().removeFrustration(1000);
            stop();
        }
    }

    public void onStop() {
        animal.setAggressive(false);
        cable = null;
        // Resets the timer and retry count so the next run starts fresh.
        recomputePathTicks = 10;
        tries = 0;
    }

}
