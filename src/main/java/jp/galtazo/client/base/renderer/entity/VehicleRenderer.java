/*
 * Renders a vehicle entity using a model, texture and animation file that are all chosen by one
 * vehicle name in the galtazo namespace, and animates its bones by hand each frame. The
 * constructor builds a config that carries an animator supplier, and createPipeline hands that
 * config to the pipeline. The animator registers one controller. In setCustomAnimations it turns
 * the root bone to the entity's interpolated head yaw, and spins the rear rod and both front
 * wheels by the horizontal distance travelled since the previous frame. That distance relies on a
 * per-entity last position that the animator keeps between frames.
 */
package jp.galtazo.client.base.renderer.entity;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import jp.galtazo.server.base.entity.obj.other.vehicle.JSVehicleEntity;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class VehicleRenderer extends AzEntityRenderer<JSVehicleEntity> {

    public VehicleRenderer(EntityRendererProvider.Context renderManager, String vehicleName) {
        // The name fills both paths, so a name N loads geo/vehicle/N.geo.json and
        // textures/entity/vehicle/N.png. The supplier builds a fresh Animator with the same name
        // each time it is asked.
        super(AzEntityRendererConfig
                .builder(ResourceLocation.fromNamespaceAndPath("galtazo", "geo/vehicle/%s.geo.json".formatted(vehicleName)),
                        ResourceLocation.fromNamespaceAndPath("galtazo", "textures/entity/vehicle/%s.png".formatted(vehicleName)))
                .setAnimatorProvider(() -> new Animator(vehicleName))
                .build(), renderManager);
    }

    @Override
    public AzEntityRendererPipeline<JSVehicleEntity> createPipeline(AzEntityRendererConfig<JSVehicleEntity> config) {
        return new Pipeline(config, this);
    }

    public static class Pipeline extends AzEntityRendererPipeline<JSVehicleEntity> {

        public Pipeline(AzEntityRendererConfig<JSVehicleEntity> config, AzEntityRenderer<JSVehicleEntity> entityRenderer) {
            super(config, entityRenderer);
        }

        @Override
        public void preRender(AzRendererPipelineContext<UUID, JSVehicleEntity> context, boolean isReRender) {
            super.preRender(context, isReRender);
        }
    }

    public static class Animator extends AzEntityAnimator<JSVehicleEntity> {

        private final ResourceLocation loc;
        /**
         * Holds the last interpolated x and z for each entity. The weak keys let an entry go once
         * the entity is no longer referenced elsewhere. An entity with no entry yet counts as not
         * having moved.
         */
        private final Map<JSVehicleEntity, double[]> lastPos = new WeakHashMap<>();

        public Animator(String vehicleName) {
            super(AzAnimatorConfig.builder().build());
            // Resolved once here, so getAnimationLocation returns the same file for every entity
            // this animator serves.
            this.loc = ResourceLocation.fromNamespaceAndPath("galtazo", "animations/vehicle/" + vehicleName + ".animation.json");
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<JSVehicleEntity> azAnimationControllerContainer) {
            // A single controller built with the builder's default settings; the bone turns below
            // are set directly rather than through it.
            azAnimationControllerContainer.add(
                    AzAnimationController.builder(this, "base_controller")
                            .build());
        }

        @Override
        public void setCustomAnimations(JSVehicleEntity animatable, float partialTicks) {
            AzBakedModel bakedModel = context().boneCache().getBakedModel();

            // 左右方向 (Y軸周り) の回転処理 - 車体を回転させる
            Optional<AzBone> rootHolder = bakedModel.getBone("root");
            if (rootHolder.isPresent()) {
                // rotLerp interpolates the degrees along the shorter way around, and the product
                // converts the result to radians: 90 degrees gives about 1.571.
                float rot = Mth.rotLerp(partialTicks, animatable.getYHeadRotO(), animatable.getYHeadRot()) * (float) (Math.PI / 180);
                AzBone bone = rootHolder.get();
                bone.setRotY(rot);
            }
            // 移動距離に応じて後輪の軸と前輪を X軸周りに回転させる
            Optional<AzBone> wheelHolder = bakedModel.getBone("rodRear");
            // Only horizontal travel of the interpolated position since the last frame counts, so
            // climbing or falling does not turn the wheels and the frames of a tick add up to its
            // movement.
            double x = Mth.lerp(partialTicks, animatable.xo, animatable.getX());
            double z = Mth.lerp(partialTicks, animatable.zo, animatable.getZ());
            // put stores this frame's position and returns the previous one. The previous one is
            // null the first time an entity is seen, which makes both deltas zero.
            double[] last = lastPos.put(animatable, new double[]{x, z});
            double movementX = last == null ? 0 : x - last[0];
            double movementZ = last == null ? 0 : z - last[1];
            // Example: moving 0.6 in x and 0.8 in z since the last frame gives a distance of 1.0.
            double movementDistance = Math.sqrt(movementX * movementX + movementZ * movementZ);

            if (wheelHolder.isPresent()) {
                AzBone wheel = wheelHolder.get();
                // With no movement the bone keeps its current angle untouched.
                if (movementDistance != 0) {
                    // A distance of 1.0 adds 0.25 radians. The remainder by 2π then keeps the
                    // angle below one turn, so 6.2 plus 0.25 becomes about 0.167.
                    float deltaRotation = (float) (movementDistance / 4);
                    // 現在の回転角度を取得
                    float currentRotation = wheel.getRotX();
                    // 差分を加える
                    currentRotation += deltaRotation;
                    // 360度でラップ（正規化）
                    currentRotation = (float) (currentRotation % (Math.PI * 2));
                    // 新しい角度を設定
                    wheel.setRotX(currentRotation);
                }
            }
            // The front wheels get the same increment as the rear rod, so all three turn in step.
            Optional<AzBone> wheelLeftHolder = bakedModel.getBone("wheelFrontLeft");
            if (wheelLeftHolder.isPresent()) {
                AzBone wheel = wheelLeftHolder.get();
                if (movementDistance != 0) {
                    float deltaRotation = (float) (movementDistance / 4);
                    // 現在の回転角度を取得
                    float currentRotation = wheel.getRotX();
                    // 差分を加える
                    currentRotation += deltaRotation;
                    // 360度でラップ（正規化）
                    currentRotation = (float) (currentRotation % (Math.PI * 2));
                    // 新しい角度を設定
                    wheel.setRotX(currentRotation);
                }
            }
            Optional<AzBone> wheelRightHolder = bakedModel.getBone("wheelFrontRight");
            if (wheelRightHolder.isPresent()) {
                AzBone wheel = wheelRightHolder.get();
                if (movementDistance != 0) {
                    float deltaRotation = (float) (movementDistance / 4);
                    // 現在の回転角度を取得
                    float currentRotation = wheel.getRotX();
                    // 差分を加える
                    currentRotation += deltaRotation;
                    // 360度でラップ（正規化）
                    currentRotation = (float) (currentRotation % (Math.PI * 2));
                    // 新しい角度を設定
                    wheel.setRotX(currentRotation);
                }
            }
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(JSVehicleEntity animatable) {
            return loc;
        }
    }
}
