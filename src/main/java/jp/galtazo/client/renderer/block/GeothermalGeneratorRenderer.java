/*
 * Renders the geothermal generator block entity with a fixed model and texture. The translucent
 * render type is built from the same texture path, so both paths must stay in step.
 */
package jp.galtazo.client.renderer.block;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.machine.GeothermalGeneratorEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class GeothermalGeneratorRenderer extends AzBlockEntityRenderer<GeothermalGeneratorEntity> {
    public GeothermalGeneratorRenderer(BlockEntityRendererProvider.Context ctx) {
        // Each lambda ignores its block entity argument, so every generator draws identically.
        super(AzBlockEntityRendererConfig.builder(blockEntity -> JSCommon.createId("geo/block/machine/geothermal_generator.geo.json"),
                        blockEntity -> JSCommon.createId("textures/geo/block/machine/geothermal_generator.png"))
                .setRenderType(blockEntity -> RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/machine/geothermal_generator.png")))
                .build());
    }
}
