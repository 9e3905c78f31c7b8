/*
 * Renders helicopter vehicles from a model, texture and animation file chosen by the vehicle name,
 * and drives the rotors and body tilt in code each frame. The constructor builds a config with a
 * translucent render type and a supplier for Animator. Animator registers three named controllers.
 * In setCustomAnimations it eases its own rotor speed and pitch toward the entity's values, then
 * writes them to the root, top rotor and rear rotor bones. Name tags are not drawn, and visibility
 * is left to the entity.
 */
package jp.galtazo.client.renderer.entity.vehicle;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.galtazo.server.entity.obj.other.vehicle.HelicopterVehicle;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class HelicopterRenderer<T extends HelicopterVehicle> extends AzEntityRenderer<T> {
    /**
     * Every resource path is built from vehicleName under the galtazo namespace, and the model is
     * drawn at 1.75 times its size with full alpha.
     */
    public HelicopterRenderer(EntityRendererProvider.Context renderManager, String vehicleName) {
        super(
                AzEntityRendererConfig.builder(
                                ResourceLocation.fromNamespaceAndPath("galtazo", "geo/vehicle/" + vehicleName + ".geo.json"),
                                ResourceLocation.fromNamespaceAndPath("galtazo", "textures/entity/vehicle/" + vehicleName + ".png")
                        )
                        .setAlpha(1.0f)
                        .setScale(1.75f)
                        .setRenderType(animatable -> {
                            // The render type reuses the base texture path and draws it
                            // translucent, so the texture's alpha shows through.
                            return RenderType.entityTranslucent(ResourceLocation.fromNamespaceAndPath("galtazo", "textures/entity/vehicle/" + vehicleName + ".png"));
                        })
                        .setAnimatorProvider(() -> new Animator<>(vehicleName))
                        .build(),
                renderManager
        );
    }

    /**
     * Lets a caller pass in a fully built config instead of the one derived from the name.
     */
    public HelicopterRenderer(AzEntityRendererConfig<T> config, EntityRendererProvider.Context context) {
        super(config, context);
    }

    /**
     * Empty override, so no name tag is drawn above the helicopter.
     */
    @Override
    protected void renderNameTag(T entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
    }

    @Override
    public boolean shouldRender(T livingEntity, Frustum camera, double camX, double camY, double camZ) {
        // Visibility comes from the entity's own check against the camera position, and the
        // frustum argument is not consulted.
        return livingEntity.shouldRender(camX, camY, camZ);
    }

    public static class Animator<T extends HelicopterVehicle> extends AzEntityAnimator<T> {
        private final ResourceLocation loc;
        private float visualPitch = 0f;
        /**
         * These smoothed values are kept on this animator rather than on the entity, and they
         * carry over from one frame to the next.
         */
        public float rotorRPM = 0.0f;
        public float rotorAngle = 0.0f;

        public Animator(String vehicleName) {
            super(AzAnimatorConfig.builder().build());
            this.loc = ResourceLocation.fromNamespaceAndPath("galtazo", "animations/vehicle/" + vehicleName + ".animation.json");
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<T> azAnimationControllerContainer) {
            azAnimationControllerContainer.add(AzAnimationController.builder(this, "base_controller").build());
            azAnimationControllerContainer.add(AzAnimationController.builder(this, "vehicle_left_door").build());
            azAnimationControllerContainer.add(AzAnimationController.builder(this, "vehicle_right_door").build());
        }

        @Override
        public void setCustomAnimations(HelicopterVehicle heli, float partialTicks) {
            AzBakedModel bakedModel = this.context().boneCache().getBakedModel();
            // These are blend factors scaled by frame rate: max(1, fps) avoids dividing by zero,
            // and min(1, …) stops overshoot at very low frame rates. At 60 fps, t = 2.4/60 = 0.04
            // and t2 = 3/60 = 0.05. At 2 fps, t would be 1.2, so it is clamped to 1 and snaps
            // straight to the target.
            float t = 2.4f / Math.max(1, Minecraft.getInstance().getFps());
            t = Math.min(1, t);
            float t2 = 3f / Math.max(1, Minecraft.getInstance().getFps());
            t2 = Math.min(1, t2);
            // RPM補間
            float targetRPM = heli.getRPM();
            // Each frame closes the fraction t of the gap, so with rotorRPM 0, a target of 300 and
            // t = 0.04, the speed becomes 12.
            rotorRPM += (targetRPM - rotorRPM) * t;
            // 角速度計算
            float radPerSec = rotorRPM * 2f * (float) Math.PI / 60f;
            // Multiplying RPM by 2π/60 gives radians per second, and the angle grows by that rate
            // times t without wrapping. At 300 RPM that is about 31.4 rad/s, or about 1.26 rad per
            // frame at 60 fps.
            rotorAngle += radPerSec * t;
            float targetPitch = heli.getPitch();
            // Body pitch eases toward the entity's pitch the same way, using the faster factor t2.
            visualPitch += (targetPitch - visualPitch) * t2;
            // ifPresent skips any missing bone, so a model without one of these bones still
            // renders.
            bakedModel.getBone("root").ifPresent(bone -> {
                bone.setRotX(visualPitch);
            });

            bakedModel.getBone("rotorTop").ifPresent(bone -> {
                bone.setRotY(rotorAngle);
            });
            bakedModel.getBone("rearRotor").ifPresent(bone -> {
                // The tail rotor turns about X, with the opposite sign and 1.6 times the top rotor
                // angle.
                bone.setRotX(-rotorAngle*1.6f);
            });
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(HelicopterVehicle animatable) {
            // Returns the same path built in the constructor, whichever entity is passed.
            return this.loc;
        }
    }
}
