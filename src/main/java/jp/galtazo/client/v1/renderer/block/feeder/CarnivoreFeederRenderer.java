/*
 * Renders the carnivore feeder from a fixed model and texture with a translucent entity render
 * type, and animates it through a nested animator. That animator registers one root controller
 * with a short blend between animations and always reads the same carnivore feeder animation file;
 * unlike the aquatic feeder, it applies no extra bone rotation.
 */
package jp.galtazo.client.v1.renderer.block.feeder;

import jp.galtazo.server.v1.block.entity.geo.machine.feeder.CarnivoreFeederEntity;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CarnivoreFeederRenderer extends AzBlockEntityRenderer<CarnivoreFeederEntity> {

  private static final ResourceLocation model =
      ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/feeder/carnivore_feeder.geo.json");
  private static final ResourceLocation texture =
      ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/carnivore_feeder.png");
  private static final ResourceLocation animation =
      ResourceLocation.fromNamespaceAndPath(
          "galtazo",
          "animations/block/feeder/carnivore_feeder.animation.json");

  public CarnivoreFeederRenderer(BlockEntityRendererProvider.Context context) {
    // The animator provider builds a new Animator per renderer, and the render type function
    // discards its argument and always returns entityTranslucent over the feeder texture.
    super(
        AzBlockEntityRendererConfig.builder(model, texture)
            .setAnimatorProvider(Animator::new)
            .setRenderType(r -> RenderType.entityTranslucent(texture))
            .build());
  }

  public static class Animator extends AzBlockAnimator<CarnivoreFeederEntity> {
    public Animator() {
      // The same animator settings as the other two feeders, so the three feeders behave alike
      // apart from their files.
      super(new AzAnimatorConfig(10, false, false));
    }

    @Override
    public void registerControllers(
        AzAnimationControllerContainer<CarnivoreFeederEntity> animationControllerContainer) {
      animationControllerContainer.add(
          AzAnimationController.builder(this, "root")
              .setTransitionLength(5)
              .build());
    }

    @NotNull
    @Override
    public ResourceLocation getAnimationLocation(CarnivoreFeederEntity blockEntity) {
      // The entity argument is ignored; every carnivore feeder reads the one static animation
      // location.
      return animation;
    }
  }
}
