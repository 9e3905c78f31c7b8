/*
 * Renders gate block entities whose model, texture and animation files are all chosen per block
 * from the MultiGateBlock behind each entity. The gate name selects the geo and animation files,
 * and getGateTexture, which takes the block entity, selects the texture. The texture can therefore
 * depend on the entity's state. One animation controller named "root" drives playback.
 * shouldRender is forced true, so gates are drawn without the distance check.
 */
package jp.galtazo.client.renderer.block;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.block.obj.entity.MultiGateBlock;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class MultiGateBlockRenderer extends AzBlockEntityRenderer<MultiGateBlockEntity> {

    public MultiGateBlockRenderer(BlockEntityRendererProvider.Context ctx) {
        super(AzBlockEntityRendererConfig.<MultiGateBlockEntity>builder(
                        blockEntity -> {
                            // The cast requires the entity's block to be a MultiGateBlock,
                            // otherwise it throws ClassCastException.
                            MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
                            return JSCommon.createId("geo/block/" + block.getGateName() + ".geo.json");
                            },
                        blockEntity -> {
                            MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
                            // The texture name is asked for again on each call with this block
                            // entity, so the texture and the render type below pick the same file
                            // only while getGateTexture answers consistently.
                            return JSCommon.createId("textures/geo/block/gate/" + block.getGateTexture(blockEntity) + ".png");
                            })
                .setRenderType(blockEntity -> {
                    MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
                    return RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/gate/" + block.getGateTexture(blockEntity) + ".png"));
                })
                .setAnimatorProvider(() -> new AzBlockAnimator<>(AzAnimatorConfig.builder().withBoneResetTime(5).build()) {
                    @Override
                    public void registerControllers(AzAnimationControllerContainer<MultiGateBlockEntity> animationControllerContainer) {
                        // The controller name "root" is what animations are triggered through, so
                        // callers must use that exact name.
                        animationControllerContainer.add(AzAnimationController.builder(this, "root").build());
                    }

                    @Override
                    public @NotNull ResourceLocation getAnimationLocation(MultiGateBlockEntity blockEntity) {
                        MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
                        // The animation file shares the gate name with the geo file, so for a gate
                        // name N both geo/block/N.geo.json and animations/block/N.animation.json
                        // must exist.
                        return JSCommon.createId("animations/block/" + block.getGateName() + ".animation.json");
                    }
                })
                .build());
    }

    /**
     * Returning true for every camera position skips the distance-based visibility check.
     */
    @Override
    public boolean shouldRender(@NotNull MultiGateBlockEntity blockEntity, @NotNull Vec3 cameraPos) {
        return true;
    }
}
