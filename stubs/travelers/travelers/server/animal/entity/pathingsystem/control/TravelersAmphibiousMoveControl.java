// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.control.TravelersAmphibiousMoveControl, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.control;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Swims like TravelersSmoothSwimMoveControl in water and walks like TravelersMoveControl on land.
 */
public class TravelersAmphibiousMoveControl extends TravelersMoveControl {
    private final TravelersSmoothSwimMoveControl swim;

    public TravelersAmphibiousMoveControl(SmartAnimalBase mob, float maxTurnX, float maxTurnY, float inWaterSpeedModifier,
                                          float outsideWaterSpeedModifier) {
        super(mob, mob.getAnimal());
        this.swim = new TravelersSmoothSwimMoveControl(mob, maxTurnX, maxTurnY, inWaterSpeedModifier, outsideWaterSpeedModifier, false);
    }

    @Override
    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        super.setWantedPosition(x, y, z, speedModifier);
        this.swim.setWantedPosition(x, y, z, speedModifier);
    }

    @Override
    public void tick() {
        if (this.mob.isInWater()) {
            this.operation = Operation.WAIT;
            this.swim.tick();
        } else {
            this.swim.operation = Operation.WAIT;
            super.tick();
        }
    }
}
