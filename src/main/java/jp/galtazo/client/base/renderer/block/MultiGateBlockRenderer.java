/*
 * Draws gate block entities whose block is a MultiGateBlock, choosing the model, texture, render
 * type and animation for each block entity at render time. Each lambda reads the block from the
 * entity's block state, casts it, and builds a path with JSCommon.createId. The gate name picks
 * the geometry and animation files, while getGateTexture picks the texture. One animator with a
 * single root controller plays the chosen animation.
 */
package jp.galtazo.client.base.renderer.block;

import java.util.function.Function;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.base.block.obj.entity.MultiGateBlock;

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
        // The explicit Function casts pick the builder form that takes per-entity lookups instead
        // of fixed locations. The cast to MultiGateBlock needs the entity to sit on such a block;
        // any other block throws ClassCastException. For a gate name of west_gate, the model
        // becomes geo/block/west_gate.geo.json.
        super(AzBlockEntityRendererConfig.builder((Function<MultiGateBlockEntity, ResourceLocation>) (MultiGateBlockEntity blockEntity) -> {
            MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
            return JSCommon.createId("geo/block/" + block.getGateName() + ".geo.json");
        }, (Function<MultiGateBlockEntity, ResourceLocation>) (MultiGateBlockEntity blockEntity) -> {
            MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
            return JSCommon.createId("textures/geo/block/gate/" + block.getGateTexture(blockEntity) + ".png");
        }).setRenderType((MultiGateBlockEntity blockEntity) -> {
            MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
            // Builds the same texture path as the texture lookup above, so the translucent layer
            // binds the texture actually chosen for this entity; change both together.
            return RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/gate/" + block.getGateTexture(blockEntity) + ".png"));
        }).setAnimatorProvider(() -> new AzBlockAnimator<MultiGateBlockEntity>(AzAnimatorConfig.builder().withBoneResetTime(5).build()) {
            public void registerControllers(AzAnimationControllerContainer<MultiGateBlockEntity> animationControllerContainer) {
                animationControllerContainer.add(AzAnimationController.builder(this, "root").build());
            }
            @Override
            public @NotNull ResourceLocation getAnimationLocation(MultiGateBlockEntity blockEntity) {
                MultiGateBlock block = (MultiGateBlock) blockEntity.getBlockState().getBlock();
                // Uses the same gate name as the model path, so each gate's geometry and animation
                // files must share that name.
                return JSCommon.createId("animations/block/" + block.getGateName() + ".animation.json");
            }
        }).build());
    }

    @Override
    public boolean shouldRender(@NotNull MultiGateBlockEntity blockEntity, @NotNull Vec3 cameraPos) {
        return true;
    }

}
