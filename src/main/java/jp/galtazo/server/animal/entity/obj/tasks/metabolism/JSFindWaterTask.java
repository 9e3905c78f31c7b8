/*
 * Sends a thirsty animal to water and makes it drink. When idle, shouldRun builds rings of probe
 * columns on a CompletableFuture worker and then queues them on the server thread. Each later call
 * scans up to PROBE_BUDGET_PER_TICK columns for water with air above and records up to 32
 * candidates. requestPathToNearest paths to the nearest candidate and accepts a path ending within
 * 4 blocks of its water, which sets targetPos and targetWater. tick keeps re-pathing to targetPos;
 * once the animal arrives or is in water, drink freezes navigation and raises thirst each tick
 * until full, then clears all state and stops.
 */
package jp.galtazo.server.animal.entity.obj.tasks.metabolism;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.animal.entity.obj.util.JSTaskUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;

public class JSFindWaterTask extends JSTaskBase {
    /**
     * targetPos is the centre of the block to stand on; targetWater is the centre of the water
     * block the animal faces while drinking.
     */
    private Vec3 targetPos;
    private Vec3 targetWater;

    /**
     * True from the start of the async ring build until its probes are queued on the server
     * thread.
     */
    private boolean scanning;
    private boolean pathStarted;
    private boolean isDrinking;
    /**
     * Far negative so the first shouldRun can search at once.
     */
    private long lastSearchTime = -9999;

    private static final int SEARCH_INTERVAL = 20;
    private static final int MAX_CANDIDATES = 32;
    private static final int MAX_CONCURRENT_PATHS = 2;
    private static final int PROBE_BUDGET_PER_TICK = 96;
    private static final int MAX_LAST_DRANK_DIST = 512;

    /**
     * These defaults hold until setRange, which recomputes gridStep; setRange(64) would give 2,
     * not 3.
     */
    private int range = 64;
    private int gridStep = 3;
    private boolean requiresShore = false;

    private final AtomicInteger pendingPaths = new AtomicInteger();
    private final List<Candidate> candidates = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only x and z matter here, since each probe scans its own column and y is fixed at 0. It is
     * filled and drained on the server thread.
     */
    private final Deque<BlockPos> pendingProbes = new ArrayDeque<>();

    /**
     * land is where the animal stands and water is the block it drinks from. dist is the squared
     * distance when recorded; requestPathToNearest re-sorts from the current position.
     */
    private record Candidate(BlockPos land, BlockPos water, double dist) {
    }

