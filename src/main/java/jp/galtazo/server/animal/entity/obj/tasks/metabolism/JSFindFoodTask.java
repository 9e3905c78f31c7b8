/*
 * Moves a hungry animal to food and makes it eat. shouldRun updates the diet flags. When there is
 * no target, it calls findTargets at most once every SEARCH_INTERVAL calls. findTargets gathers
 * edible entities around the animal, orders them by jittered distance and asks for paths to a few
 * of them. Path callbacks run on the server thread and choose targetEntity. tick re-paths when
 * navigation finishes and eats once the animal is close. Path requests are capped per task by
 * pendingPathChecks and across all instances by the static GLOBAL_PENDING_PATHS; both counters are
 * released in finally blocks.
 */
package jp.galtazo.server.animal.entity.obj.tasks.metabolism;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.animal.entity.obj.util.JSTaskUtils;
import jp.galtazo.server.entity.obj.other.IJSEdibleEntity;
import jp.galtazo.server.entity.obj.physics.HaybaleEntity;
import jp.galtazo.server.entity.obj.physics.MeatEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;

public class JSFindFoodTask extends JSTaskBase {
    /**
     * Set by path callbacks and cleared after an eat attempt or in onStop. While it is non-null
     * the task keeps updating every tick and cannot be interrupted.
     */
    protected volatile Entity targetEntity;
    /**
     * Set by findTargets when it sent no path request, which lets shouldRun return true once; the
     * first tick clears it again.
     */
    private volatile boolean shouldMoveToLastKnown;

    protected boolean setTargetTypes = true;
    protected boolean targetMeatCubes;
    protected boolean targetHayCubes;

    /**
     * Static, so the cap is shared by every instance of this task, not just one animal.
     */
    private static final AtomicInteger GLOBAL_PENDING_PATHS = new AtomicInteger();
    private static final int MAX_GLOBAL_CONCURRENT_PATHS = 64;

    private static final int SEARCH_INTERVAL = 20;
    private static final int MAX_CANDIDATES = 16;
    private static final int MAX_REQS_PER_SEARCH = 3;
    private static final int MAX_CONCURRENT_PATHS = 4;
    private static final int CACHE_EXPIRY = 40;
    private static final int MAX_RANGE = 96;
    private static final int VISIBILITY_BUDGET = 8;
    private static final double JITTER = 0.25;

    private final AtomicInteger pendingPathChecks = new AtomicInteger();
    private final List<Entity> candidateCache = Collections.synchronizedList(new ArrayList<>(32));

    /**
     * Starts far negative so the first shouldRun already satisfies ticks - cacheTick >=
     * SEARCH_INTERVAL.
     */
    private int cacheTick = -9999;
    /**
     * Counts shouldRun calls, not game ticks.
     */
    private int ticks;
    private int checkCooldown;

