/*
 * Sends a hungry animal to the nearest edible plant block around it, has it eat there, and adds
 * food to its metabolism. shouldRun picks the target, onStart starts the walk, and tick repaths,
 * freezes navigation in range and finishes the meal. The shared state is targetPos: while it is
 * non-null, the task wants per-tick updates and can keep running. Finishing the meal, stop(),
 * onStop and cleanUp all clear it. The async path callback checks targetPos by identity, so a path
 * result for an earlier target is ignored.
 */
package jp.galtazo.server.animal.entity.obj.tasks.metabolism;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.animal.entity.obj.util.JSTaskUtils;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.tag.JSBlockTags;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;
import travelers.server.animal.entity.task.TravelerTaskBase;

public class JSGrazeTask extends JSTaskBase
{
    /**
     * Centre of the chosen food block, or null when there is no target.
     */
    private Vec3 targetPos;
    /**
     * Ticks spent within reach of the target; it resets to zero when the meal ends or the task
     * stops.
     */
    private int grazeTicks;
    /**
     * Only half of this is waited before eating, so the default of 40 means the animal eats on its
     * 20th tick in range.
     */
    private int maxGrazeDuration = 40;
    /**
     * Horizontal half-width of the search box; the vertical span is fixed at two blocks up and
     * down.
     */
    private int xRange = 8;

    public JSGrazeTask(JSAnimalBase baseAnimal)
    {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.METABOLISM);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    @Override public boolean requiresUpdateEveryTick() { return this.targetPos != null; }

    /**
     * NONE when the animal is dead or not hungry, otherwise MEDIUM.
     */
    @Override
    public TaskPriority getPriority()
    {
        if (this.animal.isDead()) return TaskPriority.NONE;
        if (!this.animal.getModules().getMetabolismModule().isHungry()) return TaskPriority.NONE;
        return TaskPriority.MEDIUM;
    }

    @Override
    public boolean shouldRun()
    {
        // The post-decrement skips exactly as many calls as the cooldown holds; with a value of 2,
        // the third call is the first to search.
        if (this.checkCooldown-- > 0) return false;

        if (!this.animal.getModules().getMetabolismModule().isHungry()) return false;

        BlockPos base = this.animal.blockPosition();
        Level level = this.animal.level();
        List<BlockPos> offsets = new ArrayList<>();

        // At the default range of 8 this builds 17 * 5 * 17 - 1 = 1444 offsets, leaving out the
        // animal's own block.
        for (int dx = -this.xRange; dx <= xRange; dx++)
        {
            for (int dy = -2; dy <= 2; dy++)
            {
                for (int dz = -this.xRange; dz <= this.xRange; dz++)
                {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    offsets.add(new BlockPos(dx, dy, dz));
                }
            }
        }

        // Nearest candidates first
        offsets.sort(Comparator.comparingInt(p -> p.getX() * p.getX() + p.getY() * p.getY() + p.getZ() * p.getZ()));

        for (BlockPos offset : offsets)
        {
            BlockPos pos = base.offset(offset);
            // A candidate must be an edible block with an empty block above it. The first match in
            // distance order wins.
            if (isValidEatBlock(pos, level.getBlockState(pos)) && level.isEmptyBlock(pos.above()))
            {
                // Block (10, 64, -3) becomes (10.5, 64.5, -2.5).
                this.targetPos = Vec3.atCenterOf(pos);
                return true;
            }
        }

        // With no match, targetPos keeps whatever value it had.
        return false;
    }

    /**
     * Ends once the meal has cleared the target, a failed path has stopped the task, or hunger is
     * gone.
     */
    @Override
    public boolean canContinueRunning() { return this.targetPos != null && this.animal.getModules().getMetabolismModule().isHungry(); }

    @Override
    public void onStart()
    {
        if (this.targetPos != null)
        {
            // The returned future is not used here; tick requests its own path whenever navigation
            // is idle.
            this.animal.getNavigationController().moveTo(this.targetPos.x, this.targetPos.y, this.targetPos.z);
        }
    }

