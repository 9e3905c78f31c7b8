package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSHerdModule;
import jp.galtazo.server.entity.obj.other.SeatEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;

/**
 * Herd chase with four states. Followers adopt the leader's live target, and every state change
 * runs through tick().
 */
public class JSHerdCombatFollowTask extends JSCombatFollowTask
{
    protected enum State
    {
        // Standing still, calling the group before engaging
        CALLING,

        // Observing animal for a period of time, chatting amongst the leader and the group
        OBSERVING,

        // Stalking the animal, trying to not be in its line of sight (for predators)
        STALKING,

        // Angry and full-on charging at the animal
        AGGRESSIVE
    }

    // Should the leader call upon the group?
    private boolean callOut = false;

    // When pathfinder hits target (aka the animal has died)
    // this will buffer the navigation and stop it looping
    // between same spot
    private boolean isNearEnoughToBody = false;

    // How long the group is called before the fight
    private int callingTicks = 0, maxCallingTicks = 0;

    // After the herd has gathered, should they observe the animal?
    private boolean shouldObserve = false;

    // Extra physical pathing tries, if the pathfinder
    // repetively cannot reach the target
    private int reachTries = 0;

    // How long should the animals observe the animal?
    private int observeTicks = 0, maxObserveTicks = 40;

    // If the follow/chase stalls for too long, cancel the entire task
    private final int maxFollowTicks = 1000 * 5;

    // Counter for above
    private int followTicks = 0;

    // Getting further or closer?
    private double distance = Double.MAX_VALUE;

    // Distance where an animal is deemed too distanced to be still chased
    private static final double RUN_AWAY_DIST = 10;

    // Current state
    private State state = State.AGGRESSIVE;

    public JSHerdCombatFollowTask(JSAnimalBase baseAnimal)
    {
        super(baseAnimal);
    }

    /**
     * Should the group of animals call this animal?
     * If so, take a amount of time to call the animal
     * towards the group
     * @param callOut Should call the animal, if not any calling time will be disregarded
     * @param callingTicks Mandatory if callOut is true: How long should animal be called before actual fight
     * @return This for chaining
     */
    public JSHerdCombatFollowTask shouldCallout(boolean callOut, int callingTicks)
    {
        // maxCallingTicks keeps the configured length, so onStop can restore callingTicks from it
        // for the next run.
        this.callOut = callOut;
        this.callingTicks = callingTicks;
        this.maxCallingTicks = callingTicks;
        return this;
    }

    /**
     * Should the group observe and "chat" amongst each other?
     * This will be before the actual charge/fight stage
     * @return This for chaining
     */
    public JSCombatFollowTask observe()
    {
        this.shouldObserve = true;
        return this;
    }

    @Override
    public boolean shouldRun()
    {
        if(animal.getControllingPassenger() != null)
            return false;

        else if(animal.isDead())
            return false;

        else if(animal.getModules().getMetabolismModule().isThirsty())
            return false;

        else if(animal.getTarget() != null && animal.getTarget() instanceof Player player && player.isCreative())
        {
            // A creative player target is dropped unless it is riding something. A SeatEntity with
            // no JS vehicle counts as not riding.
            if (player.getVehicle() == null)
            {
                animal.setTarget(null);
                return false;
            }
            else if (player.getVehicle() instanceof SeatEntity seat && seat.getJsVehicle() == null)
            {
                animal.setTarget(null);
                return false;
            }
        }

        // This task expects the animal to have a herd module.
        JSHerdModule herdModule = animal.getModules().getHerdModule();

        // A follower runs as long as its leader has a living target, even with no target of its
        // own. onStart copies that target over. A follower whose saved leader has not loaded yet
        // has no leader to look at.
        if(herdModule.isFollower() && herdModule.getHerdLeader() != null)
        {
            LivingEntity leaderTarget = herdModule.getHerdLeader().getTarget();
            if (leaderTarget != null && leaderTarget.isAlive())
                return true;
        }

        return animal.getTarget() != null && animal.getTarget().isAlive();
    }

