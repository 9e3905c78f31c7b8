/*
 * Sets up a helicopter vehicle with five seats, the item it maps to, and its server-side
 * animations. animateServer drives three transitions through the shared animation module. The
 * landing gear goes in while the m_20096_ check is false. Each side door opens only while a player
 * is on that side and the craft is not moving.
 */
package jp.galtazo.server.entity.obj.vehicle;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.item.JSItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class VisitorHeliVehicle extends HelicopterVehicle {

    public VisitorHeliVehicle(EntityType<? extends JSVehicleEntity> entityTypeIn, Level worldIn) {
        super(entityTypeIn,worldIn);
    }

    @Override
    protected void initializeSeats() {
        // The two front seats sit higher (y 1.25) at z 1.5 with mirrored x. The three rear seats
        // form a row at z -1.6 across x -0.65, 0 and 0.65.
        this.addSeat(0.65,1.25,1.5);
        this.addSeat(-0.65,1.25,1.5);
        this.addSeat(-0.65,1,-1.6);
        this.addSeat(0,1,-1.6);
        this.addSeat(0.65,1,-1.6);
    }

    @Override
    public Item vehicleItem() {
        return JSItems.VISITOR_HELICOPTER.get();
    }

    @Override
    protected void animateServer() {
        if (this.m_9236_().f_46443_) return;
        this.module.playTransition(!this.m_20096_(),
                JSAnimations.WHEELS_IN.wrap(15),
                JSAnimations.WHEELS_IN_LOOP.wrap(),
                JSAnimations.WHEELS_OUT.wrap(15)
        );
        // A nonzero speed counts as moving unless m_20069_ is true, so doors may still open at
        // speed while that holds.
        boolean isMoving = this.getCurrentSpeed() != 0 && !this.m_20069_();
        boolean left = this.hasPlayerOnSide(false);
        boolean right = this.hasPlayerOnSide(true);
        // The door calls pass their arguments in the same condition, enter, loop, exit order as
        // the wheel call above. hasPlayerOnSide(false) drives the left door.
        this.module.playTransition(left&&!isMoving,JSAnimations.VEHICLE_OPEN_DOOR_LEFT.wrap(20),
                JSAnimations.VEHICLE_OPENED_DOOR_LEFT.wrap(),
                JSAnimations.VEHICLE_CLOSE_DOOR_LEFT.wrap(20));

        this.module.playTransition(right&&!isMoving,JSAnimations.VEHICLE_OPEN_DOOR_RIGHT.wrap(20),
                JSAnimations.VEHICLE_OPENED_DOOR_RIGHT.wrap(),
                JSAnimations.VEHICLE_CLOSE_DOOR_RIGHT.wrap(20));

    }
}