    @Override
    public void tick()
    {
        if (this.targetPos == null) return;

        TravelersPathNavigation nav = this.animal.getNavigationController();
        // Asks for a new path on each tick that navigation reports nothing in progress.
        if (!nav.isInProgress())
        {
            CompletableFuture<TravelersPath> navPath = nav.moveTo(this.targetPos.x, this.targetPos.y, this.targetPos.z);
            // A null future means no path request could be made, so the task ends.
            if (navPath == null)
            {
                stop();
            } else
            {
                // Captured so the callback can tell whether the target it was computed for is
                // still current.
                Vec3 target = this.targetPos;
                navPath.thenAcceptAsync(path ->
                {
                    // The callback runs on the server thread and is ignored once the target has
                    // changed; it still locks on the task.
                    synchronized (this)
                    {
                        if (this.targetPos != target || path.getEndNode() == null) return;
                        BlockPos pathPos = path.getEndNode().asBlockPos();
                        // Stops when the path ends more than about 2.45 blocks from the food,
                        // since the limit is 6 squared. An end off by (2, 0, 1) gives 5 and is
                        // kept; one off by (2, 1, 2) gives 9 and stops.
                        if (pathPos.distSqr(BlockPos.containing(target)) > 6D) stop();
                    }
                }, this.animal.level().getServer());
            }
            // A path found at once runs the callback here, and its stop() clears the target.
            if (this.targetPos == null) return;
        }

        // Flooring the block centre gives back the original block position.
        BlockPos grassPos = BlockPos.containing(this.targetPos);
        if (JSTaskUtils.isCloseEnough(this.animal, this.targetPos, 2))
        {
            // Navigation stays frozen while in reach, and is released when the animal drifts out
            // of reach or the meal finishes.
            nav.setFrozen(true);
            this.animal.lookAt(EntityAnchorArgument.Anchor.FEET, this.targetPos);
            this.grazeTicks++;

            if (this.grazeTicks == 1) {
                // Set only on the first tick in reach, not on every tick of the meal.
                this.animal.curEatTicks = 2;
            }

            // A maxGrazeDuration of 1 gives a threshold of 0, so eating then happens on the first
            // tick in reach.
            if (this.grazeTicks >= this.maxGrazeDuration / 2)
            {
                // The block is checked again because it may have changed since it was chosen. If
                // it is no longer edible, nothing is removed but food is still added.
                if (isValidEatBlock(grassPos, this.animal.level().getBlockState(grassPos)))
                {
                    // Flag 3 combines the neighbour-update and client-sync flags.
                    this.animal.level().setBlock(grassPos, Blocks.AIR.defaultBlockState(), 3);
                }

                this.animal.getModules().getMetabolismModule().addFood((int) JSUtils.toTickMinutes(5));
                this.targetPos = null;
                this.grazeTicks = 0;
                // nextInt(1, 3) yields 1 or 2, so the next one or two shouldRun calls are skipped.
                this.checkCooldown = random.nextInt(1, 3);
                nav.setFrozen(false);
            }
        } else if (nav.isFrozen())
        {
            nav.setFrozen(false);
        }
    }

    @Override
    public void onStop()
    {
        this.targetPos = null;
        this.grazeTicks = 0;
        // Releases the navigation freeze in case the task ends mid-meal.
        this.animal.getNavigationController().setFrozen(false);
    }

    @Override
    public void cleanUp()
    {
        this.targetPos = null;
        this.grazeTicks = 0;
        this.animal.getNavigationController().setFrozen(false);
    }

    @Override
    public TravelerTaskBase setRange(int x, int y)
    {
        // Only the horizontal range is taken; y has no effect on the search.
        this.xRange = x;
        return this;
    }

    /**
     * A block state passes if it carries either plant tag or is short grass.
     */
    public boolean isValidEatBlock(BlockPos pos, BlockState state)
    {
            if (state.is(JSBlockTags.EXTINCT_PLANT_BLOCKS)) return true;
            if (state.is(Blocks.SHORT_GRASS)) return true;

        return state.is(JSBlockTags.HERBIVORE_BLOCK_EDIBLE);
    }

    public int getMaxGrazeDuration() { return this.maxGrazeDuration; }
    public JSGrazeTask setMaxGrazeDuration(int maxGrazeDuration)
    {
        this.maxGrazeDuration = maxGrazeDuration;
        return this;
    }
}
