/*
 * Draws the medium nest block entity from a fixed model and texture in the galtazo nests folder,
 * blended with a translucent render type made from that texture.
 */
package jp.galtazo.client.base.renderer.block;

import jp.galtazo.server.base.block.entity.obj.MediumNestBlockEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class MediumNestRenderer extends AzBlockEntityRenderer<MediumNestBlockEntity> {
    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/natural/nests/medium_nest.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/block/natural/nests/medium_nest.png");

    public MediumNestRenderer(BlockEntityRendererProvider.Context ctx) {
        // The render-type lambda ignores its block entity argument and always returns the layer
        // for the one shared texture; no animator provider is configured.
        super(AzBlockEntityRendererConfig.builder(model, texture)
                .setRenderType((r) -> RenderType.entityTranslucent(texture))
                .build());
    }
}
