/*
 * Renders the Jeep Wrangler from fixed model, texture and animation paths, with a cover layer and
 * a colour layer drawn over the base texture. It builds its own config and hands it to
 * VehicleRenderer's config constructor. Name tags, visibility and wheel rotation therefore all
 * come from VehicleRenderer.
 */
package jp.galtazo.client.renderer.entity.vehicle;

import jp.galtazo.client.renderer.entity.vehicle.layer.JeepColorLayer;
import jp.galtazo.client.renderer.entity.vehicle.layer.JeepCoverLayer;
import jp.galtazo.server.entity.obj.other.vehicle.JeepWranglerEntity;

import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class JeepWranglerRenderer extends VehicleRenderer<JeepWranglerEntity> {
    public JeepWranglerRenderer(EntityRendererProvider.Context renderManager) {
        super(
                AzEntityRendererConfig.builder(
                                ResourceLocation.fromNamespaceAndPath("galtazo", "geo/vehicle/jeep_wrangler.geo.json"),
                                ResourceLocation.fromNamespaceAndPath("galtazo", "textures/entity/vehicle/jeep_wrangler.png")
                        )
                        .setAlpha(1.0f)
                        .addRenderLayer(new JeepCoverLayer())
                        .addRenderLayer(new JeepColorLayer())
                        .setRenderType(animatable -> {
                            return RenderType.entityTranslucent(ResourceLocation.fromNamespaceAndPath("galtazo", "textures/entity/vehicle/jeep_wrangler.png"));
                        })
                        .setAnimatorProvider(() -> new Animator<>("jeep_wrangler"))
                        .build(),
                renderManager
        );
    }
}
