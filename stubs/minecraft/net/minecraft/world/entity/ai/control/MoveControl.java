// Stand-in for Minecraft: net.minecraft.world.entity.ai.control.MoveControl, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Steers a mob to a wanted position: turns it (up to 90 degrees a tick), sets its walking speed to the speed
// modifier times its movement speed, and jumps when the spot is higher than it can step. When no longer asked
// to move, it stops the mob's forward input once.
public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;
    private boolean steering;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        if (operation != Operation.JUMPING) {
            this.operation = Operation.MOVE_TO;
        }
    }

    public void tick() {
        if (operation == Operation.MOVE_TO) {
            operation = Operation.WAIT;
            steering = true;
            double dx = wantedX - mob.getX();
            double dy = wantedY - mob.getY();
            double dz = wantedZ - mob.getZ();
            double horizontalSqr = dx * dx + dz * dz;
            if (horizontalSqr + dy * dy < 2.5E-7) {
                mob.setZza(0.0F);
                return;
            }
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            mob.setYRot(LookControl.rotateTowards(mob.getYRot(), yaw, 90.0F));
            mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            double width = Math.max(1.0F, mob.getBbWidth());
            if (dy > mob.maxUpStep() && horizontalSqr < width * width) {
                mob.getJumpControl().jump();
                operation = Operation.JUMPING;
            }
        } else if (operation == Operation.JUMPING) {
            mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            if (mob.onGround()) {
                operation = Operation.WAIT;
            }
        } else if (steering) {
            // no longer asked to move: stop walking (once, so steering set elsewhere is left alone)
            mob.setZza(0.0F);
            steering = false;
        }
    }

    public enum Operation {
        WAIT, MOVE_TO, JUMPING
    }
}
