/*
 * When m_20069_ is false, tick runs TravelersMoveControl's logic unchanged. Otherwise it may add a
 * small upward push, and it zeroes the mob's movement inputs when there is no MOVE_TO operation or
 * the navigation controller is done. With an active move, it turns the yaw toward the wanted point
 * and eases the pitch toward it, capped at plus or minus maxPitch.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import collinvht.travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.util.Mth;

/**
 * Amphibious move control that caps the body pitch while moving in water and
 * can apply a slight upward buoyancy. Out of water it behaves like the base
 * move control.
 */
public class JSAmphibiousMoveControl extends TravelersMoveControl {
    private final float maxPitch;
    private final boolean applyBuoyancy;

    public JSAmphibiousMoveControl(JSAnimalBase mob, float maxPitch, boolean applyBuoyancy) {
        super(mob, mob.getAnimal());
        this.maxPitch = maxPitch;
        this.applyBuoyancy = applyBuoyancy;
    }

    @Override
    public void tick() {
        if (!this.mob.m_20069_()) {
            super.tick();
            return;
        }

        // When enabled and m_20068_ is false, each tick adds 0.005 to the y of m_20184_ and writes
        // the result back through m_20256_.
        if (this.applyBuoyancy && !this.mob.m_20068_()) {
            this.mob.m_20256_(this.mob.m_20184_().m_82520_(0, 0.005, 0));
        }
        if (this.operation != Operation.MOVE_TO || this.mob.getNavigationController().isDone()) {
            this.mob.m_21564_(0);
            this.mob.m_21570_(0);
            this.mob.m_21567_(0);
            this.mob.m_7910_(0);
            return;
        }

        double dx = this.wantedX - this.mob.m_20185_();
        double dy = this.wantedY - this.mob.m_20186_();
        double dz = this.wantedZ - this.mob.m_20189_();

        double horizDist = Math.sqrt(dx * dx + dz * dz);
        double distSqr = dx * dx + dy * dy + dz * dz;
        // Below a squared distance of 2.5e-7, which is 0.0005 blocks, the mob counts as arrived:
        // only m_21564_ is zeroed and rotation is left alone.
        if (distSqr < 2.5e-7) {
            this.mob.m_21564_(0);
            return;
        }

        // Yaw changes only when there is a real horizontal offset, so a purely vertical move keeps
        // the current heading.
        if (horizDist > 1e-5) {
            float targetYaw = (float) (Mth.m_14136_(dz, dx) * 57.29577951308232) - 90f;
            this.mob.m_146922_(Mth.m_14189_(this.turnSmoothRate, this.mob.m_146908_(), targetYaw));
            this.mob.f_20883_ = this.mob.m_146908_();
            this.mob.f_20885_ = this.mob.m_146908_();
        }

        // horizDist is floored at 0.1 so a nearly vertical target gives a steep but finite pitch.
        // Each tick the pitch then closes 15% of the remaining gap: from 0 toward a clamped 30 it
        // reaches 4.5, then about 8.3.
        float targetPitch = -(float) (Mth.m_14136_(dy, Math.max(horizDist, 0.1)) * 57.29577951308232);
        float clamped = Mth.m_14036_(Mth.m_14177_(targetPitch), -this.maxPitch, this.maxPitch);
        this.mob.m_146926_(this.mob.m_146909_() + 0.15f * Mth.m_14177_(clamped - this.mob.m_146909_()));
        this.mob.m_7910_(this.mob.m_6113_());
    }
}
