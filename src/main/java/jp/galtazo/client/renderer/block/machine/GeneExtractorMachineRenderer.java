/*
 * Supplies the gene extractor block entity renderer. It is built from a model and texture in the
 * galtazo namespace and rendered with a translucent type bound to the texture. The config sets no
 * animator provider.
 */
package jp.galtazo.client.renderer.block.machine;

import jp.galtazo.server.block.entity.obj.machine.GeneExtractorMachineEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class GeneExtractorMachineRenderer extends AzBlockEntityRenderer<GeneExtractorMachineEntity> {
    private static final ResourceLocation model =
            ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/machine/gene_extractor.geo.json");
    private static final ResourceLocation texture =
            ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/gene_extractor.png");

    /**
     * The context argument goes unused. Accepting it lets the constructor be used as a
     * BlockEntityRendererProvider.
     */
    public GeneExtractorMachineRenderer(BlockEntityRendererProvider.Context ctx) {
        // The lambda ignores the entity, so every gene extractor renders with entityTranslucent on
        // one texture. No animator provider is set, unlike the incubator and the feeders.
        super(AzBlockEntityRendererConfig.builder(model, texture)
            .setRenderType(r -> RenderType.entityTranslucent(texture))
            .build());
    }
}
