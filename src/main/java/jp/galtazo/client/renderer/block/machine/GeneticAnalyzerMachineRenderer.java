/*
 * Supplies the genetic analyzer block entity renderer. It uses a model and texture in the galtazo
 * namespace, a translucent render type bound to the texture, and no animator provider.
 */
package jp.galtazo.client.renderer.block.machine;

import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class GeneticAnalyzerMachineRenderer extends AzBlockEntityRenderer<GeneticAnalyzerMachineEntity> {
    private static final ResourceLocation model =
            ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/machine/genetic_analyzer.geo.json");
    private static final ResourceLocation texture =
            ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/genetic_analyzer.png");

    /**
     * The context is not used. The constructor takes it so that it matches the
     * BlockEntityRendererProvider form.
     */
    public GeneticAnalyzerMachineRenderer(BlockEntityRendererProvider.Context ctx) {
        // Because the lambda ignores the entity, all genetic analyzers share one translucent
        // render type. No animator provider is configured, unlike the feeder and incubator
        // renderers.
        super(AzBlockEntityRendererConfig.builder(model, texture)
            .setRenderType(r -> RenderType.entityTranslucent(texture))
            .build());
    }
}