    @Override
    public void onStart()
    {
        // A resting or sleeping animal is woken with interrupt(20) at start. Each later tick uses
        // 400.
        if(animal.isResting() || animal.isSleeping())
            animal.getModules().getMetabolismModule().interrupt(20);

        JSHerdModule herdModule = animal.getModules().getHerdModule();

        if(herdModule.isFollower() && herdModule.getHerdLeader() != null)
        {
            LivingEntity leaderTarget = herdModule.getHerdLeader().getTarget();
            if (leaderTarget != null && leaderTarget.isAlive())
                animal.setTarget(leaderTarget);
        }

        LivingEntity target = animal.getTarget();
        if(target == null) return;

        // Calling happens only for a non-aggressive animal with no followers, and then with an
        // 87.5% chance.
        if(!animal.isAggressive() && callOut && random.nextDouble() < 0.875 && herdModule.getFollowers().isEmpty())
        {
            state = State.CALLING;
            animal.curCallingTicks = 30;
        }
        else if(!animal.isAggressive() && shouldObserve && !isTargetRunningAway(target) && animal.getLastHurtByMob() == null)
        {
            state = State.OBSERVING;
            observeTicks = 100;
            animal.setObserving(true);
        }
        else
        {
            state = State.AGGRESSIVE;
        }

        // Zero forces a fresh path request on the first move.
        recomputePathTicks = 0;
    }

    @Override
    public void tick()
    {
        if(animal.isResting() || animal.isSleeping())
            animal.getModules().getMetabolismModule().interrupt(400);

        LivingEntity target = animal.getTarget();
        if(target == null)
        {
            stop();
            return;
        }

        switch (state)
        {
            case CALLING -> tickCalling(target);
            case OBSERVING -> tickObserving(target);
            case STALKING -> tickStalking(target);
            case AGGRESSIVE -> tickAggresive(target);
        }
    }

    protected void tickCalling(LivingEntity target)
    {
        animal.setAggressive(false);

        // A caller can go straight to stalking while the target is unaware of it and not fleeing.
        if(shouldStalk && !isTargetRunningAway(target) && !canTargetSeeMe(target, animal))
        {
            state = State.STALKING;
            animal.setStalking(true);
            return;
        }

        if(callingTicks > 0)
        {
            callingTicks--;
            animal.stopInPlace();

            // There is a 5% chance each tick to lose 5 more ticks. callingTicks can go negative,
            // and the else branch still ends the call.
            if(random.nextDouble() < 0.05F)
                callingTicks -= 5;
        }
        else
        {
            state = shouldObserve ? State.OBSERVING : State.AGGRESSIVE;

            if(state == State.OBSERVING)
            {
                observeTicks = maxObserveTicks;
                animal.setObserving(true);
            }
        }
    }

    protected void tickObserving(LivingEntity target)
    {
        animal.setAggressive(false);

        // Non-aquatic animals in water skip observing and charge at once.
        if(animal.isInWater() && !(animal instanceof JSAquaticBase))
        {
            switchState(this.state, State.AGGRESSIVE);
            state = State.AGGRESSIVE;
            animal.setAggressive(true);
            return;
        }

        // Dino dead?
        // Get angry and leave
        if(target instanceof JSAnimalBase base && base.isDead())
        {
            state = State.AGGRESSIVE;
            animal.setAggressive(true);
            animal.setStalking(false);
        }

        if (observeTicks > 0 && shouldObserve)
        {
            observeTicks--;
            animal.stopInPlace();

            double difference = target.getEyeY() - animal.getEyeY();

            // When looking at a dead body, the animal looks level instead of at eye height.
            if (target instanceof JSAnimalBase deadAnimal && deadAnimal.isDead())
                difference = 0;

            // The look point uses the target's x and z, with a height offset by the eye-to-eye
            // difference from the animal's feet.
            Vec3 nextPos = new Vec3(target.getX(), animal.getY() + difference, target.getZ());
            animal.lookAt(EntityAnchorArgument.Anchor.FEET, nextPos);

            if (isTargetRunningAway(target))
            {
                switchState(state, State.AGGRESSIVE);
                state = State.AGGRESSIVE;
                animal.setAggressive(true);
            }
        }
        else
        {
            animal.setObserving(false);
            // Subclasses can return false here to end the task instead of switching state.
            if(!extraCheckBeforeSwitch(target, animal))
            {
                stop();
                return;
            }

            if(!canTargetSeeMe(target, animal) && shouldStalk)
            {
                state = State.STALKING;
                animal.setStalking(true);
            }
            else switchState(state, State.AGGRESSIVE);
        }
    }