    public JSFindFoodTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.METABOLISM);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    /**
     * The lower the hunger fraction, the higher the priority: 0.7 gives MEDIUM, 0.3 gives
     * VERY_HIGH, and 0.2 or below gives DIRECT.
     */
    @Override public TaskPriority getPriority() {
        if (animal.isDead()) return TaskPriority.NONE;
        double hunger = animal.getModules().getMetabolismModule().hungerPercentage();
        if (hunger > 0.8) return TaskPriority.LOW;
        if (hunger > 0.6) return TaskPriority.MEDIUM;
        if (hunger > 0.4) return TaskPriority.HIGH;
        if (hunger > 0.2) return TaskPriority.VERY_HIGH;
        return TaskPriority.DIRECT;
    }

    @Override public boolean shouldRun() {
        if (this.animal.isDead()) return false;
        if (this.animal.getModules().getMetabolismModule().getDiet() == null) return false;
        if (!this.animal.getAnimal().getAnimalAttributes().getMetabolismProperties().isHungerEnabled()) return false;
        if (!this.animal.getModules().getMetabolismModule().isHungry()) return false;

        Diet diet = this.animal.getModules().getMetabolismModule().getDiet();
        targetMeatCubes = diet.isCanEatMeatCube();
        targetHayCubes = diet.isCanEatHaybale();

        if (targetEntity != null && !targetEntity.isAlive()) {
            targetEntity = null;
        }

        // The 128 passed here is clamped to MAX_RANGE (96) inside findTargets.
        if (targetEntity == null && ticks - cacheTick >= SEARCH_INTERVAL) {
            findTargets(128.0f, null);
            cacheTick = ticks;
        }

        this.ticks++;
        return targetEntity != null || shouldMoveToLastKnown;
    }

    @Override public boolean canInterrupt() {
        return this.targetEntity == null;
    }

    @Override public void onStart() {
        // No request when only heading to the last known spot, or when the controller is already
        // computing a path.
        if (!this.shouldMoveToLastKnown && this.targetEntity != null && !this.animal.getNavigationController().isLookingForPath()) {
            submitPathRequest(this.targetEntity.blockPosition());
        }
    }

    @Override public boolean requiresUpdateEveryTick() {
        return this.targetEntity != null || this.shouldMoveToLastKnown;
    }

    @Override public void tick() {
        if (this.checkCooldown > 0) this.checkCooldown--;
        if (this.shouldMoveToLastKnown) this.shouldMoveToLastKnown = false;

        if (isCloseToTarget()) {
            eatTarget();
            return;
        }

        // After navigation ends short of the target, a new path is requested at most once every
        // CACHE_EXPIRY (40) ticks.
        if (this.targetEntity != null && this.animal.getNavigationController().isDone() && this.checkCooldown <= 0) {
            submitPathRequest(this.targetEntity.blockPosition());
            this.checkCooldown = CACHE_EXPIRY;
        }
    }

    @Override public void cleanUp() {
        super.cleanUp();
        this.shouldMoveToLastKnown = false;
        this.candidateCache.clear();
    }

    @Override public void onStop() {
        this.targetEntity = null;
        this.animal.setAggressive(false);
    }

    /**
     * Counters are raised only once a non-null future exists, and they are lowered in finally, so
     * a failing moveTo still frees the slot.
     */
    private void submitPathRequest(BlockPos dest) {
        if (pendingPathChecks.get() >= MAX_CONCURRENT_PATHS) return;
        if (GLOBAL_PENDING_PATHS.get() >= MAX_GLOBAL_CONCURRENT_PATHS) return;

        CompletableFuture<TravelersPath> future = this.animal.getNavigationController().createPath(dest, 0);
        if (future == null) return;

        pendingPathChecks.incrementAndGet();
        GLOBAL_PENDING_PATHS.incrementAndGet();
        future.thenAccept(jsPath -> runOnMainThread(this.animal.level(), () -> {
            try {
                if (jsPath != null) {
                    this.animal.getNavigationController().moveTo(jsPath);
                    this.animal.setAggressive(true);
                }
            } finally {
                pendingPathChecks.decrementAndGet();
                GLOBAL_PENDING_PATHS.decrementAndGet();
            }
        }));
    }

    /**
     * Called on every tick while close. This method only seeds curEatTicks to 20 when it is 0; the
     * food is consumed on a tick where curEatTicks is 5 or less.
     */
    private void eatTarget() {
        this.animal.getNavigationController().stop();
        this.animal.stopInPlace();

        if (this.animal.curEatTicks == 0) this.animal.curEatTicks = 20;
        if (targetEntity != null) this.animal.lookAt(EntityAnchorArgument.Anchor.EYES, this.targetEntity.position());

        if (this.animal.curEatTicks <= 5) {
            if (this.targetEntity instanceof IJSEdibleEntity edible) {
                // Any IJSEdibleEntity gives a fixed 5000 food and is removed from the world.
                this.animal.getModules().getMetabolismModule().addFood(5000);
                targetEntity.discard();
            } else if (this.targetEntity instanceof JSAnimalBase corpse && animal.getModules().getMetabolismModule().canEatCorpse(corpse)) {
                this.animal.getModules().getMetabolismModule().eatCorpse(corpse);
            } else if (this.targetEntity instanceof ItemEntity item && animal.getModules().getMetabolismModule().eatItem(item.getItem())) {
                item.discard();
            }
            // Cleared whichever branch ran, so a failed corpse or item attempt drops the target
            // and a later shouldRun searches again.
            this.targetEntity = null;
        }
    }

    public boolean isCloseToTarget() {
        // Close means within 2.0 of the centre of the target's block.
        return this.targetEntity != null && JSTaskUtils.isCloseEnough(this.animal, this.targetEntity.blockPosition().getCenter(), 2.0f);
    }

    public void findTargets(float range, Vec3 pos) {
        // Clamps range into [2, 96], so 1 becomes 2 and 128 becomes 96.
        range = Math.min(Math.max(range, 2.0f), MAX_RANGE);
        Level level = this.animal.level();

        this.candidateCache.clear();
        cacheTick = ticks;

        // The box reaches four times further vertically: at range 96 it extends 384 blocks above
        // and below the bounding box.
        AABB box = this.animal.getBoundingBox().inflate(range, range * 4, range);
        // AABB.move translates by the vector, so pos acts as an offset from the animal's box, not
        // as an absolute centre.
        if (pos != null) box = box.move(pos);

        final List<Entity> found = new ArrayList<>(32);
        if (targetMeatCubes) {
            // With meat allowed, dead animals other than this one count as corpses.
            found.addAll(level.getEntitiesOfClass(JSAnimalBase.class, box, e -> e.isDead() && !this.animal.is(e)));
            found.addAll(level.getEntitiesOfClass(MeatEntity.class, box, Entity::isAlive));
        }
        if (targetHayCubes) {
            found.addAll(level.getEntitiesOfClass(HaybaleEntity.class, box, Entity::isAlive));
        }
        // Items are searched whatever the meat and hay flags are, filtered only by the diet's
        // canEatItem.
        found.addAll(level.getEntitiesOfClass(ItemEntity.class, box, e -> animal.getModules().getMetabolismModule().getDiet().canEatItem(e.getItem())));
        if (found.isEmpty()) return;

        Vec3 animalPos = this.animal.position();
        found.removeIf(e -> e == null || !e.isAlive());
        if (found.isEmpty()) return;

        // Nearest first, with random jitter on each distance
        final Map<Entity, Double> sortKeys = new IdentityHashMap<>();
        for (Entity e : found) {
            // Each squared distance is scaled by a random factor in [1, 1.25). For example, a
            // target at 10 blocks (100) may score up to 125, ranking it after one at 10.5 blocks
            // (110.25).
            sortKeys.put(e, animalPos.distanceToSqr(e.position()) * (1.0 + (ThreadLocalRandom.current().nextDouble() * JITTER)));
        }
        // Keys are drawn once per entity so the comparator stays consistent; drawing a fresh
        // random value inside it could break the sort's contract.
        found.sort(Comparator.comparingDouble(sortKeys::get));

        List<Entity> nearest = (found.size() > MAX_CANDIDATES)
                ? new ArrayList<>(found.subList(0, MAX_CANDIDATES)) : found;

        int visCount = 0;
        // Only the first VISIBILITY_BUDGET (8) of the up to 16 nearest entities enter
        // candidateCache.
        for (int i = 0; i < nearest.size() && visCount < VISIBILITY_BUDGET; i++) {
            Entity e = nearest.get(i);
            visCount++;
            candidateCache.add(e);
        }

        if (candidateCache.isEmpty()) return;

        int pathReqs = 0;
        for (Entity candidate : candidateCache) {
            if (targetEntity != null) break;
            // At most 3 requests per search, and never past the per-task or global caps.
            if (pathReqs >= MAX_REQS_PER_SEARCH) break;
            if (pendingPathChecks.get() >= MAX_CONCURRENT_PATHS) break;
            if (GLOBAL_PENDING_PATHS.get() >= MAX_GLOBAL_CONCURRENT_PATHS) break;

            double distSqr = animalPos.distanceToSqr(candidate.position());
            // Skips candidates beyond range·√1.5: at range 96 the limit is 13824, about 117.6
            // blocks.
            if (distSqr > range * range * 1.5) continue;

            pathReqs++;
            submitCompetitivePathRequest(level, candidate);
        }

        // With no request sent, shouldMoveToLastKnown lets shouldRun return true once.
        if (pathReqs == 0 && targetEntity == null) {
            this.shouldMoveToLastKnown = true;
        }
    }

    /**
     * Checks no caps itself; findTargets checks them before each call.
     */
    private void submitCompetitivePathRequest(Level level, Entity candidate) {
        CompletableFuture<TravelersPath> future = this.animal.getNavigationController().createPath(candidate.blockPosition(), 0);
        if (future == null) return;

        pendingPathChecks.incrementAndGet();
        GLOBAL_PENDING_PATHS.incrementAndGet();

        // Reachable candidates compete: the first one wins, a closer one may replace it
        future.thenAccept(jsPath -> runOnMainThread(level, () -> {
            try {
                // A missing path or a dead candidate is ignored, but finally still frees both
                // counters.
                if (jsPath == null || !candidate.isAlive()) return;

                if (targetEntity == null) {
                    targetEntity = candidate;
                } else {
                    double currentDist = animal.position().distanceToSqr(targetEntity.position());
                    double newDist = animal.position().distanceToSqr(candidate.position());

                    // A reachable candidate that is strictly closer replaces the current target
                    // only 65% of the time.
                    if (newDist + 1e-6 < currentDist && ThreadLocalRandom.current().nextDouble() < 0.65) {
                        targetEntity = candidate;
                    }
                }
            } finally {
                pendingPathChecks.decrementAndGet();
                GLOBAL_PENDING_PATHS.decrementAndGet();
            }
        }));
    }

    /**
     * Casts a collider ray from the animal's eyes to the entity's eyes, ignoring fluids. It
     * returns false for null or when a block is hit.
     */
    @SuppressWarnings("unused")
    private boolean cheapCanSee(Level level, Entity e) {
        if (e == null) return false;
        Vec3 from = this.animal.getEyePosition();
        Vec3 to = e.getEyePosition();
        HitResult res = level.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.animal));
        return res.getType() != HitResult.Type.BLOCK;
    }

    /**
     * Queues r on the server thread; nothing runs when the level has no server.
     */
    private static void runOnMainThread(Level level, Runnable r) {
        MinecraftServer srv = level.getServer();
        if (srv != null) srv.execute(r);
    }
}
