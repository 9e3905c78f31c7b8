/*
 * Draws the small nest block entity with a fixed model and texture under the galtazo nests folder,
 * using a translucent render type from the same texture.
 */
package jp.galtazo.client.base.renderer.block;

import jp.galtazo.server.base.block.entity.obj.SmallNestBlockEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SmallNestRenderer extends AzBlockEntityRenderer<SmallNestBlockEntity> {
  private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/natural/nests/small_nest.geo.json");
  private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/block/natural/nests/small_nest.png");

  public SmallNestRenderer(BlockEntityRendererProvider.Context ctx) {
    // Only the model, texture and render type go into the config, and every small nest shares them
    // because both locations are static constants.
    super(AzBlockEntityRendererConfig.builder(model, texture)
            .setRenderType((r) -> RenderType.entityTranslucent(texture))
            .build());
  }
}
