/*
 * Draws the gate block entity with one fixed model, texture and animation file from the galtazo
 * namespace, blended translucently. The constructor hands all of these to the AzureLib base
 * renderer through a config. That config's animator provider builds an animator with a single
 * controller named root, which reads the animation file from the package-level field.
 */
package jp.galtazo.client.base.renderer.block;

import jp.galtazo.server.base.block.entity.obj.JPGateBlockEntity;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class JPGateRenderer extends AzBlockEntityRenderer<JPGateBlockEntity> {

    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/jp_gate.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/block/manmade/other/jp_gate.png");
    /**
     * Every gate shares this one animation file, because getAnimationLocation ignores its argument
     * and returns it.
     */
    static final ResourceLocation animation = ResourceLocation.fromNamespaceAndPath("galtazo", "animations/block/jp_gate.animation.json");

    public JPGateRenderer(BlockEntityRendererProvider.Context ctx) {
        // The translucent render type is built from the same texture as the config, so the two
        // stay in step if the path changes. The provider lambda creates a fresh animator each time
        // it is called.
        super(AzBlockEntityRendererConfig.builder(model, texture)
                .setRenderType((r) -> RenderType.entityTranslucent(texture))
                .setAnimatorProvider(() -> new AzBlockAnimator<JPGateBlockEntity>(AzAnimatorConfig.builder().withBoneResetTime(5).build()) {
                    public void registerControllers(AzAnimationControllerContainer<JPGateBlockEntity> animationControllerContainer) {
                        animationControllerContainer.add(AzAnimationController.builder(this, "root").build());
                    }

                    @Override
                    public @NotNull ResourceLocation getAnimationLocation(JPGateBlockEntity animatable) {
                        return JPGateRenderer.animation;
                    }
                })
                .build());
    }

    @Override
    public boolean shouldRender(JPGateBlockEntity blockEntity, Vec3 cameraPos) {
        return true;
    }

}
