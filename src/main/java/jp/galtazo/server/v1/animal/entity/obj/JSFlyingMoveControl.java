/*
 * Steers a flying animal each tick while mob.canMove() is true. During a MOVE_TO whose navigation
 * is in progress, it turns yaw toward the wanted position by at most maxTurn degrees through
 * rotlerp, limits pitch with the inherited MAX_TURN, and sets forward and vertical inputs from
 * method_6029. Otherwise forward input is zeroed, and the other three inputs are either zeroed at
 * once (hoversInPlace) or recomputed through method_16439 with factor 0.1. When canMove() is
 * false, nothing is written and the inputs keep their earlier values.
 */
package jp.galtazo.server.v1.animal.entity.obj;

import net.minecraft.class_3532;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.control.TravelersFlyingMoveControl;
import travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl;

public class JSFlyingMoveControl extends TravelersFlyingMoveControl {

    private final float maxTurn;
    private final boolean hoversInPlace;

    public JSFlyingMoveControl(SmartAnimalBase mob, TravelersAnimal<?> animal, boolean hoversInPlace) {
        super(mob, (TravelersAnimal) animal, hoversInPlace);
        this.hoversInPlace = hoversInPlace;
        // The yaw turn limit comes from the animal's base properties, while pitch uses MAX_TURN
        // instead.
        this.maxTurn = (float) animal.getAnimalAttributes().getEntityBaseProperties().getMaxTurnRate();
    }

    @Override
    public void tick() {
        if (this.mob.canMove()) {
            if (this.operation == TravelersMoveControl.Operation.MOVE_TO && this.mob.getNavigationController().isInProgress()) {
                double deltaX = this.wantedX - this.mob.method_23317();
                double deltaY = this.wantedY - this.mob.method_23318();
                double deltaZ = this.wantedZ - this.mob.method_23321();
                double totalDeltaSqr = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                // This threshold is 2.5e-7 held as a float, about 0.0005 squared; inside it only
                // method_5930 is zeroed.
                if (totalDeltaSqr < 2.500000277905201e-07) {
                    this.mob.method_5930(0.0F);
                } else {
                    float targetYaw = (float) (class_3532.method_15349(deltaZ, deltaX) * 180.0 / Math.PI) - 90.0F;
                    this.mob.method_36456(this.rotlerp(this.mob.method_36454(), targetYaw, this.maxTurn));
                    // Both fields follow the new yaw, read back from method_36454 after rotlerp
                    // has limited the turn.
                    this.mob.field_6283 = this.mob.method_36454();
                    this.mob.field_6241 = this.mob.method_36454();
                    float movementSpeed = this.mob.method_6029();
                    this.mob.method_6125(movementSpeed);
                    double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
                    if (Math.abs(deltaY) > 1.0E-5F || Math.abs(horizontalDistance) > 1.0E-5F) {
                        float targetPitch = -((float) (class_3532.method_15349(deltaY, horizontalDistance) * 180.0 / Math.PI));
                        // Pitch is wrapped by method_15393 and bounded to plus or minus MAX_TURN,
                        // then approached by at most MAX_TURN per tick.
                        targetPitch = class_3532.method_15363(class_3532.method_15393(targetPitch), -MAX_TURN, MAX_TURN);
                        this.mob.method_36457(this.rotlerp(this.mob.method_36455(), targetPitch, MAX_TURN));
                    }
                    // Vertical input takes the full movementSpeed with the sign of deltaY, and a
                    // deltaY of exactly zero takes the negative value.
                    this.mob.method_5976(deltaY > 0.0 ? movementSpeed : -movementSpeed);
                }
            } else {
                this.mob.method_6125(0.0F);
                if (this.hoversInPlace) {
                    this.mob.method_5976(0.0F);
                    this.mob.method_5930(0.0F);
                    this.mob.method_5938(0.0F);
                } else {
                    // Each of the three inputs is passed through method_16439 with 0.1, its
                    // current field and 0.0, rather than being set to zero outright as in the
                    // hovering case.
                    this.mob.method_5976(class_3532.method_16439(0.1F, this.mob.field_6227, 0.0F));
                    this.mob.method_5930(class_3532.method_16439(0.1F, this.mob.field_6250, 0.0F));
                    this.mob.method_5938(class_3532.method_16439(0.1F, this.mob.field_6212, 0.0F));
                }
            }
        }
    }
}
