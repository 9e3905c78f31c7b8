/*
 * Runs a small-predator attack task. shouldRun picks the closest visible target within 16 blocks,
 * or any dead animal, and stores it as the animal's target. tick reads that target back, steers
 * toward it, and strikes only when the pack outweighs it. The path countdown and the attack
 * cooldown are per-task counters that carry over between ticks, and onStop resets them.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

public class JSCompyCombatTask extends JSCombatTaskBase
{
    /**
     * recomputePathTicks counts down to the next path request, and onStop puts it back to 10.
     * attackCooldown is the number of ticks left before another strike is allowed.
     */
    protected int recomputePathTicks = 10, attackCooldown = 0, attackResetTime = 10;

    public JSCompyCombatTask(JSAnimalBase baseAnimal)
    {
        super(baseAnimal);
        getGoals().add(TaskGoal.ATTACK);
    }

    /**
     * Should compys swarm?
     * Picks the closest visible entity that can be targeted,
     * or a dead animal nearby
     * @return should run
     */
    @Override
    public boolean shouldRun()
    {
        if(animal.isDead() || animal.isStaticCreature() || animal.isFrozenInPlace() || animal.getFleeTarget() != null || animal.isPanicking() || animal.isResting() || animal.isSleeping()) return false;

        // The box reaches 16 blocks out on every side. Because && binds tighter than ||, a dead
        // JSAnimalBase passes with no sight or metabolism check.
        List<LivingEntity> candidates = animal.level().getEntitiesOfClass(LivingEntity.class, animal.getBoundingBox().inflate(16), (entity) -> {
            return canSeeStable(animal, entity) && animal.getModules().getMetabolismModule().canTarget(false, false, entity) || entity instanceof JSAnimalBase base && base.isDead();
        });

        LivingEntity closest = null;
        double minDist = Double.MAX_VALUE;

        // Creative players are filtered out here rather than in the predicate. Ties keep the first
        // candidate found.
        for(LivingEntity candidate : candidates)
        {
            if (candidate instanceof Player player && player.isCreative())
                continue;

            double dist = animal.distanceToSqr(candidate);
            if (dist < minDist)
            {
                minDist = dist;
                closest = candidate;
            }
        }

        if(closest != null)
        {
            // Storing the choice as the animal's target is how it reaches onStart and tick.
            animal.setTarget(closest);
            return true;
        }

        return false;
    }

    @Override
    public void tick()
    {
        LivingEntity target = animal.getTarget();
        if(target == null)
        {
            stop();
            return;
        }

        // Move toward target
        handleMoveTowards(target, 1F);

        // This pattern matches every non-null target.
        if(target instanceof LivingEntity livingTarget)
        {
            // The 2-block box also covers the animal itself, so a compy counts itself.
            List<JSAnimalBase> nearbyCompys = animal.level().getEntitiesOfClass(JSAnimalBase.class, animal.getBoundingBox().inflate(2), (animalBase) -> {
               return animalBase instanceof CompsognathusEntity || animalBase instanceof ProcompsognathusEntity;
            });

            // Pack strength: nearby compys times own health, compared against target health
            int packSize = (int) (nearbyCompys.size() * animal.getHealth());
            // For example, 3 compys with 5 health each give a packSize of 15, which beats a target
            // with 12 health. The cast truncates fractional health.
            float targetHealth = livingTarget.getHealth();

            animal.lookAt(livingTarget, 10.0F, 30.0F);

            // Each tick there is a 20% chance to drop a target that is out of sight. This tick
            // still finishes with the local reference, and the next tick stops the task.
            if (random.nextFloat() < 0.2F && !canSeeStable(animal, target))
                animal.setTarget(null);

            if(packSize > targetHealth && attackCooldown == 0)
            {
                animal.setAggressive(true);
                // getAttackReach is compared against a squared distance.
                if(target.distanceToSqr(animal) <= animal.getAttackReach())
                {
                    animal.attack(target);
                    attackCooldown = 20;
                }
            }
        }

        // The decrement runs after the attack check, so a strike blocks the next one for 20 ticks.
        if (attackCooldown > 0)
            attackCooldown--;
    }

    /**
     * Moves towards the target
     * @param target Target
     * @param speed Modifier of speed of the animal
     */
    private void handleMoveTowards(LivingEntity target, double speed)
    {
        // The countdown only drains while a path is still being followed. A finished path triggers
        // a new request at once.
        if (!animal.getNavigationController().isDone() && recomputePathTicks != 0)
            recomputePathTicks--;
        else
        {
            // Predict where target will be
            Vec3 targetPos = target.position();
            // The goal is one block ahead of the target along its look direction.
            Vec3 targetLook = target.getLookAngle().normalize();
            double distanceAhead = 1.0; // Adjust for how far your animal is behind player
            Vec3 aheadPos = targetPos.add(targetLook.scale(distanceAhead));

            CompletableFuture<TravelersPath> moveTo = animal.getNavigationController().moveTo(aheadPos.x, aheadPos.y, aheadPos.z);

            // nextInt(20, 40) sets the countdown to 20 to 39 ticks on every request; a failed path
            // adds a 10-tick penalty on top.
            recomputePathTicks = random.nextInt(20, 40);

            if (moveTo != null)
            {
                // The callback can complete after this tick, so its penalty is added on top of the
                // freshly set countdown.
                moveTo.thenAccept((path) ->
                {
                    if (path == null)
                        recomputePathTicks += 10;
                    else
                    {
                        int size = path.getNodes().size();

                        // This moves the next node index forward past the node being approached,
                        // capped at the node count.
                        for(int i = 0; i < 2; i++)
                        {
                            path.setNextNodeIndex(Math.min(size, path.getNextNodeIndex() + i));
                        }
                    }
                });
            }
            else
            {
                recomputePathTicks += 10;
            }
        }
    }

    @Override
    public void onStart()
    {
        // shouldRun has normally set the target already. Stopping here covers a target cleared in
        // between.
        LivingEntity target = animal.getTarget();
        if(target == null)
        {
            stop();
            return;
        }

        handleMoveTowards(target, 1F);
    }

    @Override
    public boolean requiresUpdateEveryTick()
    {
        return true;
    }

    @Override
    public void onStop()
    {
        // Clearing the target here means shouldRun has to search again before the task restarts.
        animal.setAggressive(false);
        animal.setTarget(null);
        recomputePathTicks = 10;
    }
}
