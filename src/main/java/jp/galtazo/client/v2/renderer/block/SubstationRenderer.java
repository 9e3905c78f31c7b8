package jp.galtazo.client.v2.renderer.block;

import java.util.function.Function;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v2.block.entity.obj.machine.SubstationEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SubstationRenderer extends AzBlockEntityRenderer<SubstationEntity> {

	public SubstationRenderer(BlockEntityRendererProvider.Context ctx) {
		// Model and texture never vary per entity. The translucent render type repeats the texture
		// path, so keep both strings in step.
		super(AzBlockEntityRendererConfig.builder(
						(Function<SubstationEntity, ResourceLocation>) entity -> JSCommon.createId("geo/block/machine/substation.geo.json"), (Function<SubstationEntity, ResourceLocation>) entity -> JSCommon.createId("textures/geo/block/machine/substation.png"))
				.setRenderType(entity -> RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/machine/substation.png")))
				.build());
	}
}
