// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.control.TravelersSmoothSwimMoveControl, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.control;

import net.minecraft.util.Mth;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Swims the mob towards the wanted position: in water it turns by at most maxTurnY degrees of
 * yaw and maxTurnX of pitch per tick and moves at inWaterSpeedModifier of its speed, out of water
 * at outsideWaterSpeedModifier. With applyGravity the mob sinks slowly while idle in water.
 */
public class TravelersSmoothSwimMoveControl extends TravelersMoveControl {
    private final float maxTurnX;
    private final float maxTurnY;
    private final float inWaterSpeedModifier;
    private final float outsideWaterSpeedModifier;
    private final boolean applyGravity;

    public TravelersSmoothSwimMoveControl(SmartAnimalBase mob, float maxTurnX, float maxTurnY, float inWaterSpeedModifier,
                                          float outsideWaterSpeedModifier, boolean applyGravity) {
        super(mob, mob.getAnimal());
        this.maxTurnX = maxTurnX;
        this.maxTurnY = maxTurnY;
        this.inWaterSpeedModifier = inWaterSpeedModifier;
        this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
        this.applyGravity = applyGravity;
    }

    @Override
    public void tick() {
        if (this.applyGravity && this.mob.isInWater()) {
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(0.0, 0.005, 0.0));
        }
        if (this.operation != Operation.MOVE_TO || this.mob.getNavigationController().isDone()) {
            this.mob.setSpeed(0.0F);
            this.mob.setXxa(0.0F);
            this.mob.setYya(0.0F);
            this.mob.setZza(0.0F);
            return;
        }
        double dx = this.wantedX - this.mob.getX();
        double dy = this.wantedY - this.mob.getY();
        double dz = this.wantedZ - this.mob.getZ();
        double distSqr = dx * dx + dy * dy + dz * dz;
        if (distSqr < 2.5E-7) {
            this.mob.setZza(0.0F);
            return;
        }
        float yaw = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float newYaw = this.mob.getYRot() + Mth.clamp(Mth.wrapDegrees(yaw - this.mob.getYRot()), -this.maxTurnY, this.maxTurnY);
        this.mob.setYRot(newYaw);
        this.mob.setYBodyRot(newYaw);
        this.mob.setYHeadRot(newYaw);
        float speed = this.moveSpeed();
        if (this.mob.isInWater()) {
            speed *= this.inWaterSpeedModifier;
            this.mob.setSpeed(speed);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
                float pitch = Mth.wrapDegrees((float) -(Mth.atan2(dy, horizontal) * (180.0 / Math.PI)));
                pitch = Mth.clamp(pitch, -this.maxTurnX, this.maxTurnX);
                this.mob.setXRot(pitch);
            }
            float cos = Mth.cos(this.mob.getXRot() * ((float) Math.PI / 180.0F));
            float sin = Mth.sin(this.mob.getXRot() * ((float) Math.PI / 180.0F));
            this.mob.setZza(cos * speed);
            this.mob.setYya(-sin * speed);
        } else {
            this.mob.setSpeed(speed * this.outsideWaterSpeedModifier);
        }
    }
}
