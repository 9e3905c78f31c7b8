/*
 * Runs an aerial attack for a flying animal as a four-phase state machine that steers by setting
 * velocity directly while flying navigation is frozen. It orbits the target at a random radius and
 * altitude, now and then dives on a point led ahead of the target and strikes in range, then
 * climbs back into the orbit. If the animal barely moves for too long it switches for good to
 * chasing the target with pathfinding. The orbit fields angle, radius and alt are shared by the
 * circle and recover phases, and the target is cached by shouldRun for tick to use.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.entity.obj.other.IJSEdibleEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;

public class JSDiveBombTask extends JSTaskBase {
    private enum Phase {CIRCLE, DIVE, RECOVER, CHASE}

    private static final double MIN_RADIUS = 15.0;
    private static final double MAX_RADIUS = 20.0;

    private static final double MIN_ALT = 12.0;
    private static final double MAX_ALT = 18.0;

    private static final double CIRCLE_SPEED = 0.06;

    private static final double DIVE_ACCEL = 0.20;
    private static final double DIVE_SPEED_BASE = 1.5;
    /**
     * Squared so it can be compared with distanceToSqr directly; the strike range is 3.5 blocks.
     */
    private static final double HIT_RANGE_SQR = 3.5 * 3.5;

    /**
     * Minimum ticks between dive starts, measured against lastDiveTick; because that field starts
     * at 0, the first dive needs tickCount of at least 80.
     */
    private static final int DIVE_COOLDOWN_TICKS = 80;
    private static final double ORBIT_STEER = 0.05;
    private static final double RECOVER_STEER = 0.07;

    private static final double CLIMB_FACTOR = 0.0015;
    private static final double MAX_HORIZ_SPEED = 0.6;
    /**
     * If squared speed stays at or below 1.0E-3 for more than this many ticks, the task switches
     * to CHASE.
     */
    private static final int TIMEOUT_TICKS = 600;

    private final JSAvianBase pterodactyl;

    private LivingEntity target;
    private Phase phase;

    private double angle;
    private double radius;
    private double alt;
    private long lastDiveTick;
    private long stuckTick;

    public JSDiveBombTask(JSAvianBase baseAnimal) {
        super(baseAnimal);
        this.pterodactyl = baseAnimal;
        this.getGoals().add(TaskGoal.ATTACK);
        this.setPriority(TaskPriority.VERY_HIGH);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public boolean shouldRun() {
        // Each rejected call while the cooldown is positive uses up one tick of it.
        if (this.checkCooldown > 0) {
            --this.checkCooldown;
            return false;
        }

        if (this.pterodactyl.isDead()) {
            return false;
        }

        LivingEntity target = this.pterodactyl.getTarget();

        if (this.pterodactyl.isSleeping() || this.pterodactyl.isResting()) {
            return false;
        }

        if (target == null || !target.isAlive()) {
            return false;
        }

        // Edible targets are never dive-bombed.
        if (target instanceof IJSEdibleEntity) {
            return false;
        }

        if (!this.pterodactyl.isFlying()) {
            return false;
        }

        // Caches the target for the phase methods; tick stops the task if it dies.
        this.target = target;
        return true;
    }

    @Override
    public void onStart() {
        // Randomises the orbit: angle in [0, 2π), radius 15–20 and altitude 12–18 blocks above the
        // target.
        this.angle = random.nextDouble() * Math.PI * 2.0;
        this.radius = MIN_RADIUS + random.nextDouble() * (MAX_RADIUS - MIN_RADIUS);
        this.alt = MIN_ALT + random.nextDouble() * (MAX_ALT - MIN_ALT);
        this.phase = Phase.CIRCLE;
        this.stuckTick = pterodactyl.tickCount;

        // Freezing the navigation keeps it from overriding the velocities the phases set.
        this.pterodactyl.getFlyingPathNavigation().setFrozen(true);
        this.pterodactyl.getFlyingPathNavigation().stop();
    }

    @Override
    public boolean canInterrupt() {
        // The task cannot be cut short by other tasks while it runs.
        return false;
    }

    @Override
    public void tick() {
        if (this.target == null || !this.target.isAlive() || this.animal.isDead()) {
            this.stop();
            return;
        }
        if (!this.pterodactyl.isFlying()) {
            // Forces flight every tick, because the steering assumes the animal is airborne.
            this.pterodactyl.setFlying(true);
        }

        // Any real movement refreshes stuckTick, so the timeout only measures a stretch of
        // near-stillness.
        if (this.pterodactyl.getDeltaMovement().lengthSqr() > 1.0E-3) {
            this.stuckTick = this.pterodactyl.tickCount;
        }

        // Once in CHASE, nothing in tick leaves it; only onStart or onStop set the phase back to
        // CIRCLE.
        if (this.phase != Phase.CHASE && this.pterodactyl.tickCount - this.stuckTick > TIMEOUT_TICKS) {
            this.phase = Phase.CHASE;
        }

        switch (phase) {
            case CIRCLE -> tickCircle();
            case DIVE -> tickDive();
            case RECOVER -> tickRecover();
            case CHASE -> tickChase();
        }
    }

    private void tickCircle() {
        double cx = target.getX();
        double cy = target.getY();
        double cz = target.getZ();

        double orbitY = cy + alt;

        // At 0.06 radians per tick, one orbit takes about 105 ticks.
        angle += CIRCLE_SPEED;

        double tx = cx + radius * Math.cos(angle);
        double tz = cz + radius * Math.sin(angle);

        double dx = tx - pterodactyl.getX();
        double dy = orbitY - pterodactyl.getY();
        double dz = tz - pterodactyl.getZ();

        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Already on the orbit point; skipping the step avoids dividing by a near-zero length, and
        // it also skips the dive check this tick.
        if (len < 1.0E-4) {
            return;
        }
        dx /= len;
        dy /= len;
        dz /= len;

        // Keeps 85% of the old velocity and adds a small push toward the orbit point, so turns are
        // smooth instead of instant.
        Vec3 vel = pterodactyl.getDeltaMovement().scale(0.85);
        vel = vel.add(dx * ORBIT_STEER, dy * ORBIT_STEER, dz * ORBIT_STEER);

        // Extra lift in proportion to the height error: 10 blocks below the orbit adds 0.015 per
        // tick.
        double climb = (orbitY - pterodactyl.getY()) * CLIMB_FACTOR;
        vel = vel.add(0.0, climb, 0.0);

        vel = clampHorizontalSpeed(vel);

        pterodactyl.setDeltaMovement(vel);
        rotateToVelocity(vel);

        // Decide to dive
        boolean above = pterodactyl.getY() > cy + 3.5;
        // Within √1.2 (about 1.1) times the radius horizontally, compared in squares: with radius
        // 20 the squared limit is 480.
        boolean closeHoriz = pterodactyl.position().distanceToSqr(cx, pterodactyl.getY(), cz) <= (radius * radius * 1.2);
        boolean cooldown = (pterodactyl.tickCount - lastDiveTick) >= DIVE_COOLDOWN_TICKS;

        if (above && closeHoriz && cooldown) {
            // Once the conditions hold, there is a 1 in 35 chance per tick plus a line-of-sight
            // check, so dives start at irregular times. The radius is re-rolled for the next
            // orbit.
            if (random.nextInt(35) == 0 && pterodactyl.hasLineOfSight(target)) {
                phase = Phase.DIVE;
                lastDiveTick = pterodactyl.tickCount;
                radius = MIN_RADIUS + random.nextDouble() * (MAX_RADIUS - MIN_RADIUS);
            }
        }
    }

    private void tickDive() {
        pterodactyl.setDiving(true);

        Vec3 targetVel = target.getDeltaMovement();
        // Aims where the target will be after 4 ticks at its current velocity; the vertical lead
        // is capped at +0.5 so a jumping target does not lift the aim point.
        double leadTicks = 4.0;
        double tx = target.getX() + targetVel.x * leadTicks;
        double ty = target.getY() + Math.min(0.5, targetVel.y * leadTicks);
        double tz = target.getZ() + targetVel.z * leadTicks;

        double dx = tx - pterodactyl.getX();
        double dy = ty - pterodactyl.getY();
        double dz = tz - pterodactyl.getZ();
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);

        if (len > 1.0E-5) {
            dx /= len;
            dy /= len;
            dz /= len;

            Vec3 vel = pterodactyl.getDeltaMovement();
            // Per-tick acceleration toward the aim is 0.2 times a speed of 1.5–1.9, so 0.30–0.38,
            // while 80% of the old velocity is kept; unlike the orbit phases there is no
            // horizontal cap.
            double speed = DIVE_SPEED_BASE + random.nextDouble() * 0.4;

            vel = new Vec3(
                    vel.x * 0.8 + dx * (DIVE_ACCEL * speed),
                    vel.y * 0.8 + dy * (DIVE_ACCEL * speed),
                    vel.z * 0.8 + dz * (DIVE_ACCEL * speed)
            );

            pterodactyl.setDeltaMovement(vel);
            rotateToVelocity(vel);
        }

        // Hit / exit checks
        boolean hitRange = pterodactyl.distanceToSqr(target) <= HIT_RANGE_SQR;
        boolean passed = pterodactyl.getY() <= target.getY() + 0.2;
        boolean low = pterodactyl.getY() <= level.getMinBuildHeight() + 2;

        // Switching to RECOVER in the same tick means one dive lands at most one hit.
        if (hitRange) {
            pterodactyl.doHurtTarget(target);
        }

        // The dive ends on a hit, on dropping to within 0.2 of the target's Y, on nearing the
        // world's minimum build height, or on losing sight of the target.
        if (hitRange || passed || low || !pterodactyl.hasLineOfSight(target)) {
            phase = Phase.RECOVER;
        }
    }

    private void tickRecover() {
        // Climb back into the orbit around the target
        double cx = target.getX();
        double cy = target.getY();
        double cz = target.getZ();

        pterodactyl.setDiving(false);

        // A 1 in 40 chance per tick re-rolls the orbit so the climb-out does not always return to
        // the same ring.
        if (random.nextInt(40) == 0) {
            radius = MIN_RADIUS + random.nextDouble() * (MAX_RADIUS - MIN_RADIUS);
            alt = MIN_ALT + random.nextDouble() * (MAX_ALT - MIN_ALT);
        }

        angle += CIRCLE_SPEED;

        double targetY = cy + alt;
        double tx = cx + radius * Math.cos(angle);
        double tz = cz + radius * Math.sin(angle);

        double dx = tx - pterodactyl.getX();
        double dy = targetY - pterodactyl.getY();
        double dz = tz - pterodactyl.getZ();
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);

        if (len < 1.0E-4) {
            return;
        }
        dx /= len;
        dy /= len;
        dz /= len;

        Vec3 vel = pterodactyl.getDeltaMovement().scale(0.85);
        // The same damped steering as circling, but with a stronger pull so the climb back is
        // quicker.
        vel = vel.add(dx * RECOVER_STEER, dy * RECOVER_STEER, dz * RECOVER_STEER);

        double climb = (targetY - pterodactyl.getY()) * CLIMB_FACTOR;
        vel = vel.add(0.0, climb, 0.0);

        vel = clampHorizontalSpeed(vel);

        pterodactyl.setDeltaMovement(vel);
        rotateToVelocity(vel);

        // Back to circling when above desired altitude
        if (pterodactyl.getY() >= targetY - 0.5) {
            phase = Phase.CIRCLE;
        }
    }

    private void tickChase() {
        this.pterodactyl.setDiving(false);
        // Hands movement back to pathfinding and re-targets it every tick; melee hits can still
        // land in range.
        this.pterodactyl.getFlyingPathNavigation().setFrozen(false);
        this.pterodactyl.getFlyingPathNavigation().moveTo(this.target);
        if (this.pterodactyl.distanceToSqr(target) <= HIT_RANGE_SQR) {
            this.pterodactyl.doHurtTarget(target);
        }
    }

    private void rotateToVelocity(Vec3 vel) {
        if (vel.lengthSqr() < 1.0E-6) return;

        // 57.2957… converts radians to degrees. Subtracting 90 puts velocity along +Z at yaw 0:
        // atan2(1, 0) gives 90°, minus 90 gives 0. Pitch is negative while climbing.
        float yaw = (float) (Mth.atan2(vel.z, vel.x) * 57.29577951308232D) - 90f;
        float pitch = (float) -(Mth.atan2(vel.y, Math.sqrt(vel.x * vel.x + vel.z * vel.z)) * 57.29577951308232D);

        // Body yaw turns at most 8 degrees per tick toward the heading, and the entity yaw follows
        // the body.
        pterodactyl.yBodyRot = rotLerp(pterodactyl.yBodyRot, yaw, 8.0f);
        pterodactyl.setYRot(pterodactyl.yBodyRot);
        pterodactyl.setXRot(pitch);
    }

    private Vec3 clampHorizontalSpeed(Vec3 vel) {
        double horiz = Math.sqrt(vel.x * vel.x + vel.z * vel.z);
        // Scales only X and Z: a horizontal speed of 0.8 is scaled by 0.75 down to 0.6, and the
        // vertical part is untouched.
        if (horiz > MAX_HORIZ_SPEED) {
            double scale = MAX_HORIZ_SPEED / horiz;
            vel = new Vec3(vel.x * scale, vel.y, vel.z * scale);
        }
        return vel;
    }

    private float rotLerp(float current, float target, float maxChange) {
        // Wrapping picks the shorter way round: from 170 toward -170 the change is +20, which is
        // clamped to 8 and gives 178.
        float change = Mth.wrapDegrees(target - current);
        if (change > maxChange) change = maxChange;
        if (change < -maxChange) change = -maxChange;
        return current + change;
    }

    @Override
    public void onStop() {
        // Resets the phase and releases navigation so pathfinding can resume after the attack.
        pterodactyl.setDiving(false);
        phase = Phase.CIRCLE;
        this.pterodactyl.getFlyingPathNavigation().setFrozen(false);
    }

    @Override
    public boolean canContinueRunning() {
        // Does not check flight, since tick turns flight back on itself.
        if (this.pterodactyl.isSleeping() || this.pterodactyl.isResting()) {
            return false;
        }
        return target != null && target.isAlive();
    }

}
