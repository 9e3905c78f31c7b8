/*
 * Sends an idle animal to a random nearby spot. shouldRun passes a random chance that depends on
 * the animal type, then requires the animal to be awake, free, untargeted and with navigation
 * finished. onStart asks JSTaskUtils for a spot, requests a path there, and moves along it once it
 * arrives asynchronously. The task lasts as long as navigation reports progress, and onStop stops
 * navigation.
 */
package jp.galtazo.server.animal.entity.obj.tasks.navigation;

import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.animal.entity.obj.util.JSTaskUtils;

import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.task.TaskPriority;

/// Priority: Low
/// Range: 8 x, 4 y
public class JSRandomStrollTask extends JSTaskBase {

    /**
     * Set by onStart and cleared by onStop.
     */
    private Vec3 foundTargetPos;
    private int xRange = 8;
    private int yRange = 4;
    private int yVariation = 4;

    public JSRandomStrollTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    public TaskPriority getPriority() {
        return TaskPriority.LOW;
    }

    /**
     * Returns this so setRange can be chained.
     */
    public JSRandomStrollTask setYVariation(int yVariation) {
        this.yVariation = yVariation;
        return this;
    }

    public JSRandomStrollTask setRange(int xRange, int yRange) {
        this.xRange = xRange;
        this.yRange = yRange;
        return this;
    }

    /**
     * Lets sleep or a new flee target cut a stroll short.
     */
    @Override
    public boolean canInterrupt() {
        return animal.shouldSleep()
                || animal.getFleeTarget() != null;
    }

    @Override
    public boolean shouldRun() {
        // For a bird not flying, the chance to pass is 20% then 70%, about 14% overall. A flying
        // bird passes 70% of the time.
        if (animal instanceof JSAvianBase base) {
            if (!base.isFlying() && animal.getRandom().nextDouble() < 0.8)
                return false;
            if (animal.getRandom().nextDouble() > 0.7) return false;
        } else if (animal instanceof JSAquaticBase aquaticBase) {
            // An aquatic animal passes 90% of the time. Any other animal passes 20%.
            if (animal.getRandom().nextDouble() > 0.9) return false;
        } else {
            if (animal.getRandom().nextDouble() < 0.8) return false;
        }
        if (animal.getModules().getHerdModule().isMovingToLeader()) return false;
        if (animal.getControllingPassenger() != null) return false;
        if (animal.isSleeping() || animal.isResting()) return false;
        // An animal that should sleep still strolls if its metabolism is interrupted.
        if (animal.shouldSleep()
                && !animal.getModules().getMetabolismModule().isInterrupted()) return false;

        if (animal.isDead()
                || animal.getTarget() != null
                || animal.getFleeTarget() != null) return false;
        if (animal.isStaticCreature() || animal.isFrozenInPlace()) return false;
        if (animal instanceof JSAvianBase avianBase) {
            if (avianBase.isDiving()) return false;
            if (avianBase.getTarget() != null) return false;
        }
        // Never starts while navigation is still busy.
        return animal.getNavigationController().isDone();
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isSleeping() || animal.isResting()) return false;
        if (animal.getModules().getHerdModule().isMovingToLeader()) return false;
        if (animal.isDead()
                || animal.getTarget() != null
                || animal.getFleeTarget() != null) return false;
        if (animal instanceof JSAvianBase base) {
            if (base.isDiving()) return false;
            if (base.getTarget() != null) return false;
        }
        // Ends once navigation stops making progress, including when the path finishes.
        return animal.getNavigationController().isInProgress();
    }

    @Override
    public void onStart() {
        // Up to five tries, since findTargetPos may return null.
        for (int i = 0; i < 5; i++) {
            foundTargetPos = JSTaskUtils.findTargetPos(animal, xRange, yRange, yVariation);
            if (foundTargetPos != null) break;
        }
        if (foundTargetPos == null) {
            stop();
            return;
        }
        CompletableFuture<TravelersPath> pathFuture = animal.getNavigationController().createPath(
                foundTargetPos.x,
                foundTargetPos.y,
                foundTargetPos.z,
                1);
        if (pathFuture == null) {
            stop();
            return;
        }
        // Runs when the path is ready. A null path stops the task.
        pathFuture.thenAccept(path -> {
            if (path != null) {
                animal.getNavigationController().moveTo(path);
                TravelersNode endNode = path.getEndNode();
                if (endNode != null) {
                    // A path ending more than 5 Manhattan units from its target could not reach
                    // the spot, so frustration is added.
                    if (endNode.distanceManhattan(path.getTarget()) > 5f) {
                        animal.getModules().getMetabolismModule().addFrustration(50);
                    }
                }
            } else stop();
        });
    }

    @Override
    public void tick() {
    }

    @Override
    public void onStop() {
        animal.getNavigationController().stop();
        foundTargetPos = null;
    }
}
