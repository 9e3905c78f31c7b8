/*
 * Three GameRenderer hooks adjust the client view. After vanilla places the camera, a player
 * seated in a helicopter in back third-person view has the camera pushed behind and above the
 * aircraft, with pitch and offset eased across frames. While a CameraEntity is the camera, the
 * field of view is fixed at 40. After vanilla's crosshair pick, the eye ray is tested against
 * nearby collision segments, and the closest one nearer than vanilla's hit becomes an entity hit
 * on its owner.
 */
package jp.galtazo.mixin.client.render;

import java.util.List;
import java.util.Optional;

import jp.galtazo.mixin.client.CameraAccessor;
import jp.galtazo.server.entity.obj.CameraEntity;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.entity.obj.other.vehicle.HelicopterVehicle;
import jp.galtazo.server.generic.JSCollisionHandler;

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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public class GameRendererMixin {

    @Shadow
    @Final
    private Minecraft minecraft;

    /**
     * Static, so one eased offset is shared across renderer instances and kept after leaving the
     * helicopter; it is null only until the first helicopter frame.
     */
    @Unique
    private static Vec3 jurassic_Saga_Mod$smoothedOffset;
    @Unique
    private float jurassic_Saga_Mod$smoothedPitch;

    /**
     * Runs right after Camera.setup, so the position vanilla computed serves as the base before
     * the level is drawn with it.
     */
    @Inject(
            method = "renderLevel",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;setup(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/world/entity/Entity;ZZF)V", shift = At.Shift.AFTER)
    )
    private void afterCameraSetup(CallbackInfo ci) {
        // Only apply for third person
        if (Minecraft.getInstance().options.getCameraType().isFirstPerson() || Minecraft.getInstance().options.getCameraType().isMirrored())
            return;

        Camera cam = Minecraft.getInstance().gameRenderer.getMainCamera();

        // Only apply for helicopters
        Entity entity = cam.getEntity();
        if (!(entity instanceof LocalPlayer player))
            return;
        Entity vehicle = player.getVehicle();
        if (!(vehicle instanceof SeatEntity seat) || !(seat.getJsVehicle() instanceof HelicopterVehicle heli))
            return;

        // Deltas
        float partialTick = Minecraft.getInstance().getTimer().getGameTimeDeltaTicks();
        float lerpTick = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
        // partialTick holds the ticks passed since the last frame, and dividing by 20 ticks per
        // second gives seconds: a frame one third of a tick long yields about 0.0167.
        float deltaSeconds = partialTick / 20.0f;

        // Calculate heli yaw and pitch
        float yaw = Mth.lerp(lerpTick, heli.yRotO, heli.getYRot());
        float pitch = Mth.lerp(lerpTick, heli.xRotO, heli.getXRot());

        // Camera position
        Vec3 base = cam.getPosition();
        // Horizontal unit vector opposite the helicopter's heading: yaw 0 gives (0, 0, -1) and yaw
        // 90 gives (1, 0, 0).
        Vec3 back = new Vec3(
                Math.sin(Math.toRadians(yaw)),
                0,
                -Math.cos(Math.toRadians(yaw))
        );

        // Smooth pitch
        float pitchDamping = 12.0f;
        // Frame-rate independent easing closes 1 - e^(-12 dt) of the gap, so a 0.05 s frame closes
        // about 45 percent.
        float pitchT = 1.0f - (float) Math.exp(-pitchDamping * deltaSeconds);
        jurassic_Saga_Mod$smoothedPitch += (pitch - jurassic_Saga_Mod$smoothedPitch) * pitchT;

        // Calculate offset and scale with pitch
        float pitchRad = (float) Math.toRadians(jurassic_Saga_Mod$smoothedPitch);
        // Distance grows with pitch either way, while height follows its sign. At 20 degrees
        // (0.349 rad) the factor is about 3.62, placing the camera about 54 blocks back and 15.5
        // up; at -20 degrees it is as far back but about 8.5 up.
        float pitchFactor = 1.0f + Math.abs(pitchRad) * 7.5f;
        Vec3 target = back
                .scale(15.0f * pitchFactor)
                .add(0.0, 12.0f + (pitchRad * 10.0f), 0.0);

        // Smooth
        if (jurassic_Saga_Mod$smoothedOffset == null) {
            // The first frame snaps to the target instead of sweeping in from zero.
            jurassic_Saga_Mod$smoothedOffset = target;
        }
        float offsetDamping = 8.0f;
        // Same easing with rate 8: a 0.05 s frame closes about 33 percent of the gap.
        float offsetT = 1.0f - (float) Math.exp(-offsetDamping * deltaSeconds);
        jurassic_Saga_Mod$smoothedOffset = jurassic_Saga_Mod$smoothedOffset.add(target.subtract(jurassic_Saga_Mod$smoothedOffset).scale(offsetT));

        // Set camera position
        Vec3 finalPos = base.add(jurassic_Saga_Mod$smoothedOffset);
        ((CameraAccessor) cam).js$invokeSetPosition(finalPos.x, finalPos.y, finalPos.z);
    }

    @Inject(method = "getFov", at = @At("HEAD"), cancellable = true)
    private void forceFov(Camera camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> info) {
        Minecraft mc = Minecraft.getInstance();
        if (!(mc.getCameraEntity() instanceof CameraEntity cameraEntity)) return;
        info.setReturnValue(40.0);
    }

    @Inject(method = "pick(F)V", at = @At("TAIL"))
    private void pickCable(float partialTick, CallbackInfo ci) {
        if (minecraft.level == null || minecraft.player == null) return;
        HitResult hitResult = minecraft.hitResult;
        // An entity hit from vanilla is kept; only block hits and misses can be replaced by a
        // cable.
        if (hitResult instanceof EntityHitResult) return;

        Player player = minecraft.player;
        Level level = minecraft.level;

        double reach = player.entityInteractionRange();
        Vec3 start = player.getEyePosition(partialTick);
        Vec3 end = start.add(player.getViewVector(partialTick).scale(reach));

        AABB search = player.getBoundingBox()
                .expandTowards(end.subtract(start))
                .inflate(4.0D);

        Entity bestCable = null;
        Vec3 bestHit = null;
        // A cable must be strictly closer than vanilla's hit; with no hit the limit is the reach
        // squared, e.g. reach 3 gives 9.
        double bestDistSq = hitResult == null ? reach * reach : hitResult.getLocation().distanceToSqr(start);

        List<JSCollisionHandler.CollisionData> nearby = JSCollisionHandler.getNearbyData(level, search);
        for (JSCollisionHandler.CollisionData data : nearby) {
            for (AABB seg : data.worldSegments()) {
                Optional<Vec3> hitOpt = seg.clip(start, end);
                if (hitOpt.isEmpty()) continue;
                Vec3 hit = hitOpt.get();
                double distSq = hit.distanceToSqr(start);
                if (distSq < bestDistSq) {
                    bestDistSq = distSq;
                    bestCable = data.owner();
                    bestHit = hit;
                }
            }
        }

        if (bestCable != null) {
            // Setting both fields makes the cable's owner the picked entity for the crosshair.
            minecraft.hitResult = new EntityHitResult(bestCable, bestHit);
            minecraft.crosshairPickEntity = bestCable;
        }
    }

}
