/*
 * Renders the aquatic feeder from a fixed model, texture and animation file using a translucent
 * entity render type. A nested animator drives one root controller and, on every frame, also turns
 * the model's root bone to minus 90 degrees about the X axis.
 */
package jp.galtazo.client.v1.renderer.block.feeder;

import java.util.Optional;

import jp.galtazo.server.v1.block.entity.geo.machine.feeder.AquaticFeederEntity;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class AquaticFeederRenderer extends AzBlockEntityRenderer<AquaticFeederEntity> {

  private static final ResourceLocation model =
      ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/feeder/aquatic_feeder.geo.json");
  private static final ResourceLocation texture =
      ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/aquatic_feeder.png");
  private static final ResourceLocation animation =
      ResourceLocation.fromNamespaceAndPath(
          "galtazo",
          "animations/block/feeder/aquatic_feeder.animation.json");

  public AquaticFeederRenderer(BlockEntityRendererProvider.Context context) {
    // Animator::new gives each renderer its own animator, and the render type lambda ignores its
    // argument so the feeder texture is always drawn through entityTranslucent, letting partly
    // transparent pixels blend.
    super(
        AzBlockEntityRendererConfig.builder(model, texture)
            .setAnimatorProvider(Animator::new)
            .setRenderType(r -> RenderType.entityTranslucent(texture))
            .build());
  }

  public static class Animator extends AzBlockAnimator<AquaticFeederEntity> {
    public Animator() {
      super(new AzAnimatorConfig(10, false, false));
    }

    @Override
    public void registerControllers(
        AzAnimationControllerContainer<AquaticFeederEntity> animationControllerContainer) {
      animationControllerContainer.add(
          AzAnimationController.builder(this, "root")
              .setTransitionLength(5)
              .build());
    }

    @Override
    public void setCustomAnimations(AquaticFeederEntity animatable, float partialTick) {
      // The bone is looked up from the baked model each frame; Optional covers models without a
      // root bone, in which case nothing is rotated.
      Optional<AzBone> root = this.context().boneCache().getBakedModel().getBone("root");
      // Math.toRadians(-90) is about -1.5708, since the rotation is given in radians; the same
      // angle is applied on every call regardless of the entity's state.
      root.ifPresent(azBone -> azBone.setRotX((float) Math.toRadians(-90)));
    }

    @NotNull
    @Override
    public ResourceLocation getAnimationLocation(AquaticFeederEntity blockEntity) {
      // Every aquatic feeder shares this one animation file, whatever the entity passed in.
      return animation;
    }
  }
}
