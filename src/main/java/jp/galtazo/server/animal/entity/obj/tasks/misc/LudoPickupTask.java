/*
 * Lets a flying animal snatch a smaller, non-avian target, carry it up and drop it. shouldRun
 * stores the target once the size and cover checks pass. In APPROACH, tick steers above the target
 * and mounts it as a passenger within pickup range. In ASCEND, the animal climbs twenty blocks and
 * releases its passengers. Reaching DONE ends the task, and onStop dismounts any remaining
 * passengers, sets a 20-call cooldown and unlocks the avian locked in onStart.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.task.TaskGoal;

public class LudoPickupTask extends JSTaskBase {

    private final JSAvianBase avian;
    private State state = State.APPROACH;
    private LivingEntity target;
    private double dropY;

    private static final double PICKUP_RANGE = 1.6;
    private static final double MAX_HORIZONTAL_SPEED = 0.70;
    private static final double MAX_CLIMB_SPEED = 0.60;
    private static final double ACCEL = 0.08;
    private static final double DRAG = 0.96;
    private static final double APPROACH_HEIGHT_OFFSET = 2.2;
    private static final double RAISE_HEIGHT = 20.0;
    private static final double GROUND_CLEARANCE = 2.5;

    private enum State {
        APPROACH,
        ASCEND,
        DONE
    }

    public LudoPickupTask(JSAvianBase animal) {
        super(animal);
        this.avian = animal;

        getGoals().add(TaskGoal.ATTACK);
    }

    @Override
    public boolean shouldRun() {
        // checkCooldown is decremented on every call, including the ones that go on to pass.
        if(checkCooldown-- > 0) return false;
        if (animal.isSleeping() || animal.isDead() || animal.getModules().getMetabolismModule().isHungry() || animal.getModules().getMetabolismModule().isThirsty()) return false;
        LivingEntity t = animal.getTarget();
        // isBiggerThanTarget returns false on a null target, so the isAlive call below never sees
        // null.
        if (!isBiggerThanTarget(t)) return false;
        if (!t.isAlive() || t.isPassenger() || isUnderCover(t)) return false;
        target = t;
        return true;
    }

    private boolean isBiggerThanTarget(LivingEntity target) {
        if (target == null) return false;
        if (target instanceof JSAvianBase) return false;

        // Size is width plus height: an animal of 2 by 3 scores 5 and can take targets scoring
        // under 3.33, such as one of 1 by 2.
        double thisScore = animal.getBbWidth() + animal.getBbHeight();
        double theirScore = target.getBbWidth() + target.getBbHeight();

        // Must be more than 1.5 times the target's size
        return thisScore > theirScore * 1.5;
    }

    @Override
    public boolean canContinueRunning() {
        return state != State.DONE && !animal.isDead();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void onStart() {
        state = State.APPROACH;
        avian.setFlying(true);
        avian.setFlapping(true);
        avian.lock();

        animal.setDeltaMovement(animal.getDeltaMovement().add(0, 0.25, 0));
    }

    @Override
    public void tick() {
        // Steering runs only on the server side.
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

        // The flight floor comes from the animal's own column, 2.5 blocks above the highest
        // non-leaf motion-blocking block there.
        double safeY = getSafeFlightY();
        double desiredY = Math.max(
                target.getY() + APPROACH_HEIGHT_OFFSET,
                safeY
        );

        Vec3 desiredPos = new Vec3(target.getX(), desiredY, target.getZ());
        Vec3 toTarget = desiredPos.subtract(animal.position());

        Vec3 horizDir = new Vec3(toTarget.x, 0, toTarget.z);
        // Within about 0.03 blocks horizontally the direction is too short to normalize, so
        // horizontal intent drops to zero.
        Vec3 desiredHoriz =
                horizDir.lengthSqr() > 1e-3
                        ? horizDir.normalize().scale(MAX_HORIZONTAL_SPEED)
                        : Vec3.ZERO;

        // Vertical intent is 0.08 per block of height error, clamped: being 5 blocks low gives
        // 0.4, cut to 0.25.
        double verticalIntent = Mth.clamp(
                toTarget.y * ACCEL,
                -0.15,
                0.25
        );

        Vec3 desiredVel = new Vec3(
                desiredHoriz.x,
                verticalIntent,
                desiredHoriz.z
        );

        // Each tick moves 8% toward the desired velocity, then keeps 96% of the result. A steady
        // horizontal pull of 0.70 therefore settles near 0.46 blocks per tick.
        Vec3 newVel = currentVel
                .lerp(desiredVel, ACCEL) // Inertial blend
                .scale(DRAG);            // Drag / damping

        animal.setDeltaMovement(newVel);

        animal.lookAt(target, 30, 30);

        double dx = animal.getX() - target.getX();
        double dz = animal.getZ() - target.getZ();
        // Pickup needs the animal more than 1.5 blocks above the target, above the flight floor
        // and within 1.6 blocks horizontally. dropY is fixed at that moment, 20 blocks up.
        if (animal.getY() > target.getY() + 1.5 &&
                animal.getY() > safeY &&
                dx * dx + dz * dz <= PICKUP_RANGE * PICKUP_RANGE) {

            dropY = animal.getY() + RAISE_HEIGHT;
            target.startRiding(animal, true);
            target.fallDistance = 0f;
            state = State.ASCEND;
        }
    }


    private void ascend() {
        Vec3 currentVel = animal.getDeltaMovement();

        Vec3 horiz = new Vec3(currentVel.x, 0, currentVel.z);
        // With almost no horizontal speed, the facing yaw supplies a heading so that normalize has
        // a direction.
        if (horiz.lengthSqr() < 0.002) {
            Vec3 forward = Vec3.directionFromRotation(0, animal.getYRot());
            horiz = new Vec3(forward.x, 0, forward.z).scale(0.2);
        }

        horiz = horiz.normalize().scale(MAX_HORIZONTAL_SPEED * 0.9);

        double heightRemaining = dropY - animal.getY();
        // Climb speed shrinks as dropY nears: 20 blocks left gives 0.48 and 5 blocks gives 0.18,
        // never below 0.08 or above 0.6.
        double climb = Mth.clamp(
                ACCEL + heightRemaining * 0.02,
                ACCEL,
                MAX_CLIMB_SPEED
        );

        Vec3 desiredVel = new Vec3(horiz.x, climb, horiz.z);

        Vec3 newVel = currentVel
                .lerp(desiredVel, ACCEL)
                .scale(DRAG);

        animal.setDeltaMovement(newVel);

        // A ceiling overhead stops the climb, so the passengers are dropped where the animal is.
        if (animal.getY() >= dropY || (animal.verticalCollision && !animal.onGround())) {
            for (Entity p : animal.getPassengers()) {
                p.stopRiding();
                p.setDeltaMovement(0, -0.9, 0);
            }
            state = State.DONE;
        }
    }

    private boolean isUnderCover(LivingEntity entity) {
        // Solid blocks (leaves too) above the entity's head keep the animal from reaching it.
        int top = animal.level().getHeightmapPos(Heightmap.Types.OCEAN_FLOOR, entity.blockPosition()).getY();
        // An entity on open ground has the heightmap top near its feet, below maxY, so it counts
        // as exposed.
        return top > entity.getBoundingBox().maxY;
    }

    private double getSafeFlightY() {
        BlockPos pos = animal.blockPosition();
        int top = animal.level().getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                pos
        ).getY();
        return top + GROUND_CLEARANCE;
    }

    @Override
    public void onStop() {
        // Dismounting here too means a carry cut short, for example by the animal's death, does
        // not leave the target riding.
        for (Entity p : animal.getPassengers()) p.stopRiding();
        checkCooldown = 20;
        state = State.APPROACH;
        avian.unlock();
        target = null;
    }
}
