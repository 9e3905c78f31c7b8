/*
 * Makes a visitor run from nearby mobs that hunt players. shouldRun scans a box around the visitor
 * and stores the nearest qualifying mob as the visitor's flee target. onStart copies that target
 * into currentFleeTarget and raises the panic flag. tick repeatedly picks an escape point that
 * moves the visitor farther from the threat and issues a moveTo, waiting a randomized number of
 * ticks between tries. onStop clears both target fields and the panic flag. The task never starts
 * while the animal has an attack target.
 */
package jp.galtazo.server.base.entity.obj.visitor.ai;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.util.JSDefaultRandomPos;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;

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
     * Used as the search radius in blocks and, multiplied by bounding-box width, as the give-up
     * distance. For example, a width of 0.6 gives 0.6 × 140 = 84 blocks.
     */
    private final int fleeDistance = 140;
    private final VisitorEntity visitor;
    /**
     * Ticks left before the next escape point is chosen. It only counts down while navigation
     * still has a path to follow.
     */
    private int ticksToNextPathCalc;
    /**
     * A copy of the visitor's flee target taken in onStart; canContinueRunning and tick work from
     * this copy.
     */
    protected Entity currentFleeTarget = null;

    public JSVisitorFlee(VisitorEntity baseAnimal) {
        super(baseAnimal);
        visitor = baseAnimal;
        this.getGoals().add(TaskGoal.MOVEMENT);
        setPriority(TaskPriority.VERY_HIGH);
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.VERY_HIGH;
    }

    @Override
    public boolean shouldRun() {
        // An attack target takes precedence, even over a flee target that is already stored.
        if (animal.getTarget() != null) return false;

        // Scans only when no target is stored, so an existing target is kept even if a nearer
        // threat shows up.
        if (visitor.getFleeTarget() == null) {
            // Inflated by 140 blocks horizontally and 70 vertically.
            AABB bb = animal.getBoundingBox()
                    .inflate(fleeDistance, fleeDistance / 2.0D, fleeDistance);

            List<PathfinderMob> list = level.getEntitiesOfClass(
                    PathfinderMob.class,
                    bb,
                    pathfinderMob -> {
                        if (!isScaredOf(pathfinderMob)) return false;
                        // A feared mob counts if it can see the visitor or is already aggressive.
                        if (!canTargetSeeMe(pathfinderMob, animal) && !pathfinderMob.isAggressive()) return false;
                        // Threats beyond the give-up distance used in tick are ignored.
                        if (pathfinderMob.distanceTo(animal) > animal.getBbWidth() * fleeDistance) return false;
                        // JSAnimalBase mobs must also not report isDead; every candidate must be
                        // alive and not the visitor itself.
                        if (pathfinderMob instanceof JSAnimalBase jsAnimal)
                            return !jsAnimal.isDead() && pathfinderMob.isAlive() && !pathfinderMob.is(animal);
                        else return pathfinderMob.isAlive() && !pathfinderMob.is(animal);
                    }
            );
            // The closest candidate becomes the flee target; an empty list leaves it null, so the
            // task does not run.
            list.stream()
                    .min(Comparator.comparingDouble(e -> e.distanceTo(animal)))
                    .ifPresent(visitor::setFleeTarget);
        }
        return visitor.getFleeTarget() != null;
    }

    /**
     * Only JSAnimalBase mobs whose hunt targets include Player are feared; all other mobs return
     * false.
     */
    private boolean isScaredOf(PathfinderMob target) {
        if (target instanceof JSAnimalBase animalBase)
            return animalBase.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHuntTargets().contains(Player.class);
        return false;
    }

    /**
     * Tests the target's line of sight from its eyes. The visitor must be in the same level,
     * within 64 blocks, within 75° of the target's look direction, and not blocked by a colliding
     * block. Fluids are ignored.
     */
    private boolean canTargetSeeMe(LivingEntity target, PathfinderMob entity) {
        if (target.level() != entity.level()) return false;

        Vec3 targetEyes = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        Vec3 entityEyes = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());

        // Distance check
        if (targetEyes.distanceTo(entityEyes) > 64) return false;

        // FOV check
        Vec3 forward = target.getLookAngle().normalize();
        Vec3 toEntity = entityEyes.subtract(targetEyes).normalize();
        double dot = forward.dot(toEntity);
        // cos 75° is about 0.259; a lower dot product means the visitor is more than 75° off the
        // target's facing, giving a 150° view cone.
        double minDot = Math.cos(Math.toRadians(75));
        if (dot < minDot) return false;

        ClipContext ctx = new ClipContext(
                targetEyes, entityEyes,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                target
        );

        // MISS means the ray reached the visitor's eyes without hitting a block.
        return target.level().clip(ctx).getType() == HitResult.Type.MISS;
    }

    @Override
    public void onStart() {
        // Drops whatever path was being followed, such as a stroll, before fleeing starts.
        animal.getNavigationController().stop();
        currentFleeTarget = visitor.getFleeTarget();
        visitor.setIsPanicking(true);
    }

    @Override
    public boolean canContinueRunning() {
        // Keeps running while the target exists, is not removed, and is not a dead JSAnimalBase.
        // The distance give-up is checked in tick instead.
        if (currentFleeTarget != null && !currentFleeTarget.isRemoved() && (!(currentFleeTarget instanceof JSAnimalBase baseAnimal) || !baseAnimal.isDead())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (currentFleeTarget == null) {
            stop();
            return;
        }

        double currentDist = animal.distanceTo(currentFleeTarget);
        // Stops once the threat is farther than width × 140 blocks, the same cutoff shouldRun
        // uses.
        if (currentDist > animal.getBbWidth() * fleeDistance) {
            stop();
            return;
        }

        // Keeps the current path until it finishes or the countdown reaches zero. When navigation
        // is done, a new point is picked at once.
        if (!animal.getNavigationController().isDone() && ticksToNextPathCalc > 0) {
            ticksToNextPathCalc--;
            return;
        }
        // Waits 20 to 39 ticks before the next recalculation.
        ticksToNextPathCalc = 20 + random.nextInt(20);

        final Vec3 selfPos = animal.position();
        final Vec3 targetPos = currentFleeTarget.position();

        Vec3 awayDir = selfPos.subtract(targetPos).normalize();
        // With both positions the same, the away vector has no usable length, so a random
        // horizontal direction is used instead.
        if (awayDir.lengthSqr() < 1e-4) {
            awayDir = new Vec3(random.nextDouble() - 0.5, 0, random.nextDouble() - 0.5).normalize();
        }

        // The aim point lies 350 blocks out along the away direction.
        final double escapeDist = 350.0;
        final Vec3 wantedPos = selfPos.add(awayDir.scale(escapeDist));

        // First try: a position toward the aim point within a 25° spread.
        Vec3 pos = JSDefaultRandomPos.getPosTowards(
                animal,
                (int) escapeDist,
                fleeDistance,
                wantedPos,
                Math.toRadians(25)
        );

        if (pos == null) {
            // Second try: any position away from the threat itself.
            pos = JSDefaultRandomPos.getPosAway(animal, (int) escapeDist, fleeDistance, targetPos);
        }

        if (pos == null) {
            // Last try: an aim point 1.5× farther (525 blocks) with a narrower 10° spread.
            final Vec3 hardAway = selfPos.add(awayDir.scale(escapeDist * 1.5));
            pos = JSDefaultRandomPos.getPosTowards(
                    animal,
                    (int) (escapeDist * 1.5),
                    fleeDistance,
                    hardAway,
                    Math.toRadians(10)
            );
        }

        if (pos == null) {
            // With no candidate, the next attempt waits for the countdown.
            return;
        }

        double newDist = pos.distanceTo(targetPos);
        // Rejects points that are no farther from the threat than the visitor is now. For example,
        // at 20 blocks away, a point 18 blocks from the threat is skipped.
        if (newDist <= currentDist) {
            return;
        }

        // The path is computed asynchronously. A null future or a null path adds 15 ticks to the
        // wait before retrying.
        CompletableFuture<TravelersPath> path = animal.getNavigationController().moveTo(pos.x, pos.y, pos.z);
        if (path != null) {
            path.thenAccept(jsPath -> {
                if (jsPath != null) {
                    jsPath.advance();
                } else {
                    ticksToNextPathCalc += 15;
                }
            });
        } else {
            ticksToNextPathCalc += 15;
        }
    }

    @Override
    public void onStop() {
        // Clears both the local copy and the visitor's field, so the next shouldRun scans again.
        currentFleeTarget = null;
        visitor.setFleeTarget(null);
        visitor.setIsPanicking(false);
    }
}
