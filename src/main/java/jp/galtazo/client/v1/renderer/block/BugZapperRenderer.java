/*
 * Draws the bug zapper block entity with a fixed model and texture in the galtazo namespace and no
 * animator.
 */
package jp.galtazo.client.v1.renderer.block;

import jp.galtazo.server.v1.block.entity.geo.machine.misc.BugZapperEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class BugZapperRenderer extends AzBlockEntityRenderer<BugZapperEntity> {

  /**
   * The model lives under geo/block/misc, while the texture sits under textures/geo/block/machine,
   * so the two paths do not share a folder.
   */
  private static final ResourceLocation model =
      ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/misc/bug_zapper.geo.json");
  private static final ResourceLocation texture =
      ResourceLocation.fromNamespaceAndPath(
          "galtazo",
          "textures/geo/block/machine/bug_zapper.png");

  /**
   * The context parameter exists to match the factory shape used at registration and is not read.
   */
  public BugZapperRenderer(BlockEntityRendererProvider.Context ctx) {
    super(AzBlockEntityRendererConfig.builder(model, texture).build());
  }
}
