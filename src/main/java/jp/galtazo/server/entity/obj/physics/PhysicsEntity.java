/*
 * Simulates a tumbling loose object each tick: push from close neighbours, gravity or a slight
 * rise in fluid, move, reflect off walls and floors, then spin derived from horizontal motion and
 * damping of both velocities. Subclasses tune it only through the five protected getters, which
 * are read afresh each tick. A roll angle is kept beside pitch and yaw, and updateRotationHistory,
 * run last, records unwrapped totals of all three.
 */
package jp.galtazo.server.entity.obj.physics;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public abstract class PhysicsEntity extends Entity {
    /**
     * Spin for pitch, yaw and roll. tick adds it straight onto the rotations, so its units are
     * degrees per tick.
     */
    private Vec3 angularVelocity;
    private float zRot;
    private float zRotOld;

    /**
     * Index 0 holds the newest accumulated angle, and 1 and 2 hold the two before; each tick
     * shifts them along.
     */
    public final float[] rawXRotHistory = new float[3];
    public final float[] rawYRotHistory = new float[3];
    public final float[] rawZRotHistory = new float[3];
    private float lastXRot;
    private float lastYRot;
    private float lastZRot;

    private float xAccum;
    private float yAccum;
    private float zAccum;

    public PhysicsEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.angularVelocity = Vec3.ZERO;
        this.zRot = 0.0f;
        this.zRotOld = 0.0f;
    }

    @Override
    public void tick() {
        super.tick();

        double gravity = getPhysicsGravity();
        double bounciness = getBounciness();
        double friction = getFriction();
        double angularDrag = getAngularDrag();
        double smoothFactor = getPhysicsSmoothing();

        Vec3 velocity = this.getDeltaMovement();
        Vec3 pushForce = Vec3.ZERO;
        double pushStrength = 0.05;

        List<Entity> nearby = this.level().getEntities(this, this.getBoundingBox().inflate(3), e -> e != this);
        for (Entity other : nearby) {
            Vec3 diff = this.position().subtract(other.position());
            // Doubling the squared distance means the push acts only below a real distance of
            // about 0.707, and zero is excluded so normalize never gets a zero vector. Example: at
            // distance 0.5, dist is 0.5, factor is 0.5, and with no relative motion the push is
            // 0.05 × 0.5 × 1 = 0.025.
            double dist = diff.lengthSqr() * 2.0;
            if (dist > 0 && dist < 1.0) {
                Vec3 dir = diff.normalize();
                double factor = 1.0 - dist;
                Vec3 relVel = this.getDeltaMovement().subtract(other.getDeltaMovement());
                // dir points from the other entity to this one, so moving toward it gives a
                // negative relSpeed. After clamping, the push ranges from zero when closing at
                // speed 1 or more up to double when separating.
                double relSpeed = relVel.dot(dir);
                double momentum = Mth.clamp(relSpeed, -1, 1);
                pushForce = pushForce.add(dir.scale(pushStrength * factor * (1.0 + momentum)));
            }
        }
        velocity = velocity.add(pushForce);

        if (!this.level().getFluidState(this.blockPosition()).isEmpty()) {
            velocity = velocity.add(0, 0.01, 0);
        } else {
            velocity = velocity.add(0, -gravity, 0);
        }

        this.move(MoverType.SELF, velocity);

        if (this.horizontalCollision) {
            Vec3 horiz = new Vec3(velocity.x, 0, velocity.z);
            // A horizontal speed below 0.01 skips the bounce, so normalize never sees a near-zero
            // vector.
            if (horiz.lengthSqr() > 0.0001) {
                Vec3 normal = horiz.normalize();
                // Impact is never below 1 or above 10, so a wall hit reflects with a scale between
                // the bounciness and a tenth of it.
                double impact = Mth.clamp(Math.abs(velocity.dot(normal)) * 2, 1.0, 10.0);
                double bounce = bounciness / impact;
                // The normal is the motion direction itself, so this sends the horizontal velocity
                // back the way it came and leaves y alone; then the whole vector, y included, is
                // scaled by bounce.
                velocity = velocity.subtract(normal.scale(2.0 * velocity.dot(normal))).scale(bounce);
            }
        }

        if (this.verticalCollision && velocity.y < 0) {
            // Example with base bounciness 0.8: landing at -0.15 clamps to 0.5, giving a bounce of
            // 0.4 and a rise at 0.06; landing at -1 rebounds at 0.8.
            double impactFactor = Mth.clamp(Math.abs(velocity.y), 0.5, 2.0);
            double bounce = bounciness * impactFactor;
            velocity = new Vec3(velocity.x, -velocity.y * bounce, velocity.z);
            this.angularVelocity = this.angularVelocity.add(
                    (velocity.z - velocity.x) * 10,
                    this.getRandom().nextDouble() * 15 - 7.5,
                    (velocity.x + velocity.z) * 10);
        }


        double angularSpeed = this.angularVelocity.length();
        // Example: a spin of 0.1 gives 1 - 0.16 = 0.84, which is lifted to angularDrag 0.92; no
        // spin gives 1, capped at 0.98; any spin of 0.25 or more falls to angularDrag.
        double angularFriction = 1.0 - Mth.clamp(Math.pow(angularSpeed * 4.0, 2), 0, 1);
        angularFriction = Mth.clamp(angularFriction, angularDrag, 0.98);

        Vec3 prevAngularVelocity = this.angularVelocity;
        this.angularVelocity = this.angularVelocity.add(
                velocity.z * 5,
                0,
                -velocity.x * 5);

        // Lerping from the old value means only smoothFactor of the rolling term is added: with
        // 0.2 and a z velocity of 0.1, pitch spin gains 0.1.
        this.angularVelocity = new Vec3(
                lerp(prevAngularVelocity.x, this.angularVelocity.x, smoothFactor),
                lerp(prevAngularVelocity.y, this.angularVelocity.y, smoothFactor),
                lerp(prevAngularVelocity.z, this.angularVelocity.z, smoothFactor));

        boolean setYRot = true;
        // Resting on a surface below speed 0.1, pitch and roll spin and angles ease 10 percent
        // toward zero, yaw spin decays by drag, and rotation does not advance this tick.
        if (verticalCollision && velocity.lengthSqr() < 0.01) {
            this.angularVelocity = new Vec3(
                    Mth.lerp(0.1f, this.angularVelocity.x, 0),
                    this.angularVelocity.y * angularDrag,
                    Mth.lerp(0.1f, this.angularVelocity.z, 0));
            this.setXRot(Mth.lerp(0.1f, this.getXRot(), 0.0f));
            this.setZRot(Mth.lerp(0.1f, this.getZRot(), 0.0f));
            setYRot = false;
        } else {
            this.angularVelocity = this.angularVelocity.multiply(angularDrag, angularDrag, angularDrag);
        }

        this.angularVelocity = this.angularVelocity.multiply(angularFriction, angularFriction, angularFriction);

        velocity = velocity.multiply(friction, friction, friction);
        this.setDeltaMovement(velocity);

        // The roll from before this tick's rotation is kept so callers can interpolate between
        // ticks.
        this.zRotOld = this.zRot;
        if (setYRot) {
            this.setXRot(this.getXRot() + (float) this.angularVelocity.x);
            this.setYRot(this.getYRot() + (float) this.angularVelocity.y);
            this.setZRot(this.getZRot() + (float) this.angularVelocity.z);
        }

        updateRotationHistory();
    }

    public float maxUpStep() {
        return 1;
    }

    private void updateRotationHistory() {
        // Example: yaw moving from 170 to -170 gives wrapDegrees(-340) = 20, so the total rises by
        // 20. The last angles start at 0, so the first tick counts the whole starting angle.
        xAccum += getWrappedDelta(this.getXRot(), lastXRot);
        yAccum += getWrappedDelta(this.getYRot(), lastYRot);
        zAccum += getWrappedDelta(this.getZRot(), lastZRot);

        lastXRot = this.getXRot();
        lastYRot = this.getYRot();
        lastZRot = this.getZRot();

        rawXRotHistory[2] = rawXRotHistory[1];
        rawXRotHistory[1] = rawXRotHistory[0];
        rawXRotHistory[0] = xAccum;

        rawYRotHistory[2] = rawYRotHistory[1];
        rawYRotHistory[1] = rawYRotHistory[0];
        rawYRotHistory[0] = yAccum;

        rawZRotHistory[2] = rawZRotHistory[1];
        rawZRotHistory[1] = rawZRotHistory[0];
        rawZRotHistory[0] = zAccum;
    }

    private float getWrappedDelta(float current, float last) {
        return Mth.wrapDegrees(current - last);
    }

    protected double getPhysicsSmoothing() {
        return 0.2;
    }

    protected double getAngularDrag() {
        return 0.92;
    }

    protected double getFriction() {
        return 0.96;
    }

    protected double getBounciness() {
        return 0.8;
    }

    protected double getPhysicsGravity() {
        return 0.15;
    }

    private double lerp(double a, double b, double f) {
        return a + f * (b - a);
    }

    public void updateSwimming() {

    }


    /**
     * With no synched fields and nothing saved, spin and roll start again from their constructor
     * values after a reload.
     */
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder synchedEntityData) {}
    protected void readAdditionalSaveData(@NotNull CompoundTag compoundTag) {}
    protected void addAdditionalSaveData(@NotNull CompoundTag compoundTag) {}

    public void setAngularVelocity(Vec3 angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    public void setZRot(float zRot) {
        this.zRot = zRot;
    }

    public float getZRot() {
        return zRot;
    }

    public float getZRotOld() {
        return zRotOld;
    }

}
