/*
 * Supplies the client renderer for the gene extractor block entity: the constructor hands AzureLib
 * a config built from one fixed geo model and texture. Each gene extractor is drawn with a
 * translucent entity render type based on that same texture.
 */
package jp.galtazo.client.v1.renderer.block.machine;

import jp.galtazo.server.v1.block.entity.geo.machine.GeneExtractorMachineEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the gene extractor block entity using its geo model and texture, both loaded from the
 * galtazo namespace.
 */
public class GeneExtractorMachineRenderer extends AzBlockEntityRenderer<GeneExtractorMachineEntity> {
    /**
     * Model and texture locations are static constants, created once and shared by all renderers
     * of this type.
     */
    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/machine/gene_extractor.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/gene_extractor.png");

    public GeneExtractorMachineRenderer(BlockEntityRendererProvider.Context ctx) {
        // The render type does not depend on the block entity passed in; it is always the
        // translucent layer for the texture field.
        super(AzBlockEntityRendererConfig.builder(model, texture)
                .setRenderType(r -> RenderType.entityTranslucent(texture))
                .build());
    }
}
