/*
 * Renders pole block entities, picking the model and texture from the AbstractPoleBlock found at
 * the entity's position. If another block is found there, it falls back to the powered light steel
 * fence assets. The top segment of a pole gets a separate "_top" model. A PoleLightLayer is drawn
 * on top of the model. The custom PolePipe turns the whole model around the block centre to match
 * the block's ROTATION property.
 */
package jp.galtazo.client.renderer.block;

import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.block.layer.PoleLightLayer;
import jp.galtazo.server.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;

import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererPipeline;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.phys.Vec3;

public class PoleBlockRenderer extends AzBlockEntityRenderer<PoleBlockEntity> {

    public PoleBlockRenderer(BlockEntityRendererProvider.Context ctx) {
        super(AzBlockEntityRendererConfig.<PoleBlockEntity>builder(
                        blockEntity -> {
                            // The block is read from the level at the entity's position rather
                            // than from the entity's cached state.
                            Block block = blockEntity.getLevel().getBlockState(blockEntity.getBlockPos()).getBlock();
                            if(block instanceof AbstractPoleBlock pole) {
                                // Only the top segment of a pole uses the "_top" model. Lower
                                // segments use the plain fence model.
                                if (blockEntity.getLevel() == null || !blockEntity.isTopBlock()) {
                                    return JSCommon.createId("geo/block/fence/" + pole.fenceName() + ".geo.json");
                                }
                                return JSCommon.createId("geo/block/fence/" + pole.fenceName() + "_top.geo.json");
                            }
                            // This fallback covers any block at this position that is not an
                            // AbstractPoleBlock.
                            return JSCommon.createId("geo/block/fence/powered_light_steel_fence.geo.json");
                        },
                        blockEntity -> {
                            // The texture ignores the top-segment check, so top and lower segments
                            // share one texture.
                            Block block = blockEntity.getLevel().getBlockState(blockEntity.getBlockPos()).getBlock();
                            if(block instanceof AbstractPoleBlock pole) {
                                return JSCommon.createId("textures/geo/block/fence/" + pole.fenceName() + ".png");
                            }
                            return JSCommon.createId("textures/geo/block/fence/powered_light_steel_fence.png");
                        })
                .setRenderType(blockEntity -> {
                    // The render type repeats the texture lookup so both resolve to the same
                    // texture file.
                    Block block = blockEntity.getLevel().getBlockState(blockEntity.getBlockPos()).getBlock();
                    if(block instanceof AbstractPoleBlock pole) {
                        return RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/fence/" + pole.fenceName() + ".png"));
                    }
                    return RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/fence/powered_light_steel_fence.png"));
                })
                .addRenderLayer(new PoleLightLayer())
                .build());
    }

    /**
     * Returning true for every camera position skips the distance-based visibility check.
     */
    @Override
    public boolean shouldRender(PoleBlockEntity blockEntity, Vec3 cameraPos) {
       return true;
    }

    /**
     * This swaps in PolePipe so the rotation in its preRender is applied before the model is
     * drawn.
     */
    @Override
    protected AzBlockEntityRendererPipeline<PoleBlockEntity> createPipeline(
        AzBlockEntityRendererConfig<PoleBlockEntity> config) {
        return new PolePipe(config, this);
    }

    /**
     * Pipeline that adds only a rotation step to the stock block entity pipeline.
     */
    public static final class PolePipe extends AzBlockEntityRendererPipeline<PoleBlockEntity> {

        public PolePipe(AzBlockEntityRendererConfig<PoleBlockEntity> config,
                        AzBlockEntityRenderer<PoleBlockEntity> blockEntityRenderer) {
            super(config, blockEntityRenderer);
        }

        @Override
        public void preRender(AzRendererPipelineContext<Long, PoleBlockEntity> context, boolean isReRender) {
            super.preRender(context, isReRender);
            // The rotation is applied only on the first pass. Re-render passes return here and
            // leave the pose stack as super set it.
            if (isReRender) {
                return;
            }
            // Rotate the model around the block centre to match the pole's rotation property
            float rotation = -RotationSegment.convertToDegrees(context.animatable().getBlockState().getValue(AbstractPoleBlock.ROTATION));
            // Moving to the centre, rotating and moving back pivots the model about (0.5, 0.5,
            // 0.5). Without this, the model would swing around the block's corner. Each rotation
            // segment is 22.5 degrees, so segment 4 gives -90 degrees here.
            context.poseStack().translate(0.5, 0.5, 0.5);
            context.poseStack().mulPose(Axis.YP.rotationDegrees(rotation));
            context.poseStack().translate(-0.5, -0.5, -0.5);
        }
    }

}
