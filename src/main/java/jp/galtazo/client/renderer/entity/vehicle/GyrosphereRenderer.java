/*
 * Renders a gyrosphere vehicle as a geo model scaled to 0.9, with its texture in the galtazo
 * namespace. The animator drives the bones directly from motion instead of from an animation file.
 * On each frame it computes a frame-rate-based easing factor and projects the vehicle's horizontal
 * displacement onto its yaw-based forward and side axes. Forward motion accumulates into the
 * entity's rearWheelRot, while side motion accumulates into the animator's own glassSideRot. The
 * interior bone eases toward the vehicle's roll and pitch. Because the wheel angle lives on the
 * entity but the glass and sway values live on the animator, the two kinds of state persist in
 * different places.
 */
package jp.galtazo.client.renderer.entity.vehicle;

import collinvht.travelers.client.azure.common.animation.AzAnimatorConfig;
import collinvht.travelers.client.azure.common.animation.controller.AzAnimationControllerContainer;
import collinvht.travelers.client.azure.common.animation.impl.AzEntityAnimator;
import collinvht.travelers.client.azure.common.model.AzBakedModel;
import collinvht.travelers.client.azure.common.model.AzBone;
import collinvht.travelers.client.azure.common.render.entity.AzEntityRenderer;
import collinvht.travelers.client.azure.common.render.entity.AzEntityRendererConfig;
import collinvht.travelers.core.TravelersLib;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import jp.galtazo.server.entity.obj.vehicle.JSVehicleEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GyrosphereRenderer<T extends JSVehicleEntity> extends AzEntityRenderer<T> {

    public GyrosphereRenderer(EntityRendererProvider.Context renderManager) {
        super(AzEntityRendererConfig.builder(
                        TravelersLib.get().handler().createLocation("galtazo",
                                "travelers/models/vehicle/gyrosphere.geo.json"),
                        TravelersLib.get().handler().createLocation("galtazo",
                                "textures/entity/vehicle/gyrosphere.png")
                )
                        .setAlpha(1.0f)
                        .setScale(0.9f)
                        .setRenderType(texture -> RenderType.m_110473_(
                                (TravelersLib.get().handler().createLocation("galtazo",
                                        "textures/entity/vehicle/gyrosphere.png"))
                                )
                        )
                        .setAnimatorProvider(() -> new GyrosphereRenderer.Animator<>("gyrosphere"))
                .build(), renderManager);
    }

    public GyrosphereRenderer(AzEntityRendererConfig<T> config, EntityRendererProvider.Context context) {
        super(config, context);
    }

    @Override
    protected void m_7649_(T entity, Component displayName, PoseStack poseStack,
                           MultiBufferSource bufferSource, int packedLight) {
        // no nametag for gyrosphere
    }

    protected void renderNameTag(T entity, Component displayName, PoseStack poseStack,
                                  MultiBufferSource bufferSource, int packedLight, float partialTick) {}

    @Override
    public boolean m_5523_(T livingEntity, Frustum camera, double camX, double camY, double camZ) {
        // Culling relies only on the entity's m_6000_ check with the camera position; the Frustum
        // is unused.
        return livingEntity.m_6000_(camX, camY, camZ);
    }

    public static class Animator<T extends JSVehicleEntity> extends AzEntityAnimator<T> {

        /**
         * These three values are kept between frames on the animator instance and carry the
         * accumulated glass tilt and the eased interior sway.
         */
        private float glassSideRot = 0f;
        private float interiorSwayX = 0f;
        private float interiorSwayZ = 0f;

        public Animator(String vehicleName) {
            super(AzAnimatorConfig.builder().build());
        }

        public void registerControllers(AzAnimationControllerContainer<T> azAnimationControllerContainer) {}

        @Override
        public void setCustomAnimations(JSVehicleEntity animatable, float partialTicks) {
            AzBakedModel bakedModel = this.context().boneCache().getBakedModel();

            // Smooth transition factor based on client framerate
            float fps = Math.max(1, Minecraft.m_91087_().m_260875_());
            float dt = 5.0f / fps;
            float t = 1.0f - (float)Math.exp(-dt);
            // Scales t by up to 1.5, so partialTicks 0.5 at 60 fps gives about 0.100, and at 1 fps
            // with partialTicks 1 t reaches about 1.49.
            t *= 1.0f + partialTicks * 0.5f; // keep slight partial-tick influence

            // Compute movement deltas from latest known positions (velocity-based spin)
            double dx = ((JSVehicleEntity) animatable).m_20185_() - ((JSVehicleEntity) animatable).f_19854_;
            double dz = ((JSVehicleEntity) animatable).m_20189_() - ((JSVehicleEntity) animatable).f_19856_;

            // Converts yaw from degrees to radians. At yaw 0 the forward vector is (0, 1) on X/Z
            // and the right vector is (-1, 0).
            float yawRad = ((JSVehicleEntity) animatable).m_146908_() * 0.017453292F;
            // forward and right unit vectors for horizontal plane
            double fx = -Math.sin(yawRad);
            double fz =  Math.cos(yawRad);
            double rx = -fz;
            double rz =  fx;

            // These are dot products of the displacement with each axis: at yaw 0, moving dz = 0.2
            // gives forward 0.2 and side 0.
            double forward = dx * fx + dz * fz;
            double side = dx * rx + dz * rz;

            // Spin outer frame based on actual movement
            if (Math.abs(forward) > 1e-5) {
                float deltaRot = (float)(forward * t);
                // Update wheel rotation with negative direction so rotation is opposite to movement
                ((JSVehicleEntity) animatable).rearWheelRot -= deltaRot;
            }

            // Side motion only changes glassSideRot on this animator; it does not touch the
            // entity.
            if (Math.abs(side) > 1e-5) {
                // Lateral movement causes glass to rotate sideways (invert)
                float deltaSide = (float)(side * t);
                glassSideRot -= deltaSide;
            }

            // Apply glass rotations
            Optional<AzBone> glass = bakedModel.getBone("glass");
            glass.ifPresent(azBone -> {
                // Rotate glass around its Z-axis to match wheels
                azBone.setRotZ(-((JSVehicleEntity) animatable).rearWheelRot);
                azBone.setRotX(glassSideRot);
            });

            // Interior sway based on roll/pitch
            interiorSwayX += (((JSVehicleEntity) animatable).getRoll() - interiorSwayX) * t;
            interiorSwayZ += (((JSVehicleEntity) animatable).getPitch() - interiorSwayZ) * t;

            // Roll drives the X rotation and pitch the Z rotation of the "internal" bone; if that
            // bone is missing, the sway values still update but are not shown.
            Optional<AzBone> interior = bakedModel.getBone("internal");
            interior.ifPresent(azBone -> {
                azBone.setRotX((float)Math.toRadians(interiorSwayX));
                azBone.setRotZ((float)Math.toRadians(interiorSwayZ));
            });
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(JSVehicleEntity animatable) {
            // Gyrosphere has no animation file – bones are driven directly from setCustomAnimations().
            return null;
        }
    }
}
