/*
 * Hooks the hay bale entity into the shared physics renderer, which tumbles the model about the
 * middle of its box; only the model, texture and shadow size are set here.
 */
package jp.galtazo.client.renderer.entity;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.client.renderer.model.HaybaleModel;
import jp.galtazo.server.entity.obj.physics.HaybaleEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Draws the hay bale physics object with the HAYBALE model layer.
 */
public class HaybaleRenderer extends PhysicsEntityRenderer<HaybaleEntity> {
    public HaybaleRenderer(EntityRendererProvider.Context context) {
        // A shadow radius of 0.5 spans the full width of the 1.0-wide box.
        super(context, new HaybaleModel(context.bakeLayer(JSRenderers.HAYBALE)), JSCommon.createId("textures/entity/haybale.png"), 0.5F);
    }
}
