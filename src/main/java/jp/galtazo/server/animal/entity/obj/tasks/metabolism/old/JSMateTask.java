/*
 * Finds the nearest visible adult of the same animal and opposite sex that can breed, and walks
 * the animal toward it. getPriority and shouldRun check the animal's own breeding state, and
 * shouldRun runs findMate to fill the target. onStart issues the first move, and tick stops on a
 * gone, gestating, sleeping or panicking target. Otherwise tick repaths when the path is done or a
 * randomised countdown reaches zero.
 */
package jp.galtazo.server.animal.entity.obj.tasks.metabolism.old;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;

public class JSMateTask extends JSTaskBase
{
    /**
     * Nearest eligible partner from the last findMate call, or null when none qualified.
     */
    JSAnimalBase target;
    /**
     * Countdown to the next forced repath; onStop sets it back to 10.
     */
    protected int recomputePathTicks = 10;
    private int movingTicks = 0;
    public JSMateTask(JSAnimalBase en)
    {
        super(en);
        this.getGoals().add(TaskGoal.METABOLISM);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    @Override public boolean requiresUpdateEveryTick() { return true; }

    /**
     * NONE while dead, a baby, gestating, swimming, cooling down from breeding or with breeding
     * disabled; otherwise MEDIUM.
     */
    @Override public TaskPriority getPriority()
    {
        if (this.animal.isDead()) return TaskPriority.NONE;
        if (this.animal.isBaby()) return TaskPriority.NONE;
        if (this.animal.getModules().getMetabolismModule().isGestating()) return TaskPriority.NONE;
        if (this.animal.isSwimming()) return TaskPriority.NONE;
        if (this.animal.getModules().getMetabolismModule().isBreedingInCooldown()) return TaskPriority.NONE;
        if (!this.animal.getModules().getMetabolismModule().isBreedingEnabled()) return TaskPriority.NONE;

        return TaskPriority.MEDIUM;
    }

    @Override
    public boolean shouldRun()
    {
        if (!this.animal.getModules().getMetabolismModule().isBreedingEnabled()) return false;
        if (this.animal.getModules().getMetabolismModule().isGestating()) return false;
        if (this.animal.getModules().getMetabolismModule().isBreedingInCooldown()) return false;
        if (this.animal.getTarget() != null || this.animal.getFleeTarget() != null) return false;
        if (this.animal.isStaticCreature()) return false;
        if (this.animal.isFrozenInPlace() || this.animal.isSleeping() || this.animal.isPanicking()) return false;

        // Every shouldRun call that passes the checks runs a fresh entity search.
        this.findMate();
        return this.target != null;
    }

    @Override
    public boolean canContinueRunning()
    {
        // Any attack or flee target ends the task at once.
        if (this.animal.getTarget() != null || this.animal.getFleeTarget() != null) return false;

        return this.target != null
                && this.animal.getModules().getMetabolismModule().isBreedingEnabled()
                && !this.animal.getModules().getMetabolismModule().isGestating()
                && !this.animal.getModules().getMetabolismModule().isBreedingInCooldown();
    }

    @Override
    public void onStart()
    {
        if (this.target == null) stop();
        CompletableFuture<TravelersPath> future = this.animal.getNavigationController().moveTo(this.target);
        this.animal.lookAt(EntityAnchorArgument.Anchor.EYES, this.target.position());
        // The path is advanced once the future completes with a non-null path.
        if (future != null) future.thenAccept(travelersPath ->
        {
            if (travelersPath != null) travelersPath.advance();
        });
    }

    @Override
    public void tick()
    {
        // Each condition makes the current partner unusable, so the task ends without repathing.
        if (this.target == null
                || this.animal.getModules().getMetabolismModule().isGestating()
                || this.target.getModules().getMetabolismModule().isGestating()
                || this.target.isDead()
                || this.target.isSleeping()
                || this.target.isPanicking())
        {
            stop();
            return;
        }

        // Repath once the current path is done or the countdown has run out
        if (this.animal.getNavigationController().isDone() || this.recomputePathTicks == 0)
        {
            // Worked trace: a countdown of 22 drops by one each tick the path is still running, so
            // the next forced repath comes about 22 ticks later unless navigation finishes first.
            CompletableFuture<TravelersPath> moveTo = this.animal.getNavigationController().moveTo(this.target);
            // The upper bound is exclusive, so this sets 20–24 ticks. With a null future as well,
            // the countdown becomes 30–34.
            this.recomputePathTicks = random.nextInt(20, 25);
            if (moveTo != null) moveTo.thenAccept(travelersPath ->
            {
                if (travelersPath == null)
                {
                    // This runs when the future completes, which may be after this tick.
                    this.recomputePathTicks+=10;
                } else
                {
                    travelersPath.advance();
                }
            });
            else this.recomputePathTicks += 10;
        } else if (this.recomputePathTicks > 0) this.recomputePathTicks--;
    }

    @Override public void onStop()
    {
        this.recomputePathTicks = 10;
    }

    public void findMate()
    {
        // The box extends the tracking range past the bounding box on every axis.
        AABB tracking = this.getTargetSearchArea(this.animal.getTrackingRange());

        boolean isMale = this.animal.getModules().getGeneticModule().isMale();
        List<JSAnimalBase> entities = this.animal.level().getEntitiesOfClass(
                JSAnimalBase.class, tracking, mob ->
                {
                    if (mob.getAnimal() != this.animal.getAnimal()) return false;
                    if (!this.animal.hasLineOfSight(mob)) return false;
                    // Comparing the two isMale flags lets only animals of the opposite sex
                    // through.
                    if (isMale == mob.getModules().getGeneticModule().isMale()) return false;
                    if (mob.isBaby()) return false;
                    if (mob.isDead()) return false;
                    if (!mob.getModules().getMetabolismModule().isBreedingEnabled()) return false;
                    if (mob.isPanicking()) return false;
                    if (mob.getModules().getMetabolismModule().isGestating()) return false;
                    return !mob.getModules().getMetabolismModule().isBreedingInCooldown();
                }
        );
        // Picks the nearest remaining candidate, measured from the animal's eye position, within
        // the tracking range under non-combat targeting. The result is null when the list is empty
        // or none passes.
        this.target = (JSAnimalBase) this.animal.level().getNearestEntity(entities, TargetingConditions.forNonCombat().range(this.animal.getTrackingRange()), this.animal, this.animal.getX(), this.animal.getEyeY(), this.animal.getZ());
    }

    protected AABB getTargetSearchArea(double targetDistance)
    {
        // Growing by the same distance on all axes: a range of 16 turns a one-block-wide box into
        // one 33 blocks wide.
        return this.animal.getBoundingBox().inflate(targetDistance, targetDistance, targetDistance);
    }
}
