/*
 * Lets a flying animal grab a target that is much smaller than itself, carry it upward and then
 * drop it. shouldRun checks the cooldown, the animal's condition, the size gap and whether the
 * target is under cover. onStart puts the avian into flight and locks it. On the server, each tick
 * moves through the states APPROACH, ASCEND and DONE, and the task keeps running until it reaches
 * DONE or the animal dies. onStop releases any passengers, sets the cooldown, unlocks the avian
 * and clears the target.
 */
package jp.galtazo.server.v2.animal.entity.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.task.TaskGoal;

public class LudoPickupTask extends JSTaskBase {
    private final JSAvianBase avian;

    /**
     * The task moves through these states in order. DONE makes canContinueRunning return false,
     * and that ends the task.
     */
    private enum State { APPROACH, ASCEND, DONE }
    private State state = State.APPROACH;

    private LivingEntity target;

    /**
     * Compared against the squared horizontal distance, so the pickup range is a circle of radius
     * 1.6 around the target's column.
     */
    private static final double PICKUP_RANGE = 1.6;
    private static final double MAX_HORIZONTAL_SPEED = 0.7;
    private static final double MAX_CLIMB_SPEED = 0.6;
    /**
     * Used in approach both as the gain on the vertical error and as the lerp factor toward the
     * desired velocity.
     */
    private static final double ACCEL = 0.08;
    /**
     * Each tick's new velocity is multiplied by this, so about 4% of the speed is lost per tick.
     */
    private static final double DRAG = 0.96;
    private static final double APPROACH_HEIGHT_OFFSET = 2.2; // hover above target
    // Desired ascension height after pickup
    private static final double RAISE_HEIGHT = 20.0;

    /**
     * Added to the MOTION_BLOCKING_NO_LEAVES heightmap under the avian, giving the lowest height
     * it will fly at while approaching.
     */
    private static final double GROUND_CLEARANCE = 2.5;

    // store drop target Y after pickup
    private double dropY;

    public LudoPickupTask(JSAvianBase animal) {
        super(animal);
        this.avian = animal;
        this.getGoals().add(TaskGoal.ATTACK);
    }

    @Override
    public boolean shouldRun() {
        // The cooldown is counted down on every call, and the task can start only once it has
        // reached zero or below.
        if (checkCooldown-- > 0) return false;
        if (animal.isSleeping() || animal.isDead() || animal.getModules().getMetabolismModule().isHungry() || animal.getModules().getMetabolismModule().isThirsty()) return false;

        // Only pick up targets that are SIGNIFICANTLY smaller than the animal
        LivingEntity currentTarget = animal.getTarget();
        // isBiggerThanTarget returns false for a null target, so currentTarget is non-null past
        // this line.
        if (!isBiggerThanTarget(currentTarget)) return false;

        // A target that is already riding something is skipped, so an entity is never grabbed away
        // from another mount.
        if (currentTarget.isAlive() && !currentTarget.isPassenger() && !isUnderCover(currentTarget)) {
            target = currentTarget;
            return true;
        }
        return false;
    }

    /**
     * Score is width plus height. Example: an avian of width 2 and height 2 scores 4, and a target
     * of 1 by 1.5 scores 2.5. Since 2.5 × 1.5 = 3.75 and 4 > 3.75, the target qualifies.
     */
    private boolean isBiggerThanTarget(LivingEntity target) {
        if (target == null) return false;

        // Don't pick up other avians
        if (target instanceof JSAvianBase) return false;

        // Check size difference - must be at least 1.5x bigger
        double thisScore = animal.getBbWidth() + animal.getBbHeight();
        double theirScore = target.getBbWidth() + target.getBbHeight();

        return thisScore > theirScore * 1.5;
    }

