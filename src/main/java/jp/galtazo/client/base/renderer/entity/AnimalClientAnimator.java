/*
 * Client animator for the mod's animals. It stores the JSAnimal it was built for and, when the
 * renderer config is assembled, adds two extra render layers on top of the base animal rendering.
 */
package jp.galtazo.client.base.renderer.entity;

import jp.galtazo.client.base.renderer.layer.GlowLayer;
import jp.galtazo.client.base.renderer.layer.LuxLayer;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSAnimal;

import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import travelers.client.render.animal.azure.TravelersAzureClientAnimal;
import travelers.server.animal.entity.SmartAnimalBase;

public class AnimalClientAnimator extends TravelersAzureClientAnimal<JSAnimalBase> {

    private final JSAnimal<?> animal;

    public AnimalClientAnimator(JSAnimal<?> animal) {
        super();
        this.animal = animal;
    }

    @Override
    public void applyConfigProperties(AzEntityRendererConfig.Builder<SmartAnimalBase> config) {
        // The two layers are added in this order: LuxLayer, then GlowLayer.
        config.addRenderLayer(new LuxLayer());
        config.addRenderLayer(new GlowLayer());


    }
}
