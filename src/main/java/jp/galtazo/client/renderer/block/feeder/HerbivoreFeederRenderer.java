/*
 * Supplies the client renderer for the herbivore feeder block entity. The constructor gives
 * AzureLib's config builder the model and texture, installs the nested Animator, and chooses a
 * translucent render type tied to the texture. The Animator adds one controller named root and
 * serves a single animation file for all instances. It overrides no per-frame bone behaviour, so
 * bones follow the animation file alone.
 */
package jp.galtazo.client.renderer.block.feeder;

import jp.galtazo.server.block.entity.obj.machine.feeder.HerbivoreFeederEntity;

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

/**
 * Renders the herbivore feeder from its own model, texture and animation files in the
 * "galtazo" namespace. Unlike the aquatic feeder, it leaves the bones as animated.
 */
public class HerbivoreFeederRenderer extends AzBlockEntityRenderer<HerbivoreFeederEntity> {
    private static final ResourceLocation model =
            ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/feeder/herbivore_feeder.geo.json");
    private static final ResourceLocation texture =
            ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/herbivore_feeder.png");
    private static final ResourceLocation animation =
            ResourceLocation.fromNamespaceAndPath("galtazo", "animations/block/feeder/herbivore_feeder.animation.json");

    /**
     * The context parameter is not read. It lets the constructor serve as a
     * BlockEntityRendererProvider.
     */
    public HerbivoreFeederRenderer(BlockEntityRendererProvider.Context ctx) {
        // The lambda ignores its argument, so all herbivore feeders render with entityTranslucent
        // on the same texture.
        super(AzBlockEntityRendererConfig.builder(model, texture)
            .setAnimatorProvider(Animator::new)
            .setRenderType(r -> RenderType.entityTranslucent(texture))
            .build());
    }

    public static class Animator extends AzBlockAnimator<HerbivoreFeederEntity> {
        public Animator() {
            // The config values are identical to the aquatic and carnivore feeder animators.
            super(new AzAnimatorConfig(10.0, false, false));
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<HerbivoreFeederEntity> animationControllerContainer) {
            // With a single controller, starting a new animation replaces the current one instead
            // of layering on it.
            animationControllerContainer.add(AzAnimationController.builder(this, "root")
                .setTransitionLength(5)
                .build());
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(HerbivoreFeederEntity animatable) {
            return animation;
        }
    }
}
