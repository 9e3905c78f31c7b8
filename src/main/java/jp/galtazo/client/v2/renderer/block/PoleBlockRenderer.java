/*
 * Draws pole block entities with AzureLib. Model, texture and render type are each chosen per
 * entity by reading the block at its position. The PolePipe pipeline turns the model by the
 * block's ROTATION property before the base rendering, and PoleLightLayer is added as an extra
 * render layer.
 */
package jp.galtazo.client.v2.renderer.block;

import com.mojang.math.Axis;

import java.util.function.Function;

import jp.galtazo.JSCommon;
import jp.galtazo.client.v2.renderer.block.layer.PoleLightLayer;
import jp.galtazo.server.v2.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.v2.block.obj.fence.AbstractPoleBlock;

import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererPipeline;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.phys.Vec3;

public class PoleBlockRenderer extends AzBlockEntityRenderer<PoleBlockEntity> {

	public PoleBlockRenderer(BlockEntityRendererProvider.Context ctx) {
		// For an AbstractPoleBlock, the model path is built from fenceName(), with a _top suffix
		// when the entity is the top block. For a pole named foo this gives
		// geo/block/fence/foo_top.geo.json or geo/block/fence/foo.geo.json.
		super(AzBlockEntityRendererConfig.builder((Function<PoleBlockEntity, ResourceLocation>) entity -> {
							BlockState state = entity.getLevel().getBlockState(entity.getBlockPos());
							Block block = state.getBlock();
							if (block instanceof AbstractPoleBlock poweredPole) {
								if (entity.getLevel() != null && entity.isTopBlock()) {
									return JSCommon.createId("geo/block/fence/" + poweredPole.fenceName() + "_top.geo.json");
								} else {
									return JSCommon.createId("geo/block/fence/" + poweredPole.fenceName() + ".geo.json");
								}
							}
							// Any other block at that position falls back to the powered light
							// steel fence model.
							return JSCommon.createId("geo/block/fence/powered_light_steel_fence.geo.json");
						}, (Function<PoleBlockEntity, ResourceLocation>) entity -> {
							BlockState state = entity.getLevel().getBlockState(entity.getBlockPos());
							Block block = state.getBlock();
							// The texture does not depend on isTopBlock, so top and lower segments
							// share one texture file.
							if (block instanceof AbstractPoleBlock poweredPole) {
								return JSCommon.createId("textures/geo/block/fence/" + poweredPole.fenceName() + ".png");
							}
							return JSCommon.createId("textures/geo/block/fence/powered_light_steel_fence.png");
						})
				.setRenderType(entity -> {
					BlockState state = entity.getLevel().getBlockState(entity.getBlockPos());
					Block block = state.getBlock();
					if (block instanceof AbstractPoleBlock poweredPole) {
						return RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/fence/" + poweredPole.fenceName() + ".png"));
					}
					return RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/fence/powered_light_steel_fence.png"));
				})
				.addRenderLayer(new PoleLightLayer())
				.build());
	}

	/**
	 * Returning true replaces whatever visibility or distance test the base class makes, so poles
	 * are drawn for any camera position.
	 */
	@Override
	public boolean shouldRender(PoleBlockEntity blockEntity, Vec3 cameraPos) {
		return true;
	}

	/**
	 * Swaps in PolePipe so that every pole gets the rotation step.
	 */
	protected AzBlockEntityRendererPipeline<PoleBlockEntity> createPipeline(AzBlockEntityRendererConfig<PoleBlockEntity> config) {
		return new PolePipe(config, this);
	}

	public static final class PolePipe extends AzBlockEntityRendererPipeline<PoleBlockEntity> {
		public PolePipe(AzBlockEntityRendererConfig<PoleBlockEntity> config, AzBlockEntityRenderer<PoleBlockEntity> blockEntityRenderer) {
			super(config, blockEntityRenderer);
		}

		@Override
		public void preRender(AzRendererPipelineContext<Long, PoleBlockEntity> context, boolean isReRender) {
			super.preRender(context, isReRender);
			// Re-render passes return here after the base work, so the turn is added once per
			// render instead of once per pass.
			if (isReRender) {
				return;
			}
			// The ROTATION segment is converted to degrees and negated; segment 4, for example,
			// becomes 90 degrees and the model is turned by -90. Moving to the block centre,
			// rotating about +Y and moving back makes the model pivot on its centre rather than
			// its corner.
			float rotation = -RotationSegment.convertToDegrees(context.animatable().getBlockState().getValue(AbstractPoleBlock.ROTATION));
			context.poseStack().translate(0.5, 0.5, 0.5);
			context.poseStack().mulPose(Axis.YP.rotationDegrees(rotation));
			context.poseStack().translate(-0.5, -0.5, -0.5);
		}
	}
}
