// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.control.TravelersFlyingMoveControl, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Flies the mob towards the wanted position without gravity, climbing or sinking at the flying
 * speed. With nothing to do, a hovering mob stays in the air; any other mob gets gravity back.
 */
public class TravelersFlyingMoveControl extends TravelersMoveControl {
    private final boolean hoversInPlace;

    public TravelersFlyingMoveControl(SmartAnimalBase mob, TravelersAnimal<?> animal, boolean hoversInPlace) {
        super(mob, animal);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (this.operation == Operation.MOVE_TO) {
            this.operation = Operation.WAIT;
            this.mob.setNoGravity(true);
            double dx = this.wantedX - this.mob.getX();
            double dy = this.wantedY - this.mob.getY();
            double dz = this.wantedZ - this.mob.getZ();
            double distSqr = dx * dx + dy * dy + dz * dz;
            if (distSqr < 2.5E-7) {
                this.mob.setYya(0.0F);
                this.mob.setZza(0.0F);
                return;
            }
            this.turnTowards(dx, dz);
            float speed = (float) (this.speedModifier * this.flyingSpeed());
            this.mob.setSpeed(speed);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
                float pitch = (float) -(Mth.atan2(dy, horizontal) * (180.0 / Math.PI));
                this.mob.setXRot(pitch);
                this.mob.setYya(dy > 0.0 ? speed : -speed);
            }
        } else {
            if (!this.hoversInPlace) {
                this.mob.setNoGravity(false);
            }
            this.mob.setYya(0.0F);
            this.mob.setZza(0.0F);
        }
    }

    private double flyingSpeed() {
        double flying = this.mob.getAttributeValue(Attributes.FLYING_SPEED);
        return flying > 0.0 ? flying : this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }
}
