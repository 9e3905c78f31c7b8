/*
 * Client-side animator for JS animal entities. It holds the animal definition it was built for,
 * and when renderer config properties are applied it adds the lux layer and then the glow layer on
 * top of the base animal rendering.
 */
package jp.galtazo.client.renderer.entity;

import jp.galtazo.client.renderer.layer.GlowLayer;
import jp.galtazo.client.renderer.layer.LuxLayer;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import travelers.client.render.animal.azure.TravelersAzureClientAnimal;
import travelers.server.animal.entity.SmartAnimalBase;

public class AnimalClientAnimator extends TravelersAzureClientAnimal<JSAnimalBase> {

    private final JSAnimal<?> animal;

    public AnimalClientAnimator(final JSAnimal<?> animal) {
        this.animal = animal;
    }

    @Override
    public void applyConfigProperties(final AzEntityRendererConfig.Builder<SmartAnimalBase> builder) {
        builder.addRenderLayer(new LuxLayer());
        builder.addRenderLayer(new GlowLayer());
    }
}
