/*
 * Makes a visitor run away from mobs whose hunt targets include players. shouldRun scans a wide
 * box for such mobs that can see the visitor or are aggressive, and stores the nearest one as the
 * visitor's flee target. onStart copies that target into currentFleeTarget and raises the
 * panicking flag. While the task runs, tick re-plans an escape route every 20 to 39 ticks, or at
 * once when navigation is done, heading for a point far from the threat. The task stops once the
 * threat is farther than the give-up distance, and onStop clears the flee target and the panic
 * flag on the visitor.
 */
package jp.galtazo.server.entity.obj.visitor.ai;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.util.JSDefaultRandomPos;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;
import travelers.server.animal.entity.task.TravelerTaskBase;

public class JSVisitorFlee extends TravelerTaskBase {

    /**
     * Used in three ways: as the horizontal radius of the search box, as the multiplier of the
     * bounding-box width that gives the give-up distance, and as the third argument to every
     * JSDefaultRandomPos call.
     */
    private final int fleeDistance = 140;
    private final VisitorEntity visitor;
    /**
     * Countdown between path re-plans; tick decrements it only while a route is still being
     * followed.
     */
    private int ticksToNextPathCalc;
    protected Entity currentFleeTarget = null;

    public JSVisitorFlee(VisitorEntity baseAnimal) {
        super(baseAnimal);
        this.visitor = baseAnimal;
        this.getGoals().add(TaskGoal.MOVEMENT);
        this.setPriority(TaskPriority.VERY_HIGH);
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.VERY_HIGH;
    }

    @Override
    public boolean shouldRun() {

        // A visitor that has a target of its own never starts fleeing.
        if (animal.getTarget() != null) {
            return false;
        }

        // Scans only when no threat is stored; a stored threat is reused as is.
        if (visitor.getFleeTarget() == null) {

            // The box reaches 140 blocks horizontally and 70 blocks vertically, since fleeDistance
            // / 2f is 70.0.
            AABB bb = animal.getBoundingBox().inflate(fleeDistance, fleeDistance / 2f, fleeDistance);
            List<PathfinderMob> list = level.getEntitiesOfClass(
                    PathfinderMob.class,
                    bb,
                    entity -> {
                        if (!isScaredOf(entity)) {
                            return false;
                        }
                        // A threat that is not looking at the visitor still counts if it is
                        // aggressive.
                        if (!this.canTargetSeeMe(entity, animal) && !entity.isAggressive()) {
                            return false;
                        }
                        // Threats beyond the give-up distance used in tick are ignored.
                        if (entity.distanceTo(this.animal) > this.animal.getBbWidth() * fleeDistance) {
                            return false;
                        }
                        if (entity instanceof JSAnimalBase animal) {
                            return !animal.isDead() && entity.isAlive() && !entity.is(this.animal);
                        }
                        return entity.isAlive() && !entity.is(this.animal);
                    }
            );

            // The nearest candidate becomes the flee target; an empty list leaves the target null,
            // so shouldRun returns false.
            list.stream()
                    .min(Comparator.comparingDouble(entity -> entity.distanceTo(animal)))
                    .ifPresent(visitor::setFleeTarget);

        }

        return visitor.getFleeTarget() != null;

    }

    /**
     * Only JSAnimalBase mobs that list Player among their hunt targets are scary; every other mob
     * is ignored.
     */
    private boolean isScaredOf(PathfinderMob entity) {
        if (entity instanceof JSAnimalBase animalBase) {
            return animalBase.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHuntTargets().contains(Player.class);
        }
        return false;
    }

    /**
     * Returns true only if the target is in the same level, within 64 blocks eye to eye, inside a
     * 75-degree cone around its look direction, and has no block collider between the two eye
     * positions.
     */
    private boolean canTargetSeeMe(LivingEntity target, PathfinderMob entity) {
        if (target.level() != entity.level()) return false;

        Vec3 targetVec = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        Vec3 entityVec = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());

        if (targetVec.distanceTo(entityVec) > 64) return false;

        Vec3 lookVec = target.getLookAngle().normalize();
        Vec3 dirVec = entityVec.subtract(targetVec).normalize();

        double dot = lookVec.dot(dirVec);
        // cos(75°) is about 0.259, so a visitor 60° off the look direction (dot 0.5) passes and
        // one 90° off (dot 0) fails.
        double thresholdDot = Math.cos(Math.toRadians(75));
        if (dot < thresholdDot) return false;

        HitResult result = target.level().clip(
                new ClipContext(targetVec, entityVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, target)
        );

