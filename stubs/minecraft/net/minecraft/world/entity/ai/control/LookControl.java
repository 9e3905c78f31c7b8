// Stand-in for Minecraft: net.minecraft.world.entity.ai.control.LookControl, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

// Turns a mob's head (yaw) and pitch towards a point for a few ticks after each setLookAt, at most
// yMaxRotSpeed / xMaxRotAngle degrees per tick; otherwise the head drifts back to the body's direction.
public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Vec3 pos) {
        setLookAt(pos.x, pos.y, pos.z);
    }

    public void setLookAt(Entity entity) {
        setLookAt(entity.getX(), wantedYOf(entity), entity.getZ());
    }

    public void setLookAt(Entity entity, float deltaYaw, float deltaPitch) {
        setLookAt(entity.getX(), wantedYOf(entity), entity.getZ(), deltaYaw, deltaPitch);
    }

    public void setLookAt(double x, double y, double z) {
        setLookAt(x, y, z, mob.getHeadRotSpeed(), mob.getMaxHeadXRot());
    }

    public void setLookAt(double x, double y, double z, float deltaYaw, float deltaPitch) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = deltaYaw;
        this.xMaxRotAngle = deltaPitch;
        this.lookAtCooldown = 2;
    }

    private static double wantedYOf(Entity entity) {
        return entity instanceof LivingEntity ? entity.getEyeY() : (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0;
    }

    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.getX();
            double dy = wantedY - mob.getEyeY();
            double dz = wantedZ - mob.getZ();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
                float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
                float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
                mob.yHeadRot = rotateTowards(mob.yHeadRot, yaw, yMaxRotSpeed);
                mob.setXRot(rotateTowards(mob.getXRot(), pitch, xMaxRotAngle));
            }
        } else {
            // Eases the pitch back by up to 10 degrees a tick. Minecraft, by default, instead sets
            // the pitch straight to 0 at the start of every tick, before any turn towards the
            // target.
            mob.setXRot(rotateTowards(mob.getXRot(), 0.0F, 10.0F));
            mob.yHeadRot = rotateTowards(mob.yHeadRot, mob.yBodyRot, 10.0F);
        }
        // Clamps the head to the body on every tick, whereas Minecraft does this only while the
        // mob's navigation is not done.
        float offset = wrap(mob.yHeadRot - mob.yBodyRot);
        float max = mob.getMaxHeadYRot();
        if (offset > max) {
            mob.yHeadRot = mob.yBodyRot + max;
        } else if (offset < -max) {
            mob.yHeadRot = mob.yBodyRot - max;
        }
    }

    protected static float wrap(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) {
            d -= 360.0F;
        }
        if (d < -180.0F) {
            d += 360.0F;
        }
        return d;
    }

    // From 'from' towards 'to' by at most maxStep degrees, the short way round.
    protected static float rotateTowards(float from, float to, float maxStep) {
        float delta = wrap(to - from);
        delta = Math.max(-maxStep, Math.min(maxStep, delta));
        return from + delta;
    }
}
