/*
 * Adds two behaviours to the game renderer. After the camera is placed each frame, a third-person
 * view from a seat on a HelicopterVehicle is moved back and up behind the helicopter, with pitch
 * and offset eased over time so the view trails smoothly. At the end of crosshair picking, the
 * look ray is tested against collision segments from JSCollisionHandler. The nearest segment that
 * is closer than the existing hit makes its owner the crosshair target. The easing keeps state
 * between frames: the pitch in an instance field and the offset in a static field.
 */
package jp.galtazo.mixin.client;

import java.util.Optional;

import jp.galtazo.server.base.entity.obj.other.SeatEntity;
import jp.galtazo.server.base.entity.obj.other.vehicle.HelicopterVehicle;
import jp.galtazo.server.base.generic.JSCollisionHandler;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererMixin {
    @Shadow
    @Final
    private Minecraft minecraft;
    @Unique
    private static Vec3 jurassic_Saga_Mod$smoothedOffset;
    @Unique
    private float jurassic_Saga_Mod$smoothedPitch;

    @Inject(method = "renderLevel", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;setup(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/world/entity/Entity;ZZF)V", shift = At.Shift.AFTER))
    private void afterCameraSetup(CallbackInfo ci) {
        // Only the rear third-person view is changed; first-person and the mirrored front view
        // keep the vanilla camera.
        if (Minecraft.getInstance().options.getCameraType().isFirstPerson() || Minecraft.getInstance().options.getCameraType().isMirrored()) {
            return;
        }
        Camera cam = Minecraft.getInstance().gameRenderer.getMainCamera();
        Entity entity = cam.getEntity();

        if (entity instanceof LocalPlayer localPlayer) {
            Entity vehicle = localPlayer.getVehicle();
            if (vehicle instanceof SeatEntity seat && seat.getJsVehicle() instanceof HelicopterVehicle heli) {
                float pt = Minecraft.getInstance().getTimer().getGameTimeDeltaTicks();
                float partial = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
                // Elapsed game ticks become seconds at 20 ticks per second, so the easing below
                // depends on time rather than frame rate.
                float dt = pt / 20.0f;

                float yaw = Mth.lerp(partial, heli.yRotO, heli.getYRot());
                float pitch = Mth.lerp(partial, heli.xRotO, heli.getXRot());

                Vec3 base = cam.getPosition();

                // By Minecraft's yaw convention this points opposite the helicopter's horizontal
                // heading; at yaw 0 it is (0, 0, -1).
                Vec3 back = new Vec3(Math.sin(Math.toRadians(yaw)), 0, -Math.cos(Math.toRadians(yaw)));

                float pitchDamping = 12.0f;
                // The easing fraction is 1 - e^(-k·dt), which gives frame-rate-independent
                // exponential smoothing. For one tick (dt = 0.05) pitchT is about 0.45, so the
                // smoothed pitch closes 45% of its gap that frame.
                float pitchT = 1.0f - (float) Math.exp(-pitchDamping * dt);
                jurassic_Saga_Mod$smoothedPitch += (pitch - jurassic_Saga_Mod$smoothedPitch) * pitchT;

                // Distance grows with pitch. At pitch 0 the camera sits 15 blocks back and 12 up;
                // at a pitch of 1 radian the factor is 8.5, giving 127.5 back and 22 up.
                float pitchRad = (float) Math.toRadians(jurassic_Saga_Mod$smoothedPitch);
                // A negative pitch lowers the height instead: at -0.5 rad the factor is 4.75,
                // giving 71.25 back and 7 up.
                float pitchFactor = 1.0f + (Math.abs(pitchRad) * 7.5f);
                Vec3 target = back.scale(15.0f * pitchFactor)
                        .add(0, 12.0f + (pitchRad * 10.0f), 0);

                // On first use the offset snaps straight to the target, so there is no glide in
                // from a zero offset.
                if (jurassic_Saga_Mod$smoothedOffset == null) {
                    jurassic_Saga_Mod$smoothedOffset = target;
                }

                float offsetDamping = 8.0f;
                // For one tick offsetT is about 0.33. The offset eases more slowly than the pitch,
                // so the camera trails behind turns.
                float offsetT = 1.0f - (float) Math.exp(-offsetDamping * dt);
                jurassic_Saga_Mod$smoothedOffset = jurassic_Saga_Mod$smoothedOffset.add(
                        target.subtract(jurassic_Saga_Mod$smoothedOffset).scale(offsetT)
                );

                // The offset is added to the position that Camera.setup already computed, then
                // written through the accessor's invoker.
                Vec3 finalPos = base.add(jurassic_Saga_Mod$smoothedOffset);
                ((CameraAccessor) cam).js$invokeSetPosition(finalPos.x, finalPos.y, finalPos.z);

            }
        }

    }

    @Inject(method = "pick(F)V", at = @At("TAIL"))
    private void pickCable(float partialTick, CallbackInfo ci) {
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        HitResult hitResult = minecraft.hitResult;
        // A vanilla entity hit is kept, and collision segments are not tested.
        if (hitResult instanceof EntityHitResult) return;

        Player player = minecraft.player;
        Level level = minecraft.level;
        double reach = player.entityInteractionRange();
        Vec3 start = player.getEyePosition(partialTick);
        Vec3 end = start.add(player.getViewVector(partialTick).scale(reach));

        // The player box is stretched along the ray and grown by 4 blocks, so every collision
        // entry near the whole look path is fetched.
        AABB search = player.getBoundingBox().expandTowards(end.subtract(start)).inflate(4.0);

        Entity bestCable = null;
        Vec3 bestHit = null;
        // The limit starts at the squared distance to the vanilla hit, so a segment wins only if
        // it is nearer than that hit. With no hit, the limit is the full reach.
        double bestDistSq = (hitResult != null)
                ? hitResult.getLocation().distanceToSqr(start)
                : reach * reach;

        for (JSCollisionHandler.CollisionData data : JSCollisionHandler.getNearbyData(level, search)) {
            for (AABB seg : data.worldSegments()) {
                Optional<Vec3> hitOpt = seg.clip(start, end);
                if (hitOpt.isEmpty()) continue;

                Vec3 hit = hitOpt.get();
                double distSq = hit.distanceToSqr(start);

                // Strict comparison keeps the first segment found when distances tie.
                if (distSq < bestDistSq) {
                    bestDistSq = distSq;
                    bestCable = data.owner();
                    bestHit = hit;
                }
            }
        }

        if (bestCable != null) {
            // Both fields are replaced, so code that reads them treats the segment's owner as the
            // entity under the crosshair.
            minecraft.hitResult = new EntityHitResult(bestCable, bestHit);
            minecraft.crosshairPickEntity = bestCable;
        }
    }

}
