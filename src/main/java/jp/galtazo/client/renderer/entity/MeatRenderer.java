/*
 * Gives the meat cube entity to the shared physics renderer, which turns the model about its
 * middle; this file only supplies the model, texture and shadow size.
 */
package jp.galtazo.client.renderer.entity;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.client.renderer.model.MeatModel;
import jp.galtazo.server.entity.obj.physics.MeatEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Draws the meat cube physics object with the MEAT model layer.
 */
public class MeatRenderer extends PhysicsEntityRenderer<MeatEntity> {
    public MeatRenderer(EntityRendererProvider.Context context) {
        // A shadow radius of 0.5 covers the 1.0-wide box, half its width either side.
        super(context, new MeatModel(context.bakeLayer(JSRenderers.MEAT)), JSCommon.createId("textures/entity/meat.png"), 0.5F);
    }
}
