/*
 * Renders ground vehicles from model, texture and animation files named after the vehicle, and
 * turns their wheels by how far the vehicle actually moved between frames. The Animator keeps each
 * entity's last drawn x and z in a weak map and measures the displacement since the previous
 * frame. It projects that displacement onto the facing given by the yaw, then subtracts the
 * forward distance from the wheel angles stored on the entity. Those angles are written to the
 * rear axle and the two front wheel bones. Subclasses can pass their own config, as the Jeep
 * renderer does to add layers.
 */
package jp.galtazo.client.renderer.entity.vehicle;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class VehicleRenderer<T extends JSVehicleEntity> extends AzEntityRenderer<T> {
    /**
     * All paths are built from vehicleName under the galtazo namespace, and unlike the helicopter
     * renderer no scale is set.
     */
    public VehicleRenderer(EntityRendererProvider.Context renderManager, String vehicleName) {
        super(
                AzEntityRendererConfig.builder(
                                ResourceLocation.fromNamespaceAndPath("galtazo", "geo/vehicle/" + vehicleName + ".geo.json"),
                                ResourceLocation.fromNamespaceAndPath("galtazo", "textures/entity/vehicle/" + vehicleName + ".png")
                        )
                        .setAlpha(1.0f)
                        .setRenderType(animatable -> {
                            // The render type reuses the base texture path and draws it
                            // translucent.
                            return RenderType.entityTranslucent(ResourceLocation.fromNamespaceAndPath("galtazo", "textures/entity/vehicle/" + vehicleName + ".png"));
                        })
                        .setAnimatorProvider(() -> new Animator<>(vehicleName))
                        .build(),
                renderManager
        );
    }

    /**
     * Used by subclasses that build their own config with extra options such as render layers.
     */
    public VehicleRenderer(AzEntityRendererConfig<T> config, EntityRendererProvider.Context context) {
        super(config, context);
    }

    /**
     * Empty override, so no name tag is drawn above the vehicle.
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

    public static class Animator<T extends JSVehicleEntity> extends AzEntityAnimator<T> {
        private final ResourceLocation loc;
        /**
         * Keys are held weakly, so an entry can be dropped once nothing else references its
         * entity. Each value is the {x, z} pair drawn on the previous frame.
         */
        private final Map<JSVehicleEntity, double[]> lastPos = new WeakHashMap<>();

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
        public void setCustomAnimations(JSVehicleEntity animatable, float partialTicks) {
            AzBakedModel bakedModel = this.context().boneCache().getBakedModel();

            // 前フレームからの実移動ベクトルを計算
            double x = Mth.lerp(partialTicks, animatable.xo, animatable.getX());
            // Both coordinates are blended between the last tick and this one by partialTicks,
            // which gives the position actually drawn this frame.
            double z = Mth.lerp(partialTicks, animatable.zo, animatable.getZ());
            // put stores the new pair and returns the previous one. On an entity's first frame it
            // returns null, so the displacement is zero and the wheels don't jump.
            double[] last = lastPos.put(animatable, new double[]{x, z});
            double dx = last == null ? 0 : x - last[0];
            // This is the displacement of the interpolated position since the previous frame, so
            // the frames of one tick add up to that tick's movement.
            double dz = last == null ? 0 : z - last[1];

            // 車両の向きベクトル（Y回転）
            float yawRad = animatable.getYRot() * ((float)Math.PI / 180F);
            // The facing is a unit vector on the ground: yaw 0 gives (0, 1), pointing toward +Z,
            // and yaw 90 gives (-1, 0), pointing toward -X.
            double forwardX = -Math.sin(yawRad);
            double forwardZ = Math.cos(yawRad);

            // 進行方向と向きベクトルの内積で「前進量」を判定
            double forwardMovement = dx * forwardX + dz * forwardZ;

            // The dot product keeps only the part of the displacement along the facing. Moving 0.3
            // toward +Z at yaw 0 gives 0.3, while purely sideways motion gives 0. Values within
            // 0.00001 of zero leave the angles unchanged.
            if (Math.abs(forwardMovement) > 0.00001) { // 動いてるときだけ
                // The rotation in radians equals the distance, with no wheel radius. Moving 0.5
                // blocks forward turns the wheels 0.5. Reversing gives a negative
                // delta.
                float deltaRotation = (float) forwardMovement;

                // The angles are stored on the entity and all three wheels get the same delta.
                // Subtracting makes forward motion lower the angles and reversing raise them.
                animatable.rearWheelRot -= deltaRotation;
                animatable.frontLeftWheelRot -= deltaRotation;
                animatable.frontRightWheelRot -= deltaRotation;
            }

            // ----- ボーン反映 -----
            Optional<AzBone> rearAxle = bakedModel.getBone("rodRear");
            // Each bone is set to the stored running total, not to this frame's delta, and any
            // bone the model lacks is skipped.
            rearAxle.ifPresent(azBone -> azBone.setRotX(animatable.rearWheelRot));
            Optional<AzBone> fl = bakedModel.getBone("wheelFrontLeft");
            fl.ifPresent(azBone -> azBone.setRotX(animatable.frontLeftWheelRot));
            Optional<AzBone> fr = bakedModel.getBone("wheelFrontRight");
            fr.ifPresent(azBone -> azBone.setRotX(animatable.frontRightWheelRot));
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(JSVehicleEntity animatable) {
            // Returns the same path built in the constructor, whichever entity is passed.
            return this.loc;
        }
    }
}
