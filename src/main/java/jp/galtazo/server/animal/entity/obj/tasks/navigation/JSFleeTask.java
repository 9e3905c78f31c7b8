/*
 * Makes the animal run from the nearest creature it fears while that creature is nearby, alive and
 * looking at it. shouldRun picks the flee target and stores it on the animal, and onStart copies
 * it into currentFleeTarget, which tick and canContinueRunning then use. tick picks an escape
 * point on the far side of the threat and paths there, then waits 20 to 39 ticks before doing so
 * again. onStop clears the target and panic state on the animal. Subclasses can read
 * currentFleeTarget.
 */
package jp.galtazo.server.animal.entity.obj.tasks.navigation;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSHerdModule;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.animal.entity.obj.util.JSDefaultRandomPos;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;

/// Flag: Movement
/// Priority: Very High
/// Range: -
public class JSFleeTask extends JSTaskBase {

    /**
     * Clamped to 10..30 blocks. It sizes the search box, sets how far each escape point is, and is
     * multiplied by the animal's width to give the distance at which fleeing stops.
     */
    private final int fleeDistance;
    /**
     * Ticks left before tick may choose a new escape point. It is only checked while navigation is
     * still busy.
     */
    private int ticksToNextPathCalc;

    /**
     * Captured once in onStart, so a flee target set on the animal later does not change what this
     * run flees from.
     */
    protected Entity currentFleeTarget = null;

