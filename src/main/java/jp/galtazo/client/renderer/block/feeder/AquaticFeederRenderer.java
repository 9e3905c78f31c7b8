/*
 * Supplies the client renderer for the aquatic feeder block entity. The constructor passes the
 * model and texture to AzureLib's config builder, installs the nested Animator as the animator
 * provider, and picks a translucent render type bound to the texture. The Animator registers one
 * controller, points every instance at the same animation file, and sets the root bone's X
 * rotation whenever setCustomAnimations runs.
 */
package jp.galtazo.client.renderer.block.feeder;

import java.util.Optional;

import jp.galtazo.server.block.entity.obj.machine.feeder.AquaticFeederEntity;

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

/**
 * Renders the aquatic feeder from its own model, texture and animation files in the "galtazo"
 * namespace. Its animator also tips the model's root bone every frame.
 */
public class AquaticFeederRenderer extends AzBlockEntityRenderer<AquaticFeederEntity> {
    private static final ResourceLocation model =
            ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/feeder/aquatic_feeder.geo.json");
    private static final ResourceLocation texture =
            ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/aquatic_feeder.png");
    private static final ResourceLocation animation =
            ResourceLocation.fromNamespaceAndPath("galtazo", "animations/block/feeder/aquatic_feeder.animation.json");

    public AquaticFeederRenderer(BlockEntityRendererProvider.Context ctx) {
        // The render-type lambda ignores its argument, so every aquatic feeder uses
        // entityTranslucent on this one texture, which blends texture alpha instead of cutting it
        // out.
        super(AzBlockEntityRendererConfig.builder(model, texture)
            .setAnimatorProvider(Animator::new)
            .setRenderType(r -> RenderType.entityTranslucent(texture))
            .build());
    }

    public static class Animator extends AzBlockAnimator<AquaticFeederEntity> {
        public Animator() {
            // These are the same config values the carnivore and herbivore feeder animators pass.
            super(new AzAnimatorConfig(10.0, false, false));
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<AquaticFeederEntity> animationControllerContainer) {
            // Only one controller is registered, so this feeder's animations all run on a single
            // track and replace each other rather than layering.
            animationControllerContainer.add(AzAnimationController.builder(this, "root")
                .setTransitionLength(5)
                .build());
        }

        @Override
        public void setCustomAnimations(AquaticFeederEntity animatable, float partialTicks) {
            // The bone is looked up in the baked model on every call. If the model has no bone
            // named root, the Optional is empty and nothing is rotated.
            Optional<AzBone> root = this.context().boneCache().getBakedModel().getBone("root");
            // setRotX takes radians, so -90 degrees is converted to about -1.5708. The same value
            // is written on each call, so repeated frames leave the bone at the same angle.
            root.ifPresent(bone -> bone.setRotX((float) Math.toRadians(-90.0)));
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(AquaticFeederEntity animatable) {
            // The entity argument is ignored, so all aquatic feeders share this one animation
            // file.
            return animation;
        }
    }
}
