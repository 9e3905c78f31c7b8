/*
 * Renders egg entities with one default egg model and texture, an animator from JSEggAnimator, and
 * the egg pipeline, which applies per-animal scaling.
 */
package jp.galtazo.client.base.renderer.entity;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.entity.obj.egg.EggEntity;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class JSEggRenderer extends AzEntityRenderer<EggEntity> {

    private final static ResourceLocation model = JSCommon.createId("geo/animal/egg/default_egg.geo.json");
    private final static ResourceLocation texture = JSCommon.createId("textures/geo/animal/egg/default_egg.png");

    public JSEggRenderer(EntityRendererProvider.Context renderManager) {
        // JSEggAnimator::new acts as the provider, so each call yields a new animator instance.
        super(AzEntityRendererConfig.builder(model, texture).setAnimatorProvider(JSEggAnimator::new).build(), renderManager);
    }

    @Override
    public AzEntityRendererPipeline<EggEntity> createPipeline(AzEntityRendererConfig<EggEntity> config) {
        // Overriding the pipeline factory is what routes egg rendering through JSEggPipeline and
        // its scale step.
        return new JSEggPipeline(config, this);
    }

}