    @Override
    public boolean canContinueRunning() {
        return state != State.DONE && !animal.isDead();
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void onStart() {
        this.state = State.APPROACH;
        avian.setFlying(true);
        avian.setFlapping(true);
        avian.lock();

        Vec3 vel = animal.getDeltaMovement();
        // A small upward push of 0.25 lifts the avian off the ground at the start.
        animal.setDeltaMovement(vel.add(0, 0.25, 0));
    }

    @Override
    public void tick() {
        // Movement and pickup run only on the server.
        if (animal.level().isClientSide) return;
        avian.setFlapping(true);

        switch (state) {
            case APPROACH -> approach();
            case ASCEND -> ascend();
        }
    }

    private void approach() {
        if (target == null || !target.isAlive() || isUnderCover(target)) {
            state = State.DONE;
            return;
        }

        Vec3 currentVel = animal.getDeltaMovement();

        double safeY = getSafeFlightY();

        // Aims 2.2 above the target, but never below the safe flight height over the avian's
        // current column.
        double desiredY = Math.max(target.getY() + APPROACH_HEIGHT_OFFSET, safeY);

        Vec3 desiredPos = new Vec3(target.getX(), desiredY, target.getZ());

        Vec3 toTarget = desiredPos.subtract(animal.position());

        Vec3 horizDir = new Vec3(toTarget.x, 0, toTarget.z);

        // A horizontal offset this small is not normalized, which avoids a direction from a
        // near-zero vector. The avian then just hovers toward the desired height.
        Vec3 desiredHoriz = (horizDir.lengthSqr() > 1.0E-3) ? horizDir.normalize().scale(MAX_HORIZONTAL_SPEED) : Vec3.ZERO;

        // Example: a height error of 5 gives 0.4, clamped to 0.25. An error of −3 gives −0.24,
        // clamped to −0.15. The avian climbs faster than it sinks.
        double verticalIntent = Mth.clamp(toTarget.y * ACCEL, -0.15, 0.25);
        Vec3 desiredVel = new Vec3(desiredHoriz.x, verticalIntent, desiredHoriz.z);

        // Moves 8% of the way toward the desired velocity each tick and then applies drag, so
        // turns and speed changes are smooth.
        Vec3 newVel = currentVel.lerp(desiredVel, ACCEL).scale(DRAG);
        animal.setDeltaMovement(newVel);
        animal.lookAt(target, 30f, 30f);

        double dx = animal.getX() - target.getX();
        double dz = animal.getZ() - target.getZ();
        // Pickup needs all three: the avian is more than 1.5 above the target, above the safe
        // flight height, and within 1.6 horizontally (squared, 2.56).
        if (animal.getY() > target.getY() + 1.5 && animal.getY() > safeY && dx * dx + dz * dz <= PICKUP_RANGE * PICKUP_RANGE) {
            // The drop height is fixed once, at pickup, 20 blocks above where the avian is at that
            // moment.
            dropY = animal.getY() + RAISE_HEIGHT;
            target.startRiding(animal, true);
            // Resets the target's fall distance so the fall it built up before being grabbed does
            // not count.
            target.fallDistance = 0.0F;
            state = State.ASCEND;
        }
    }

    private void ascend() {
        // Keep heading; gain altitude smoothly until dropY reached
        Vec3 currentVel = animal.getDeltaMovement();
        Vec3 horiz = new Vec3(currentVel.x, 0, currentVel.z);
        // With almost no horizontal motion, the avian takes its facing yaw as the heading. The 0.2
        // scale is undone by the normalize that follows.
        if (horiz.lengthSqr() < 0.002) horiz = new Vec3(Vec3.directionFromRotation(0, animal.getYRot()).x, 0, Vec3.directionFromRotation(0, animal.getYRot()).z).scale(0.2);
        horiz = horiz.normalize().scale(0.63);
        double heightRemaining = dropY - animal.getY();
        // gentle climb
        double climb = Mth.clamp(0.08 + heightRemaining * 0.02, 0.08, MAX_CLIMB_SPEED);
        Vec3 desiredVel = new Vec3(horiz.x, climb, horiz.z);
        Vec3 newVel = currentVel.lerp(desiredVel, 0.08).scale(DRAG);
        animal.setDeltaMovement(newVel);
        // A ceiling overhead stops the climb, so the passengers are dropped where the avian is.
        if (animal.getY() >= dropY || (animal.verticalCollision && !animal.onGround())) {
            // Drop all passengers
            for (Entity passenger : animal.getPassengers()) {
                // Each passenger is released and given a fixed downward velocity of 0.9, so the
                // drop starts fast.
                passenger.stopRiding();
                passenger.setDeltaMovement(0, -0.9, 0);
            }
            state = State.DONE;
        }
    }

    private boolean isUnderCover(LivingEntity entity) {
        // Solid blocks and leaves above the entity's head keep the avian from reaching it.
        int top = animal.level().getHeightmapPos(Heightmap.Types.OCEAN_FLOOR, entity.blockPosition()).getY();
        // Uses the target's column, not the avian's. The target counts as covered when the
        // heightmap top is above the top of its bounding box.
        return top > entity.getBoundingBox().maxY;
    }

    private double getSafeFlightY() {
        BlockPos pos = animal.blockPosition();
        // Leaves are ignored here, so the avian may fly through tree canopies when approaching.
        int top = animal.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).getY();
        return top + GROUND_CLEARANCE;
    }

    @Override
    public void onStop() {
        // Ensure all passengers are released (in case of early task termination)
        for (Entity passenger : animal.getPassengers()) {
            passenger.stopRiding();
        }

        // Sets the cooldown that shouldRun counts down before this task can start again.
        this.checkCooldown = 20;
        this.state = State.APPROACH;
        avian.unlock();
        target = null;
    }
}