    protected void tickStalking(LivingEntity target)
    {
        // Dinosaur dead?
        // Attack it instead
        if(target instanceof JSAnimalBase base && base.isDead())
        {
            state = State.AGGRESSIVE;
            animal.setAggressive(true);
            animal.setStalking(false);
        }

        // followTicks grows by 5 per tick while moving and by 25 while standing still. With a
        // limit of 5000, the task stops after about 1000 moving ticks or 200 standing ticks.
        if(animal.isMoving())
            followTicks += 5;
        else followTicks += 25;

        animal.setAggressive(false);

        // Stop stalking if the target can see them, is running away
        // or if they are in attacking range
        if(target.distanceToSqr(animal) <= animal.getAttackReach() || canTargetSeeMe(target, animal) || isTargetRunningAway(target))
        {
            animal.setStalking(false);
            animal.setAggressive(true);
            state = State.AGGRESSIVE;
        }
        else
        {
            // Move toward target
            handleMoveTowards(target, 1F);
        }

        if(followTicks > maxFollowTicks)
            stop();
    }

    protected void tickAggresive(LivingEntity target)
    {
        if(target instanceof JSAnimalBase base && !base.isDead())
            base.notifyAboutMe(animal);

        // Every call to isGainingOnTarget overwrites the stored distance, so closing in during any
        // single tick resets the stall counter.
        if(animal.isMoving())
        {
            if(!isGainingOnTarget(target, animal))
                followTicks += 5;
            else
                followTicks = 0;
        }
        else followTicks += 25;

        // Get the set and angry
        // Now move towards the target
        // Once it is close enough to matter
        // begin attack
        animal.setAggressive(true);
        handleMoveTowards(target, 1F);

        // The cooldown only counts down while it is nonzero. At zero, an attack is attempted
        // whenever the target is in reach.
        if (attackCooldown == 0)
        {
            if (target.distanceToSqr(animal) <= animal.getAttackReach())
            {
                attack(target);
                recomputePathTicks += 5;
                attackCooldown = attackResetTime;
            }
        }
        else attackCooldown--;

        if(followTicks > maxFollowTicks)
            stop();
    }

    /**
     * Checks whether the animal is closing the distance to the target
     * since the last check
     * @param target Target
     * @param animal Animal that is following
     * @return A boolean that states if the animal is getting closer or not
     */
    private boolean isGainingOnTarget(LivingEntity target, JSAnimalBase animal)
    {
        // The stored distance starts at Double.MAX_VALUE, so the first check always counts as
        // gaining.
        double distance = target.distanceTo(animal);

        if (distance < this.distance)
        {
            this.distance = distance;
            return true;
        }
        else
        {
            this.distance = distance;
            return false;
        }
    }

    /**
     * Switch between 2 states with this task
     * A method to override if needed
     * @param state Current state
     * @param newState New State switching to
     */
    protected void switchState(State state, State newState)
    {
        this.state = newState;

        if(newState == State.AGGRESSIVE)
            animal.setAggressive(true);
    }

    /**
     * Cancel the task
     */
    private void cancel(LivingEntity target)
    {
        // The target is passed to blackListAnimal before the task stops.
        animal.blackListAnimal(target);
        stop();
    }

    /**
     * Moves towards the target
     * @param target Target
     * @param speed Modifier of speed of the animal
     */
    private void handleMoveTowards(LivingEntity target, double speed)
    {
        // Next to a dead body the animal stops navigating and looks at it. Moving away clears the
        // flag and unfreezes navigation.
        if (target.distanceToSqr(animal) <= animal.getAttackReach() && target instanceof JSAnimalBase base && base.isDead())
        {
            animal.getNavigationController().stop();
            isNearEnoughToBody = true;
            animal.getLookControl().setLookAt(target.position());
            return;
        }
        else if(isNearEnoughToBody)
        {
            isNearEnoughToBody = false;
            animal.getNavigationController().setFrozen(false);
        }

        if (!animal.getNavigationController().isDone() && recomputePathTicks != 0)
            recomputePathTicks--;
        else
        {
            Vec3 targetPos = target.position();
            Vec3 targetVel = target.getDeltaMovement();
            Vec3 aheadPos;

            // Predict where target will be
            if (targetVel.lengthSqr() > 0.0004)
            {
                Vec3 targetLook = target.getLookAngle().normalize();
                double distanceAhead = 1.0; // Adjust for how far your animal is behind player
                aheadPos = targetPos.add(targetLook.scale(distanceAhead));
            }
            else
            {
                aheadPos = targetPos;
            }

            CompletableFuture<TravelersPath> moveTo = animal.getNavigationController().moveTo(aheadPos.x, aheadPos.y, aheadPos.z);

            // Every request sets the countdown to 20 to 39 ticks; a failed request adds a 20-tick
            // penalty on top.
            recomputePathTicks = random.nextInt(20, 40);

            if (moveTo != null)
            {
                // This callback can complete after this tick, and it may call cancel, which stops
                // the task.
                moveTo.thenAccept((path) ->
                {
                    if (path == null)
                    {
                        recomputePathTicks += 20;
                    }
                    else if(path.getEndNode() != null && path.getEndNode().asBlockPos().distManhattan(target.blockPosition()) > 5)
                    {
                        reachTries++;

                        if(reachTries > 4)
                        {
                            cancel(target);
                        }
                    }
                    else
                    {
                        reachTries = 0;

                        // 1. Get entity's exact position and look direction
                        Vec3 entityPos = animal.position();
                        Vec3 lookDir = animal.getLookAngle().normalize();

                        int bestIndex = path.getNextNodeIndex();
                        double bestDistance = Double.MAX_VALUE;

                        // 2. Only consider nodes in front
                        for (int i = 0; i < path.getNodeCount(); i++)
                        {
                            TravelersNode node = path.getNode(i);
                            Vec3 nodePos = new Vec3(node.x + 0.5, node.y + 0, node.z + 0.5);
                            Vec3 toNode = nodePos.subtract(entityPos);

                            // Dot product filter (must be in front)
                            if (toNode.normalize().dot(lookDir) > 0.0)
                            {
                                double distance = toNode.lengthSqr();
                                if (distance < bestDistance)
                                {
                                    bestDistance = distance;
                                    bestIndex = i;
                                }
                            }
                        }

                        // Skip a few nodes for smoother motion
                        double aSpeed = this.animal.getSpeed() * 8 * Math.max(1, this.animal.getBbWidth());
                        int forwardOffset = (int) aSpeed;
                        int targetIndex = Math.min(bestIndex + forwardOffset, path.getNodeCount() - 1);

                        path.setNextNodeIndex(targetIndex);
                    }
                });
            }
            else
            {
                recomputePathTicks += 20;
            }
        }
    }

