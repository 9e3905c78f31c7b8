package jp.galtazo.client.v1.animation;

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

    @Override
    protected TravelersAnimationData createData() {
        return new JSAnimationData();
    }

    /**
     * Tilts the given bones from the entity's velocity: roll from changes in heading and pitch
     * from the climb or dive angle. It only acts while booleanSupplier reports "flying"; otherwise
     * roll eases back to zero.
     */
    protected void applyTilt(SmartAnimalBase e, float rotSpeed, float maxPitch, float rollIncrement,
        float maxRoll, float partialTick, Supplier<Boolean> booleanSupplier, List<TravelersBoneState> bones) {

        // State is kept per entity, keyed by its UUID string, and created on first use.
        JSAnimationData data = (JSAnimationData) this.boneOffsetCache.computeIfAbsent(e.getStringUUID(),
            (String id) -> createData());

        Vec3 vel = e.getDeltaMovement();

        boolean flying = booleanSupplier.get();

        final Vec3 prev = data.prevVel != null ? data.prevVel : Vec3.ZERO;

        // Stored before the delta is taken, so each call compares against the velocity seen on the
        // previous call.
        data.prevVel = vel;

        Vec3 delta = vel.subtract(prev);

        boolean dirChanged = delta.horizontalDistanceSqr() > 1e-6D;

        // Yaw-based roll (guarded by flying + movement)
        if (flying && dirChanged) {
            float yawNow  = (float) Math.atan2(vel.x, vel.z);   // radians
            float yawPrev = (float) Math.atan2(prev.x, prev.z); // radians
            // Wrapping keeps turns across the ±180° seam small: 179° to -179° gives 2°, not -358°.
            float yawDiff = Mth.wrapDegrees((yawNow - yawPrev) * Mth.RAD_TO_DEG) * Mth.DEG_TO_RAD;

            // dead zone against jitter
            if (Math.abs(yawDiff) < 0.002F) {
                yawDiff = 0.0F;
            }

            // small gain + tight cap so it never yo-yos
            float impulse = Mth.clamp(yawDiff * 1.1F, -rollIncrement * 2.5F, rollIncrement * 2.5F);
            data.tiltRoll += impulse * 0.7F; // small external gain
            data.tiltRoll = Mth.clamp(data.tiltRoll, -maxRoll, maxRoll);
        }

        // Compute target pitch (always)
        float pitchTarget = 0f;
        if (flying && vel.lengthSqr() > 1.0e-8) {
            // The floor on speed prevents division by zero. vy ranges over [-1, 1], so the target
            // is at most 0.45 rad before the maxPitch clamp.
            float speed = (float)Math.max(1.0e-8, vel.length());
            float vy = (float)(-vel.y / speed); // + when moving down
            pitchTarget = Mth.clamp(vy * 0.45f, -maxPitch, maxPitch);
        }

        // FPS-scaled smoothing
        float fps = Math.max(1, Minecraft.getInstance().getFps());
        // Example: with rotSpeed 2 at 60 fps, dt ≈ 0.033 and t ≈ 0.033 per frame.
        float dt  = rotSpeed / fps;                             // higher rotSpeed = quicker response
        float t   = 1.0f - (float)Math.exp(-dt);                // raw ease
        t *= (1.0f + partialTick * 0.5f);                      // tiny boost for extra smoothness

        // If not flying.. ease roll to zero, keep pitch neutral
        if (!flying) {
            data.tiltRoll = Mth.lerp(t * 0.20f, data.tiltRoll, 0.0f);
            pitchTarget = 0.0f;
        } else {
            // When flying, let roll decay even without new turns (feels organic)
            float decay = (float)Math.pow(0.992f, 60f / fps);  // ~ consistent across FPS
            data.tiltRoll *= decay;
        }

        // Fan the response along the bone chain (root → tip)
        int n = Math.max(1, bones.size());
        for (int i = 0; i < bones.size(); i++) {
            TravelersBoneState b = bones.get(i);

            // Weight grows along the chain. With 4 bones, the first gets 0.25^1.15 ≈ 0.20 and the
            // last gets 1.0.
            float w = (float)Math.pow((i + 1f) / n, 1.15f);     // 0.x..1.0, skew to later bones

            float targetX = -pitchTarget * w;
            float targetZ =  data.tiltRoll * (1.4f * w);

            float smoothT = 1.0f - (float)Math.exp(-rotSpeed * (1.0f + partialTick * 0.75f) / fps);
            b.angleX += (targetX - b.angleX) * smoothT * 0.4F;
            b.angleZ += (targetZ - b.angleZ) * smoothT * 0.45F;
        }

    }


}
