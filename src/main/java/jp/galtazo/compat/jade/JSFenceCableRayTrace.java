/*
 * Swaps Jade's target for a FenceCable when the player's line of sight crosses a cable wire before
 * reaching whatever Jade originally hit. onRayTrace gathers cables near the view ray, asks
 * clipSegments for each cable's nearest wire intersection, keeps the closest one in front of the
 * original hit, and builds an entity accessor for it. When no cable qualifies, Jade's accessor
 * passes through unchanged.
 */
package jp.galtazo.compat.jade;

import java.util.Optional;

import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.generic.cable.JSCables;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.Accessor;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.callback.JadeRayTraceCallback;

public class JSFenceCableRayTrace implements JadeRayTraceCallback {

    /**
     * Kept so a new entity accessor can be built when a cable wins.
     */
    private final IWailaClientRegistration registration;

    public JSFenceCableRayTrace(IWailaClientRegistration registration) {
        this.registration = registration;
    }

    @Override
    public Accessor<?> onRayTrace(HitResult hitResult, Accessor<?> accessor, Accessor<?> originalAccessor) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        Level level = mc.level;
        if (player == null || level == null || hitResult == null) return accessor;

        Vec3 eye = player.getEyePosition();
        Vec3 end = hitResult.getLocation();
        double maxDistance = eye.distanceTo(end);
        // A zero-length ray leaves nothing to clip against, so Jade's result stands.
        if (maxDistance <= 0.0D) return accessor;

        FenceCable hitCable = null;
        Vec3 hitPos = null;
        // Starting at the original hit distance means a cable only wins when its wire lies
        // strictly nearer than what Jade already found.
        double bestDistance = maxDistance;

        // The eye-to-hit box is widened by the longest cable length so cables whose entity lies
        // off the ray, but whose wire crosses it, are still found.
        AABB searchBox = new AABB(eye, end).inflate(JSCables.maxCableLength());
        for (FenceCable cable : level.getEntitiesOfClass(FenceCable.class, searchBox)) {
            Vec3 clipped = clipSegments(cable, eye, end);
            if (clipped == null) continue;

            double distance = eye.distanceTo(clipped);
            if (distance < bestDistance) {
                bestDistance = distance;
                hitCable = cable;
                hitPos = clipped;
            }
        }

        if (hitCable == null) return accessor;
        return registration.entityAccessor()
                .level(level)
                .player(player)
                .hit(new EntityHitResult(hitCable, hitPos))
                .entity(hitCable)
                .build();
    }

    @Nullable
    private static Vec3 clipSegments(FenceCable cable, Vec3 eye, Vec3 end) {
        Vec3 best = null;
        double bestDistance = Double.MAX_VALUE;

        for (AABB segment : cable.getWireSegments()) {
            // Each wire box is grown slightly so the thin wire is easier to target; clip yields
            // the entry point on the eye-to-end segment, if there is one.
            Optional<Vec3> clip = segment.inflate(0.05D).clip(eye, end);
            if (clip.isEmpty()) continue;

            // Squared distance suffices here because only the ordering among this cable's segments
            // matters.
            double distance = eye.distanceToSqr(clip.get());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = clip.get();
            }
        }

        return best;
    }
}
