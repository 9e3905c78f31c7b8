/*
 * Base class for animators whose per-entity data is JSAnimationData. applyTilt turns an entity's
 * velocity into flight tilt: a change in horizontal heading adds to a stored roll, and diving or
 * climbing sets a target pitch. Both are eased by frame-rate-based exponential smoothing and
 * spread across the given bones, with later bones moving more. It must be called once per rendered
 * frame per entity, because it stores the velocity it saw for the next call.
 */
package jp.galtazo.client.animation;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.client.render.animation.entity.obj.TravelersClientAnimator;
import travelers.server.animal.entity.SmartAnimalBase;

public abstract class JSClientAnimator extends TravelersClientAnimator {

    /**
     * The cast in applyTilt relies on this: each cache entry must be a JSAnimationData.
     */
    protected TravelersAnimationData createData() {
        return new JSAnimationData();
    }

    protected void applyTilt(SmartAnimalBase e,
                             float rotSpeed,
                             float maxPitch,        // rad
                             float rollIncrement,
                             float maxRoll,         // rad
                             float partialTick,
                             Supplier<Boolean> flyingSupplier,
                             List<TravelersBoneState> bones) {

        // One entry per entity UUID string, created on first use and kept across frames.
        JSAnimationData data = (JSAnimationData)this.boneOffsetCache.computeIfAbsent(
                e.getStringUUID(), id -> this.createData());

        Vec3 vel = e.getDeltaMovement();
        // Read once per call; it decides both whether roll gets new impulse and whether roll eases
        // back to zero.
        boolean flying = flyingSupplier.get();

        // --- compute turn impulse from velocity direction delta ---
        Vec3 prev = (data.prevVel != null) ? data.prevVel : Vec3.ZERO;
        // Stored before the comparison below, so the next call measures heading change against
        // this frame's velocity.
        data.prevVel = vel;

        Vec3 delta = vel.subtract(prev);
        // A squared threshold of 1e-6 means the horizontal velocity must change by more than about
        // 0.001 before heading is recomputed.
        boolean dirChanged = delta.horizontalDistanceSqr() > 1e-6;

        if (flying && dirChanged) {
            float yawNow  = (float)Math.atan2(vel.x,  vel.z);
            float yawPrev = (float)Math.atan2(prev.x, prev.z);
            // Converting to degrees, wrapping, and converting back keeps turns across the ±180°
            // seam small: 179° to -179° gives 2°, not -358°.
            float yawDiff = Mth.wrapDegrees((yawNow - yawPrev) * 57.295776f) * Mth.DEG_TO_RAD;

            // Differences under 0.002 rad are treated as noise and add no roll.
            if (Math.abs(yawDiff) < 2e-3f) yawDiff = 0f;

            // The impulse is capped at ±2.5 × rollIncrement, only 70% of it is added, and the
            // total roll stays within ±maxRoll.
            float impulse = Mth.clamp(yawDiff * 1.1f, -rollIncrement * 2.5f, rollIncrement * 2.5f);
            data.tiltRoll += impulse * 0.7f;
            data.tiltRoll = Mth.clamp(data.tiltRoll, -maxRoll, maxRoll);
        }

        // --- compute target pitch from vertical movement (dive/climb) ---
        float pitchTarget = 0f;
        if (flying && vel.lengthSqr() > 1e-8) {
            float speed = (float)Math.max(1e-8, vel.length());
            // vy is the downward share of speed, in the range -1 to 1; a straight dive gives 1, so
            // the target is 0.45 rad before the maxPitch clamp.
            float vy = (float)(-vel.y / speed); // +down, -up
            pitchTarget = Mth.clamp(vy * 0.45f, -maxPitch, maxPitch);
        }

        // --- frame-rate based exponential smoothing ---
        float fps = Math.max(1, Minecraft.getInstance().getFps());
        // With fps floored at 1 and, for example, rotSpeed 6 at 60 fps: dt = 0.1, t ≈ 0.095, and
        // partialTick can scale t up by as much as 1.5×.
        float dt  = rotSpeed / fps;
        float t   = 1f - (float)Math.exp(-dt);
        t *= (1f + partialTick * 0.5f);

        if (!flying) {
            // On the ground, roll eases to zero at one fifth of the normal rate, and pitch is
            // forced level.
            data.tiltRoll = Mth.lerp(t * 0.2f, data.tiltRoll, 0f); // ease roll back to center
            pitchTarget = 0f;
        } else {
            // light air drag so old turns settle out over time
            float decay = (float)Math.pow(0.992f, 60.0f / fps);
            // The decay is scaled per frame so it equals 0.992 per sixtieth of a second; at 30 fps
            // each frame multiplies roll by about 0.984.
            data.tiltRoll *= decay;
        }

        // --- distribute across bones with weights (tail moves more) ---
        int n = Math.max(1, bones.size());
        // n is floored at 1 so the division cannot be by zero, and with an empty list the loop
        // does not run at all.
        for (int i = 0; i < bones.size(); i++) {
            // Example with four bones: the first bone's weight is 0.25^1.15 ≈ 0.20, and the last
            // bone's weight is 1.0.
            TravelersBoneState b = bones.get(i);

            // weight increases toward the last bone, reaching 1.0 there
            float w = (float)Math.pow((i + 1f) / n, 1.15f);

            // per-bone targets with extra emphasis on roll
            float targetX = -pitchTarget * w;                  // pitch
            // The last bone receives 1.4 times the shared roll, so a roll near maxRoll can push it
            // beyond maxRoll.
            float targetZ = data.tiltRoll * (1.4f * w);       // roll

            // per-bone smoothing factor
            float smoothT = 1f - (float)Math.exp(-rotSpeed * (1f + partialTick * 0.75f) / fps);

            // Each frame, a bone closes only part of its gap to the target, 0.4 × smoothT for
            // pitch and 0.45 × smoothT for roll, so bone angles trail the targets over several
            // frames.
            b.angleX += (targetX - b.angleX) * smoothT * 0.4f; // pitch (rad)
            b.angleZ += (targetZ - b.angleZ) * smoothT * 0.45f; // roll  (rad)
        }
    }

}
