/*
 * Renders the medium nest block entity with a fixed model and texture in the galtazo namespace.
 * The texture lives under textures/block rather than textures/geo.
 */
package jp.galtazo.client.renderer.block;

import jp.galtazo.server.block.entity.obj.MediumNestBlockEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class MediumNestRenderer extends AzBlockEntityRenderer<MediumNestBlockEntity> {

    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/natural/nests/medium_nest.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/block/natural/nests/medium_nest.png");

    public MediumNestRenderer(BlockEntityRendererProvider.Context ctx) {
        // The translucent render type reuses the texture constant, so the render type always binds
        // the same texture the model uses.
        super(AzBlockEntityRendererConfig.builder(model, texture).setRenderType(r -> RenderType.entityTranslucent(texture)).build());
    }

}
