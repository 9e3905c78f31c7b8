/*
 * Draws the large nest block entity with a static model and texture from the galtazo nests folder,
 * using a translucent render type built from that same texture.
 */
package jp.galtazo.client.base.renderer.block;

import jp.galtazo.server.base.block.entity.obj.LargeNestBlockEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class LargeNestRenderer extends AzBlockEntityRenderer<LargeNestBlockEntity> {
    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/natural/nests/large_nest.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/block/natural/nests/large_nest.png");

    public LargeNestRenderer(BlockEntityRendererProvider.Context ctx) {
        // No animator provider is set here, unlike the gate renderers, so the config carries only
        // the geometry, the texture and the translucent render type.
        super(AzBlockEntityRendererConfig.builder(model, texture)
                .setRenderType((r) -> RenderType.entityTranslucent(texture))
                .build());
    }
}
