/*
 * Drives a swimming animal's movement each tick toward the wanted position held by
 * TravelersMoveControl, turning its yaw, setting a forward speed and, while method_5799 is true,
 * tilting its pitch toward the target. A JSAmphibiousBase for which method_5799 is false hands the
 * whole tick to the parent control instead. When forceFloat is set, a small upward velocity is
 * added before any steering. Once the operation is not MOVE_TO or the navigation controller
 * reports done, all four movement inputs are reset to zero.
 */
package jp.galtazo.server.base.animal.entity.obj.other;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.class_3532;

import travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl;

public class JSSwimmingMoveControl extends TravelersMoveControl {
    protected final float maxTurnX;
    protected final float maxTurnY;
    /**
     * Two speed multipliers: tick applies the in-water one while method_5799 is true and the other
     * one otherwise.
     */
    protected final float inWaterSpeedModifier;
    protected final float outsideWaterSpeedModifier;
    /**
     * Filled from the constructor's applyGravity argument, and it gates the 0.005 upward velocity
     * nudge in tick.
     */
    protected final boolean forceFloat;

    public JSSwimmingMoveControl(JSAnimalBase pMob, float maxTurnX, float maxTurnY, float inWaterSpeedModifier, float outsideWaterSpeedModifier, boolean applyGravity) {
        super(pMob, pMob.getAnimal());
        this.maxTurnX = maxTurnX;
        this.maxTurnY = maxTurnY;
        this.inWaterSpeedModifier = inWaterSpeedModifier;
        this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
        this.forceFloat = applyGravity;
    }

    protected static float getTurningSpeedFactor(float degreesToTurn) {
        return 1.0f - class_3532.method_15363(degreesToTurn / 2.0f, 0.0f, 0.9f);
    }

    @Override
    public void setWantedPosition(double pX, double pY, double pZ, double pSpeed) {
        super.setWantedPosition(pX, pY, pZ, pSpeed);
    }

    @Override
    public void tick() {
        // Amphibious animals out of water use the regular land movement
        if (!this.mob.method_5799() && this.mob instanceof JSAmphibiousBase) {
            super.tick();
            return;
        }
        // Small upward push keeps floating animals at the surface
        if (this.forceFloat && this.mob.method_5799() && this.mob instanceof JSAnimalBase jsAnimal && !jsAnimal.method_5740()) {
            // Adds 0.005 to the vertical part of the current velocity on every qualifying tick,
            // and is skipped whenever method_5740 is true.
            this.mob.method_18799(this.mob.method_18798().method_1031(0.0, 0.005, 0.0));
        }
        if (this.operation == TravelersMoveControl.Operation.MOVE_TO && !this.mob.getNavigationController().isDone()) {
            double dx = this.wantedX - this.mob.method_23317();
            double dy = this.wantedY - this.mob.method_23318();
            double dz = this.wantedZ - this.mob.method_23321();
            double distSqr = dx * dx + dy * dy + dz * dz;
            // 2.5e-07 is 0.0005 squared, so within 0.0005 units of the target the control only
            // zeroes method_5930 and neither turns nor sets speed.
            if (distSqr < 2.5e-07) {
                this.mob.method_5930(0.0f);
            } else {
                // Multiplying by 57.29577951308232 (180 over pi) turns the radian result into
                // degrees, and 90 is then subtracted.
                float targetYaw = (float) (class_3532.method_15349(dz, dx) * 57.29577951308232) - 90.0f;
                float smoothedYaw = class_3532.method_17821(TURN_SMOOTH_RATE, this.mob.method_36454(), targetYaw);
                this.mob.method_36456(smoothedYaw);
                // The same smoothed yaw is copied into field_6283 and field_6241, so all three
                // rotation values match.
                this.mob.field_6283 = smoothedYaw;
                this.mob.field_6241 = smoothedYaw;
                // Speed is speedModifier times method_6029 times the chosen modifier; for example,
                // 1.0 × 0.2 × 2.0 in water gives 0.4.
                this.mob.method_6125((float) (this.speedModifier * this.mob.method_6029()) * (this.mob.method_5799() ? this.inWaterSpeedModifier : this.outsideWaterSpeedModifier));
                if (this.mob.method_5799()) {
                    double horizDist = Math.sqrt(dx * dx + dz * dz);
                    // Pitch is only updated when there is a meaningful vertical or horizontal
                    // offset, so a target almost exactly at the mob leaves pitch unchanged.
                    if (Math.abs(dy) > 0.05 || horizDist > 1e-05) {
                        float targetPitch = -(float) (class_3532.method_15349(dy, horizDist) * 57.29577951308232);
                        // The target pitch is wrapped with method_15393 and then limited by
                        // method_15363 to plus or minus maxTurnX.
                        float clampedPitch = class_3532.method_15363(class_3532.method_15393(targetPitch), -this.maxTurnX, this.maxTurnX);
                        float currentPitch = this.mob.method_36455();
                        // Moves 15% of the remaining gap each tick: from 0 toward a clamped 20
                        // gives 3, and the next tick gives 5.55.
                        float smoothedPitch = currentPitch + 0.15f * (clampedPitch - currentPitch);
                        this.mob.method_36457(smoothedPitch);
                    }
                }
            }
        } else {
            // Reached when the operation is not MOVE_TO or navigation is done, and it zeroes all
            // four movement inputs.
            this.mob.method_6125(0.0f);
            this.mob.method_5938(0.0f);
            this.mob.method_5976(0.0f);
            this.mob.method_5930(0.0f);
        }
    }
}