    /**
     * Attacks the target
     * @param target Target
     */
    protected void attack(LivingEntity target)
    {
        animal.attack(target);
        followTicks = 0;
    }

    /**
     * Extra checks before switching between 2 states
     * Very good if stopping the task if target dies
     * @param target Target
     * @param animal Animal entity
     * @return Success
     */
    protected boolean extraCheckBeforeSwitch(LivingEntity target, JSAnimalBase animal)
    {
        return true;
    }

    /**
     * Does the target see the entity?
     * Is a very simple target check
     * @param target Target
     * @param entity Entity
     * @return Target can see entity
     */
    protected boolean canTargetSeeMe(LivingEntity target, PathfinderMob entity)
    {
        // Entities in different levels never see each other.
        if(target.level() != entity.level()) return false;

        // Eye positions
        Vec3 targetEyes = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        Vec3 entityEyes = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());

        // Max range: 64
        if (targetEyes.distanceTo(entityEyes) > 64) return false;

        // Check field of view (135° total)
        Vec3 forward = target.getLookAngle().normalize();
        Vec3 toEntity = entityEyes.subtract(targetEyes).normalize();
        double dot = forward.dot(toEntity);
        // cos 67.5° is about 0.383. The entity must lie within 67.5° of the target's look
        // direction.
        double minDot = Math.cos(Math.toRadians(67.5)); // 135° / 2 = 67.5°
        if (dot < minDot) return false;

        // Check line of sight
        return target.level().clip(new ClipContext(targetEyes, entityEyes, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, target)).getType() == HitResult.Type.MISS;
    }

    /**
     * Is the target running from the group?
     * @param target Target
     * @return Running away or not
     */
    protected boolean isTargetRunningAway(LivingEntity target)
    {
        double dist = animal.distanceTo(target);

        // A target within 10 blocks is never counted as running away.
        if(dist < RUN_AWAY_DIST)
            return false;

        Vec3 toAnimal = animal.position().subtract(target.position()).normalize();
        Vec3 targetMove = target.getDeltaMovement().normalize();

        // Vec3.normalize returns a zero vector for a stationary target, so the dot product is 0
        // and the target does not count as running. Below -0.1 means it is moving away from the
        // animal.
        return toAnimal.dot(targetMove) < -0.1;
    }

    @Override
    public void onStop()
    {
        super.onStop();

        recomputePathTicks = 0;
        callingTicks = maxCallingTicks;
        animal.getNavigationController().setFrozen(false);
        animal.setObserving(false);
        animal.setTarget(null);
        animal.setStalking(false);
        animal.setAggressive(false);
        // Resetting the state lets onStart pick the opening state again on the next run.
        state = State.AGGRESSIVE;
        reachTries = 0;
        followTicks = 0;
    }
}
