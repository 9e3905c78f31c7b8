/*
 * Entity renderer for eggs. It builds an AzureLib renderer config from the default egg model and
 * texture, with JSEggAnimator as the animation source, and swaps in JSEggPipeline so that egg size
 * follows the animal. All eggs share these model and texture paths.
 */
package jp.galtazo.client.renderer.entity;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.egg.EggEntity;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class JSEggRenderer extends AzEntityRenderer<EggEntity> {

    private static final ResourceLocation model = JSCommon.createId("geo/animal/egg/default_egg.geo.json");
    private static final ResourceLocation texture = JSCommon.createId("textures/geo/animal/egg/default_egg.png");

    public JSEggRenderer(final EntityRendererProvider.@NotNull Context renderManager) {
        // JSEggAnimator::new gives the config a factory rather than a single animator instance.
        super(AzEntityRendererConfig.builder(JSEggRenderer.model, JSEggRenderer.texture).setAnimatorProvider(JSEggAnimator::new).build(), renderManager);
    }

    @Override
    public @NotNull AzEntityRendererPipeline<EggEntity> createPipeline(@NotNull final AzEntityRendererConfig<EggEntity> config) {
        // Passing this links the custom pipeline back to this renderer.
        return new JSEggPipeline(config, this);
    }
}
