// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.obj.attributes.EntityBaseProperties;

/**
 * Walks the mob towards the wanted position set by its navigation: turns it (at most the
 * animal's max turn rate per tick), sets its forward speed and jumps when the target is higher
 * than a step.
 */
public class TravelersMoveControl {
    protected final SmartAnimalBase mob;
    protected final TravelersAnimal<?> animal;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;
    /** Degrees per tick. */
    protected float maxTurnRate = 90.0F;
    /** Share of the remaining turn taken each tick (1 = turn at once, up to maxTurnRate). */
    protected float turnSmoothRate = 1.0F;
    private boolean steering;

    public TravelersMoveControl(SmartAnimalBase mob, TravelersAnimal<?> animal) {
        this.mob = mob;
        this.animal = animal;
        if (animal != null) {
            EntityBaseProperties<?> base = animal.getAnimalAttributes().getEntityBaseProperties();
            if (base.getMaxTurnRate() > 0.0F) {
                this.maxTurnRate = base.getMaxTurnRate();
            }
            if (base.getTurnSmoothRate() > 0.0F) {
                this.turnSmoothRate = base.getTurnSmoothRate();
            }
        }
    }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speedModifier;
        if (this.operation != Operation.JUMPING) {
            this.operation = Operation.MOVE_TO;
        }
    }


    public void tick() {
        if (this.operation == Operation.MOVE_TO) {
            this.operation = Operation.WAIT;
            this.steering = true;
            double dx = this.wantedX - this.mob.getX();
            double dy = this.wantedY - this.mob.getY();
            double dz = this.wantedZ - this.mob.getZ();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                this.mob.setZza(0.0F);
                return;
            }
            this.turnTowards(dx, dz);
            this.mob.setSpeed(this.moveSpeed());
            double reach = Math.max(1.0F, this.mob.getBbWidth());
            if (dy > this.mob.maxUpStep() && dx * dx + dz * dz < reach * reach && this.mob.onGround()) {
                this.mob.getJumpControl().jump();
                this.operation = Operation.JUMPING;
            }
        } else if (this.operation == Operation.JUMPING) {
            this.mob.setSpeed(this.moveSpeed());
            if (this.mob.onGround()) {
                this.operation = Operation.WAIT;
            }
        } else if (this.steering) {
            // Asked for nothing this tick: stop walking, once, so that movement set elsewhere stays.
            this.mob.setZza(0.0F);
            this.steering = false;
        }
    }

    protected float moveSpeed() {
        return (float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    protected void turnTowards(double dx, double dz) {
        float target = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float diff = Mth.wrapDegrees(target - this.mob.getYRot()) * this.turnSmoothRate;
        float yaw = this.mob.getYRot() + Mth.clamp(diff, -this.maxTurnRate, this.maxTurnRate);
        this.mob.setYRot(yaw);
        this.mob.setYBodyRot(yaw);
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        JUMPING
    }
}
