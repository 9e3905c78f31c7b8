/*
 * Draws the geothermal generator block entity with one fixed AzureLib model and texture.
 */
package jp.galtazo.client.v2.renderer.block;

import java.util.function.Function;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v2.block.entity.obj.machine.GeothermalGeneratorEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class GeothermalGeneratorRenderer extends AzBlockEntityRenderer<GeothermalGeneratorEntity> {

	public GeothermalGeneratorRenderer(BlockEntityRendererProvider.Context ctx) {
		// Both lookup functions ignore the entity, so every generator shares one model and one
		// texture. The render type is entityTranslucent on the same texture path, so a renamed
		// texture file has to be changed in both places.
		super(AzBlockEntityRendererConfig.builder(
						(Function<GeothermalGeneratorEntity, ResourceLocation>) entity -> JSCommon.createId("geo/block/machine/geothermal_generator.geo.json"), (Function<GeothermalGeneratorEntity, ResourceLocation>) entity -> JSCommon.createId("textures/geo/block/machine/geothermal_generator.png"))
				.setRenderType(entity -> RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/machine/geothermal_generator.png")))
				.build());
	}
}
