/*
 * Renders the camera block entity from one fixed model and texture, drawn with a translucent
 * render type, and aims two bones every frame from the entity's stored rotation. The animator
 * registers no controllers, so bone movement comes only from setCustomAnimations. That method
 * turns the "left_right" bone for yaw, measured against the block's horizontal facing, and tilts
 * the "up_down" bone for pitch. createPipeline swaps in CameraPipeline, so drawing goes through
 * CameraModelRenderer, which hides the head while the player is looking through this camera.
 */
package jp.galtazo.client.renderer.block;

import java.util.Optional;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;
import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererPipeline;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;

public class BasicCameraRenderer extends AzBlockEntityRenderer<BasicCameraEntity> {
    
    public BasicCameraRenderer(BlockEntityRendererProvider.Context ctx) {
        // The same texture path is used for the texture and the translucent render type, so both
        // must change together.
        super(AzBlockEntityRendererConfig.<BasicCameraEntity>builder(blockEntity -> JSCommon.createId("geo/block/machine/simple_camera.geo.json"),
                        blockEntity -> JSCommon.createId("textures/geo/block/machine/simple_camera.png"))
                .setRenderType(blockEntity -> RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/machine/simple_camera.png")))
                .setAnimatorProvider(() -> new AzBlockAnimator<>(AzAnimatorConfig.builder().withBoneResetTime(5).build()) {

                    @Override
                    public void registerControllers(AzAnimationControllerContainer<BasicCameraEntity> animationControllerContainer) {

                    }

                    @Override
                    public @NotNull ResourceLocation getAnimationLocation(BasicCameraEntity animatable) {
                        return null;
                    }

                    @Override
                    public void setCustomAnimations(BasicCameraEntity animatable, float partialTicks) {
                        // Bones are looked up by name in the baked model, so the geo file must
                        // contain bones named exactly "up_down" and "left_right".
                        AzBakedModel bakedModel = this.context().boneCache().getBakedModel();
                        Optional<AzBone> upDown = bakedModel.getBone("up_down");
                        Optional<AzBone> leftRight = bakedModel.getBone("left_right");

                        final Direction direction = animatable.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
                        // toYRot gives 0 for south, 90 for west, 180 for north and 270 for east,
                        // so yaw is the entity's rotation relative to the block's front. For
                        // example, a block facing north (180) with getRotY 30 gives a yaw of 150
                        // degrees.
                        final float yaw = direction.toYRot() - animatable.getRotY();


                        // The bone API takes radians, so 150 degrees becomes about 2.618.
                        leftRight.get().setRotY((float) Math.toRadians(yaw));
                        // Pitch is negated before conversion, so a getRotX of 20 tilts the bone by
                        // -20 degrees.
                        upDown.get().setRotX((float) Math.toRadians(-animatable.getRotX()));
                    }
                }).build());
    }

    /**
     * This swaps the default pipeline for CameraPipeline, which is the only route by which
     * CameraModelRenderer gets used.
     */
    @Override
    protected AzBlockEntityRendererPipeline<BasicCameraEntity> createPipeline(
        AzBlockEntityRendererConfig<BasicCameraEntity> config) {
        return new CameraPipeline(config, this);
    }
}