    public JSFleeTask(JSAnimalBase baseAnimal, int fleeDistance) {
        super(baseAnimal);
        // For example, 5 becomes 10 and 50 becomes 30.
        this.fleeDistance = Math.clamp(fleeDistance, 10, 30);
        getGoals().add(TaskGoal.MOVEMENT);
        setPriority(TaskPriority.VERY_HIGH);
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead()) return false;
        if (animal.getTarget() != null) return false;
        if (animal.getFleeTarget() == null) {
            // With fleeDistance 20, the box reaches 20 blocks out on x and z but only 10 up and
            // down.
            AABB bb = animal.getBoundingBox().inflate(fleeDistance, fleeDistance / 2.0, fleeDistance);
            // A candidate must pass every check: the animal fears it, the herd rules make it
            // relevant, it can see the animal, and it is alive and not the animal itself.
            List<PathfinderMob> list = level.getEntitiesOfClass(PathfinderMob.class, bb, other -> {
                if (!JSSocialGroupProperties.isScaredOf(animal, other)) return false;
                if (!shouldICareAbout(other, animal)) return false;
                if (!canTargetSeeMe(other, animal)) return false;
                if (other instanceof JSAnimalBase otherAnimal)
                    return !otherAnimal.isDead() && other.isAlive() && !other.is(animal);
                return other.isAlive() && !other.is(animal);
            });
            // Takes the nearest match. If none match, the flee target stays null and the task does
            // not run.
            list.stream()
                    .min(Comparator.comparingDouble(e -> e.distanceTo(animal)))
                    .ifPresent(animal::setFleeTarget);
        }
        // Also true when something else already set the flee target, in which case no search is
        // made.
        return animal.getFleeTarget() != null;
    }

    /**
     * Another mod animal matters when its herd is stronger, or when it targets a member of this
     * animal's herd. Any other mob matters only when its height plus width exceeds this herd's
     * strength and it is aggressive or targeting this animal.
     */
    private boolean shouldICareAbout(PathfinderMob other, JSAnimalBase animal) {
        if (other instanceof JSAnimalBase base) {
            JSHerdModule herdModule = animal.getModules().getHerdModule();
            // Always run from larger or stronger herds
            if (base.getModules().getHerdModule().getHerdStrength() > herdModule.getHerdStrength()) return true;
            // Check if other animal is targeting a herd member
            if (base.getTarget() != null
                    && animal.getTarget() != base.getTarget()) {
                // Reached only when the other animal has a target that differs from this animal's
                // own target.
                return herdModule.hasEntity(base.getTarget());
            }
        } else {
            // Or world entity is larger
            if (animal.getModules().getHerdModule().getHerdStrength() < other.getBbHeight() + other.getBbWidth()) {
                // && binds tighter than ||, so being aggressive alone is enough.
                return other.isAggressive() || other.getTarget() != null && other.getTarget() == animal;
            }
        }
        return false;
    }

    /**
     * True only if the target is in the same level, within 128 blocks eye to eye, facing within 75
     * degrees of the animal, and no block collider lies between their eyes.
     */
    private boolean canTargetSeeMe(LivingEntity target, PathfinderMob entity) {
        if (target.level() != entity.level())
            return false;
        Vec3 targetEyes = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        Vec3 entityEyes = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        if (targetEyes.distanceTo(entityEyes) > 128.0)
            return false;
        Vec3 forward = target.getLookAngle().normalize();
        Vec3 toEntity = entityEyes.subtract(targetEyes).normalize();
        double dot = forward.dot(toEntity);
        // cos 75° ≈ 0.259, so any dot product at or above that counts as facing, a cone 150
        // degrees wide.
        double minDot = Math.cos(Math.toRadians(75.0));
        if (dot >= minDot) {
            // A MISS means the ray reached the target's eyes without hitting a block. Fluids are
            // ignored.
            return entity.level().clip(new ClipContext(entityEyes, targetEyes, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity))
                    .getType() == HitResult.Type.MISS;
        }
        return false;
    }

    @Override
    public void onStart() {
        // Drops whatever path was active so the old movement does not compete with the escape
        // path.
        animal.getNavigationController().stop();
        currentFleeTarget = animal.getFleeTarget();
        animal.getModules().getMetabolismModule().interrupt(20);
        animal.setIsPanicking(true);
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isDead()) return false;
        if (currentFleeTarget == null) return false;
        if (currentFleeTarget.isRemoved()
                || currentFleeTarget instanceof JSAnimalBase base && base.isDead())
            return false;
        return true;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // canContinueRunning also fails on a null target, so this guard only matters if tick runs
        // first.
        if (currentFleeTarget == null) {
            stop();
            return;
        }
        animal.getModules().getMetabolismModule().addFrustration(15);
        double currentDist = animal.distanceTo(currentFleeTarget);
        // Stops once far enough away. With width 0.6 and fleeDistance 20, that is beyond 12
        // blocks.
        if (currentDist > animal.getBbWidth() * fleeDistance) {
            stop();
            return;
        }
        // While a path is still running, keeps it until the countdown reaches zero.
        if (!animal.getNavigationController().isDone() && ticksToNextPathCalc > 0) {
            ticksToNextPathCalc--;
            return;
        }
        ticksToNextPathCalc = 20 + random.nextInt(20);
        Vec3 selfPos = animal.position();
        Vec3 targetPos = currentFleeTarget.position();
        Vec3 awayDir = selfPos.subtract(targetPos).normalize();
        // When the two positions coincide, the difference has no direction, so a random horizontal
        // one is used.
        if (awayDir.lengthSqr() < 0.0001) {
            // Fallback of last resort
            awayDir = new Vec3(
                    random.nextDouble() - 0.5,
                    0,
                    random.nextDouble() - 0.5
            ).normalize();
        }
        double escapeDist = fleeDistance;
        Vec3 wantedPos = selfPos.add(awayDir.scale(escapeDist));
        // Tries three times: a point near the wanted spot within 25°, then any point away from the
        // threat, then a point 1.5 times as far within 10°.
        Vec3 pos = JSDefaultRandomPos.getPosTowards(animal, (int) escapeDist, fleeDistance, wantedPos, Math.toRadians(25.0));
        if (pos == null) {
            pos = JSDefaultRandomPos.getPosAway(animal, (int) escapeDist, fleeDistance, targetPos);
        }
        if (pos == null) {
            // Do it again but hard this time
            Vec3 hardAway = selfPos.add(awayDir.scale(escapeDist * 1.5));
            pos = JSDefaultRandomPos.getPosTowards(animal, (int) (escapeDist * 1.5), fleeDistance, hardAway, Math.toRadians(10.0));
        }
        if (pos == null) return;
        double newDist = pos.distanceTo(targetPos);
        // Ignores a point that would not raise the distance to the threat.
        if (newDist <= currentDist) return;
        CompletableFuture<TravelersPath> path = animal.getNavigationController().moveTo(pos.x, pos.y, pos.z);
        if (path != null) {
            // Resolves later. A null path ends the task from inside the callback.
            path.thenAccept(jsPath -> {
                if (jsPath != null) {
                    jsPath.advance();
                } else stop();
            });
        } else {
            // Adds 15 ticks to the countdown when no path request could be made.
            ticksToNextPathCalc += 15;
        }
    }

    @Override
    public void onStop() {
        currentFleeTarget = null;
        animal.setFleeTarget(null);
        animal.setIsPanicking(false);
    }

}