        // MISS means the ray reached the visitor without hitting a block collider; fluids do not
        // block it.
        return result.getType() == HitResult.Type.MISS;
    }

    @Override
    public void onStart() {
        // Drops any route in progress, such as a stroll, before fleeing starts.
        animal.getNavigationController().stop();
        // Snapshot of the threat that tick and canContinueRunning work against until onStop clears
        // it.
        currentFleeTarget = visitor.getFleeTarget();
        visitor.setIsPanicking(true);
    }

    @Override
    public boolean canContinueRunning() {
        if (currentFleeTarget.isRemoved()) {
            return false;
        }
        // A JSAnimalBase threat that is dead ends the flee, even while its entity has not yet been
        // removed.
        if (currentFleeTarget instanceof JSAnimalBase animalBase && animalBase.isDead()) {
            return false;
        }
        return currentFleeTarget != null;
    }

    @Override
    public boolean requiresUpdateEveryTick()
    {
        // Runs every game tick, so ticksToNextPathCalc counts real ticks.
        return true;
    }

    @Override
    public void tick() {

        if (this.currentFleeTarget == null) {
            this.stop();
            return;
        }

        double currentDist = animal.distanceTo(currentFleeTarget);

        // With a width of 0.6 the limit is 0.6 × 140 = 84 blocks, the same cut-off the shouldRun
        // filter applies, so a freshly chosen threat is not dropped at once.
        if (currentDist > animal.getBbWidth() * fleeDistance) {
            this.stop();
            return;
        }

        // don't always calc path if still moving!
        var navController = animal.getNavigationController();
        // While a route is still being followed, re-planning waits for the countdown to reach
        // zero; once navigation is done, it re-plans straight away whatever the countdown says.
        if (!navController.isDone() && ticksToNextPathCalc > 0) {
            ticksToNextPathCalc--;
            return;
        }

        // 20 to 39 ticks, about one to two seconds at 20 ticks per second.
        ticksToNextPathCalc = 20 + random.nextInt(20);

        // build the "away" direction from the predator to us
        Vec3 selfPos   = animal.position();
        Vec3 targetPos = currentFleeTarget.position();
        // When both positions coincide, normalize yields a zero vector, which the check below
        // catches; the direction also keeps any height difference.
        Vec3 awayDir   = selfPos.subtract(targetPos).normalize();

        // if something went wrong (same position?), pick a random direction
        if (awayDir.lengthSqr() < 1.0E-4) {
            // A random direction in the horizontal plane only.
            awayDir = new Vec3(random.nextDouble() - 0.5, 0, random.nextDouble() - 0.5).normalize();
        }

        // set our preferred escape distance (you can tune this)
        double escapeDist = 350.0;

        // project an ideal point in that direction
        Vec3 wantedPos = selfPos.add(awayDir.scale(escapeDist));

        // try to get a valid position toward that wanted direction (within a cone)
        Vec3 pos = JSDefaultRandomPos.getPosTowards(
                animal,
                (int) escapeDist,
                fleeDistance,
                wantedPos,
                Math.toRadians(25)
        );

        // fallback: any spot that's farther away than us
        if (pos == null) {
            // Fallback that asks for any spot away from the threat's position rather than inside
            // the cone.
            pos = JSDefaultRandomPos.getPosAway(
                    animal,
                    (int) escapeDist,
                    fleeDistance,
                    targetPos
            );
        }

        // last-ditch: aim farther out in the same direction with a narrower cone
        if (pos == null) {
            // Aims 350 × 1.5 = 525 blocks out, within a narrower 10-degree cone.
            Vec3 hardAway = selfPos.add(awayDir.scale(escapeDist * 1.5));
            pos = JSDefaultRandomPos.getPosTowards(
                    animal,
                    (int) (escapeDist * 1.5),
                    fleeDistance,
                    hardAway,
                    Math.toRadians(10)
            );
        }

        if (pos == null) {
            // give up for now; we'll try again later
            return;
        }

        // For example, at 30 blocks from the threat, a candidate only 25 blocks from it is
        // rejected; the countdown is already reset, so the next attempt comes after 20 to 39
        // ticks.
        double newDist = pos.distanceTo(targetPos);

        // only use the path if it actually increases distance to the predator
        if (newDist <= currentDist) {
            return;
        }

        // The path arrives through a future; the callback adds 15 ticks to the countdown when the
        // path turns out to be null.
        CompletableFuture<TravelersPath> pathFuture = navController.moveTo(pos.x, pos.y, pos.z);
        if (pathFuture != null) {
            pathFuture.thenAccept(path -> {
                if (path != null) {
                    path.advance();
                } else {
                    // if path fails, slow down re-planning a bit
                    ticksToNextPathCalc += 15;
                }
            });
        } else {
            // no path at all → avoid spamming
            ticksToNextPathCalc += 15;
        }

    }

    @Override
    public void onStop() {
        // Clearing the visitor's flee target lets shouldRun scan afresh next time and turns off
        // the stroll task's interrupt condition.
        this.currentFleeTarget = null;
        visitor.setFleeTarget(null);
        visitor.setIsPanicking(false);
    }

}
