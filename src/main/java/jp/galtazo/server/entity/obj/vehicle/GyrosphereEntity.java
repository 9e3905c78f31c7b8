/*
 * Sets up a drivable sphere vehicle with two pitched seats, speed and friction tuning and a loop
 * sound, and tilts it from its motion on the server animation pass. Pitch follows forward
 * displacement and roll follows currentTurn, each eased toward its target and written to PITCH and
 * ROLL. The public static tuning fields are read on every pass, so runtime changes take effect,
 * including re-applying seatDefaultPitch to existing seats.
 */
package jp.galtazo.server.entity.obj.vehicle;

import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class GyrosphereEntity extends JSVehicleEntity {
    public static float pitchScale = -7.0f;
    public static float pitchClamp = 6.0f;
    public static float rollScale = 1.5f;
    public static float rollClamp = 8.0f;
    public static float pitchRollLerp = 0.2f;
    public static float seatDefaultPitch = 25.0f;

    public GyrosphereEntity(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        setMaxSpeed(0.9f);
        setTurnSpeed(4.0f);
        setMaxTurnSpeed(4.0f);
        setAcceleration(0.03f);
        setMaxSpeedBackwards(0.4f);
        setRollingFriction(0.94f);
        setUnattendedFriction(0.96f);
        setSteeringResponse(2.0f);
        setMinimumSteeringFactor(0.65f);
    }

    @Override
    public boolean canTriggerNearbyDoors() {
        return true;
    }

    @Override
    public Item vehicleItem() {
        return JSItems.GYROSPHERE.get();
    }

    @Override
    protected void initializeSeats() {
        addSeat(0.5, 1.1, 0.2, seatDefaultPitch);
        addSeat(-0.5, 1.1, 0.2, seatDefaultPitch);
    }

    @Override
    public SoundEvent getLoopType() {
        return JSSounds.GYROSPHERE_LOOP.get();
    }

    @Override
    protected void animateServer() {
        double dx = m_20185_() - f_19854_;
        double dz = m_20189_() - f_19856_;
        double yaw = m_146908_() * 0.017453292F;
        // Displacement projected onto the facing direction; with pitchScale -7, moving 0.5 forward
        // aims for -3.5 pitch, inside ±6, and currentTurn 4 aims for -6 roll, inside ±8.
        double forwardVel = -Math.sin(yaw) * dx + Math.cos(yaw) * dz;
        float targetPitch = Mth.m_14036_((float) (forwardVel * pitchScale), -pitchClamp, pitchClamp);
        float targetRoll = Mth.m_14036_(-currentTurn * rollScale, -rollClamp, rollClamp);

        // Each pass closes a fifth of the gap between the current and target angle.
        f_19804_.m_135381_(PITCH, Mth.m_14179_(pitchRollLerp, getPitch(), targetPitch));
        f_19804_.m_135381_(ROLL, Mth.m_14179_(pitchRollLerp, getRoll(), targetRoll));

        // Sync seat default pitch
        for (var seat : getSeats()) {
            if (seat.getDefaultPitch() != seatDefaultPitch) {
                seat.setDefaultPitch(seatDefaultPitch);
            }
        }
    }
}
