/*
 * Passenger helicopter variant with five seats, its own item and door animations on top of the
 * inherited flight behaviour.
 */
package jp.galtazo.server.entity.obj.other.vehicle;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.item.JSItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class VisitorHeliVehicle extends HelicopterVehicle {
    public VisitorHeliVehicle(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void initializeSeats() {
        // Two front seats at z 1.5 and three rear seats across x at z -1.5.
        addSeat(0.65, 1.25f, 1.5);
        addSeat(-0.65, 1.25f, 1.5);

        addSeat(-0.65, 1, -1.5);
        addSeat(0.0, 1, -1.5);
        addSeat(0.65, 1, -1.5);
    }

    @Override
    public Item vehicleItem() {
        return JSItems.VISITOR_HELICOPTER.get();
    }

    @Override
    protected void animateServer() {
        if (level().isClientSide) return;
        // Repeats the wheel retract transition instead of calling the parent method, then adds one
        // door transition per side.
        module.playTransition(
                !onGround(),
                JSAnimations.WHEELS_IN.wrap(15),
                JSAnimations.WHEELS_IN_LOOP.wrap(),
                JSAnimations.WHEELS_OUT.wrap(15)
        );

        // Being in water counts as stopped even with non-zero speed, so the doors can open there.
        boolean isMoving = !(getCurrentSpeed() == 0 || isInWater());
        boolean left = hasPlayerOnSide(false);
        boolean right = hasPlayerOnSide(true);

        // A door opens only while a player is on that side and the helicopter is stopped. Each
        // side uses its own clip names and therefore keeps its own state.
        module.playTransition(left && !isMoving,
                JSAnimations.VEHICLE_OPEN_DOOR_LEFT.wrap(20),
                JSAnimations.VEHICLE_OPENED_DOOR_LEFT.wrap(),
                JSAnimations.VEHICLE_CLOSE_DOOR_LEFT.wrap(20)
        );

        module.playTransition(right && !isMoving,
                JSAnimations.VEHICLE_OPEN_DOOR_RIGHT.wrap(20),
                JSAnimations.VEHICLE_OPENED_DOOR_RIGHT.wrap(),
                JSAnimations.VEHICLE_CLOSE_DOOR_RIGHT.wrap(20)
        );
    }
}
