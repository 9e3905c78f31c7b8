/*
 * Supplies the client renderer for the genetic analyzer block entity: the constructor hands
 * AzureLib a config built from one fixed geo model and texture. Every analyzer is drawn with a
 * translucent entity render type bound to that texture.
 */
package jp.galtazo.client.v1.renderer.block.machine;

import jp.galtazo.server.v1.block.entity.geo.machine.GeneticAnalyzerMachineEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the genetic analyzer block entity using its geo model and texture, both loaded from the
 * galtazo namespace.
 */
public class GeneticAnalyzerMachineRenderer extends AzBlockEntityRenderer<GeneticAnalyzerMachineEntity> {

    /**
     * Static constants, resolved once when the class loads, so all analyzer renderers point at the
     * same model and texture files.
     */
    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/machine/genetic_analyzer.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/genetic_analyzer.png");

    public GeneticAnalyzerMachineRenderer(BlockEntityRendererProvider.Context ctx) {
        // The lambda ignores its parameter, so every analyzer renders on one translucent layer
        // keyed to the texture field.
        super(AzBlockEntityRendererConfig.builder(model, texture)
                .setRenderType(r -> RenderType.entityTranslucent(texture))
                .build());
    }
}