    public JSFindWaterTask(JSAnimalBase animal) {
        super(animal);
        this.getGoals().add(TaskGoal.METABOLISM);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    /**
     * gridStep is max(2, range/24): range 64 gives 2, range 96 gives 4. Larger ranges probe more
     * sparsely.
     */
    public JSFindWaterTask setRange(int range) {
        this.range = range;
        this.gridStep = Math.max(2, range / 24);
        return this;
    }

    /**
     * With requiresShore false, the water block itself becomes the path goal.
     */
    public JSFindWaterTask noShore() {
        this.requiresShore = false;
        return this;
    }

    /**
     * Same mapping as hunger: 0.5 gives HIGH, and 0.2 or below gives DIRECT.
     */
    @Override public TaskPriority getPriority() {
        if (this.animal.isDead()) return TaskPriority.NONE;
        double thirst = this.animal.getModules().getMetabolismModule().thirstPercentage();
        if (thirst > 0.8) return TaskPriority.LOW;
        if (thirst > 0.6) return TaskPriority.MEDIUM;
        if (thirst > 0.4) return TaskPriority.HIGH;
        if (thirst > 0.2) return TaskPriority.VERY_HIGH;
        return TaskPriority.DIRECT;
    }

    @Override public boolean shouldRun() {
        if (this.animal.isDead()) return false;
        if (!this.animal.getModules().getMetabolismModule().isThirsty()) return false;
        if (!this.animal.getAnimal().getAnimalAttributes().getMetabolismProperties().isThirstEnabled()) return false;

        long now = this.animal.level().getGameTime();
        // Forgets lastDrankAtPos once the animal is more than 512 blocks away (squared 262144).
        if (this.animal.lastDrankAtPos != null && this.animal.lastDrankAtPos.distSqr(this.animal.blockPosition()) > MAX_LAST_DRANK_DIST * MAX_LAST_DRANK_DIST) {
            this.animal.lastDrankAtPos = null;
        }

        // A new search starts only after SEARCH_INTERVAL game ticks and only when no scan, probes
        // or candidates remain from the last one.
        if ((now - this.lastSearchTime) >= SEARCH_INTERVAL && !this.scanning && this.pendingProbes.isEmpty() && this.candidates.isEmpty()) {
            this.lastSearchTime = now;
            this.scanning = true;

            // Build square rings of probe columns off-thread, then hand them to the main thread
            BlockPos center = this.animal.blockPosition();
            CompletableFuture.runAsync(() -> {
                Deque<BlockPos> probes = new ArrayDeque<>();
                int maxRing = this.range;
                // Each ring r > 0 adds 8r/gridStep columns. With range 64 and step 3, rings 3 to
                // 63 give 8·(1+…+21) = 1848, plus 2 for ring 0, making 1850 probes, or 20
                // shouldRun calls at 96 each.
                for (int r = 0; r <= maxRing; r += this.gridStep) {
                    for (int x = -r; x <= r; x += this.gridStep) {
                        probes.add(new BlockPos(center.getX() + x, 0, center.getZ() + r));
                        probes.add(new BlockPos(center.getX() + x, 0, center.getZ() - r));
                    }
                    for (int z = -r + this.gridStep; z <= r - this.gridStep; z += this.gridStep) {
                        probes.add(new BlockPos(center.getX() + r, 0, center.getZ() + z));
                        probes.add(new BlockPos(center.getX() - r, 0, center.getZ() + z));
                    }
                }
                // Probes are queued on the server thread, so pendingProbes is never touched by the
                // worker.
                runOnMainThread(this.animal.level(), () -> {
                    this.pendingProbes.addAll(probes);
                    this.scanning = false;
                });
            });
        }

        // Probing happens inside shouldRun, so the scan advances even before the task starts.
        if (!this.pendingProbes.isEmpty()) {
            consumeProbeBudget();
        }

        if (this.targetPos != null) return true;
        if (!this.candidates.isEmpty()) requestPathToNearest();
        // Keeps the task alive while the scan is unfinished, so the candidates it yields can still
        // be pathed to.
        return this.scanning || !this.pendingProbes.isEmpty() || this.targetPos != null;
    }

    @Override public boolean canContinueRunning() {
        if (this.animal.isDead()) return false;
        // A pending path request alone keeps the task running until its callback settles.
        return this.targetPos != null || this.scanning || !this.pendingProbes.isEmpty() || this.pendingPaths.get() > 0;
    }

    @Override public void onStart() {
        this.animal.getNavigationController().stop();
        this.animal.setAggressive(true);
    }

    @Override public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override public void tick() {
        if (reachedWater() || this.isDrinking) {
            drink();
            return;
        }

        if (this.targetPos != null) {
            // Requests again when no path has started or navigation finished early; requests are
            // capped at MAX_CONCURRENT_PATHS.
            if (!this.pathStarted || this.animal.getNavigationController().isDone()) {
                if (this.pendingPaths.get() < MAX_CONCURRENT_PATHS) {
                    CompletableFuture<TravelersPath> future = this.animal.getNavigationController().createPath(targetPos.x, targetPos.y, targetPos.z, 1);
                    if (future != null) {
                        this.pendingPaths.incrementAndGet();
                        future.thenAccept(path -> runOnMainThread(this.animal.level(), () -> {
                            try {
                                if (path != null) {
                                    this.animal.getNavigationController().moveTo(path);
                                    this.pathStarted = true;
                                } else {
                                    // A missing path drops the target and resets pathStarted.
                                    clearTarget();
                                }
                            } finally {
                                this.pendingPaths.decrementAndGet();
                            }
                        }));
                    } else {
                        // A null future also drops the target.
                        clearTarget();
                    }
                }
            }
        }
    }

    private void consumeProbeBudget() {
        Level lvl = this.animal.level();
        Vec3 origin = this.animal.position();

        int budget = PROBE_BUDGET_PER_TICK;
        // At most 96 columns per call; the rest wait in the deque for the next shouldRun.
        while (budget-- > 0 && !this.pendingProbes.isEmpty()) {
            BlockPos base = this.pendingProbes.pollFirst();
            // Scans from 2 above the heightmap top down to 24 below, clamped to the build limits.
            // For example, topY 70 scans y 72 down to 46, and the first match is the highest water
            // with air above it.
            int topY = lvl.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base.getX(), base.getZ());
            int startY = Math.min(topY + 2, lvl.getMaxBuildHeight() - 2);
            int minY = Math.max(lvl.getMinBuildHeight(), topY - 24);
            BlockPos foundWater = null;

            for (int y = startY; y >= minY; y--) {
                BlockPos p = new BlockPos(base.getX(), y, base.getZ());
                if (lvl.getFluidState(p).is(FluidTags.WATER) && lvl.getBlockState(p.above()).isAir()) {
                    foundWater = p;
                    break;
                }
            }
            if (foundWater == null) continue;

            final BlockPos water = foundWater;
            BlockPos land = water;

            if (this.requiresShore) {
                boolean valid = false;
                // The first horizontal neighbour that has air in two blocks and a solid-render
                // block beneath becomes the standing spot; without such a neighbour the column is
                // skipped.
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos side = water.relative(dir);
                    if (lvl.getBlockState(side).isAir() && lvl.getBlockState(side.above()).isAir() && lvl.getBlockState(side.below()).isSolidRender(lvl, side.below())) {
                        land = side;
                        valid = true;
                        break;
                    }
                }
                if (!valid) continue;
            }

            double dist = origin.distanceToSqr(Vec3.atCenterOf(land));
            // Locked because requestPathToNearest removes from and sorts the same list. Once there
            // are 32 entries, later finds are dropped even when closer.
            synchronized (this.candidates) {
                if (this.candidates.size() < MAX_CANDIDATES) {
                    this.candidates.add(new Candidate(land.immutable(), water.immutable(), dist));
                }
            }
        }
    }

    private void requestPathToNearest() {
        // Only one target at a time; nothing is requested while targetPos is set.
        if (this.pendingPaths.get() >= MAX_CONCURRENT_PATHS || this.targetPos != null) return;

        Candidate nearest;
        synchronized (this.candidates) {
            // Drops candidates whose water has vanished or been covered since probing.
            this.candidates.removeIf(this::isInvalid);
            if (this.candidates.isEmpty()) return;

            Vec3 origin = this.animal.position();
            this.candidates.sort(Comparator.comparingDouble(c -> origin.distanceToSqr(Vec3.atCenterOf(c.land()))));

            // Removed before pathing, so a rejected candidate is not tried again.
            nearest = this.candidates.remove(0);
        }

        CompletableFuture<TravelersPath> future = this.animal.getNavigationController().createPath(nearest.land(), 0);
        if (future == null) return;

        this.pendingPaths.incrementAndGet();
        future.thenAccept(path -> runOnMainThread(this.animal.level(), () -> {
            try {
                // Another callback may already have set a target; this later path is then
                // discarded.
                if (path == null || this.targetPos != null) return;
                if (path.getEndNode() == null) return;

                // Only accept paths that end near the water
                BlockPos pathPos = path.getEndNode().asBlockPos();
                // Rejects paths whose end node is more than 4 blocks from the water (squared
                // distance 16).
                if (pathPos.distSqr(nearest.water()) > 16) return;

                this.targetPos = Vec3.atCenterOf(nearest.land());
                this.targetWater = Vec3.atCenterOf(nearest.water());
                this.animal.getNavigationController().moveTo(path);
                this.pathStarted = true;
            } finally {
                this.pendingPaths.decrementAndGet();
            }
        }));
    }

    private boolean isInvalid(Candidate c) {
        Level lvl = this.animal.level();
        if (!lvl.getFluidState(c.water()).is(FluidTags.WATER)) return true;
        if (!lvl.getBlockState(c.water().above()).isAir()) return true;
        return false;
    }

    private boolean reachedWater() {
        // Counts as arrived within 2.2 of targetPos, or whenever the animal is in water even with
        // no target.
        return (this.targetPos != null && JSTaskUtils.isCloseEnough(this.animal, this.targetPos, 2.2f)) || this.animal.isInWater();
    }

    /**
     * Called every tick once isDrinking is set. Each call adds one hundredth of max thirst, and
     * the task stops as soon as thirst reaches the maximum.
     */
    private void drink() {
        this.animal.getNavigationController().stop();
        this.animal.stopInPlace();
        // Navigation stays frozen until thirst is full or the task stops.
        this.animal.getNavigationController().setFrozen(true);
        if (this.targetWater != null) this.animal.lookAt(EntityAnchorArgument.Anchor.FEET, this.targetWater);

        this.isDrinking = true;
        this.animal.curDrinkTicks = 2;
        this.animal.getModules().getMetabolismModule().addThirst(this.animal.getModules().getMetabolismModule().getMaxThirst() / 100);

        if (this.animal.getModules().getMetabolismModule().getThirst() >= this.animal.getModules().getMetabolismModule().getMaxThirst()) {
            // Remembered for later checks in shouldRun, which forget it beyond 512 blocks.
            if (this.targetWater != null) this.animal.lastDrankAtPos = BlockPos.containing(this.targetWater);
            clearAll();
            this.animal.getNavigationController().setFrozen(false);
            // State is cleared and navigation unfrozen before stop, so onStop sees nothing
            // pending.
            this.stop();
        }
    }

    private void clearTarget() {
        this.targetPos = null;
        this.targetWater = null;
        this.pathStarted = false;
    }

    private void clearAll() {
        clearTarget();
        this.candidates.clear();
        this.pendingProbes.clear();
        this.scanning = false;
        this.isDrinking = false;
    }

    /**
     * Releases the freeze and aggression even when the task stops before thirst is full; target
     * and candidates are kept.
     */
    @Override public void onStop() {
        this.animal.setAggressive(false);
        this.isDrinking = false;
        this.animal.getNavigationController().setFrozen(false);
    }

    /**
     * Runs r on the server thread, or on the client instance when the level has no server.
     */
    private static void runOnMainThread(Level level, Runnable r) {
        MinecraftServer srv = level.getServer();
        if (srv != null) srv.execute(r);
        else Minecraft.getInstance().execute(r);
    }
}
