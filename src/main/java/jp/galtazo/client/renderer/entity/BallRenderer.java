package jp.galtazo.client.renderer.entity;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.client.renderer.model.BallModel;
import jp.galtazo.server.entity.obj.physics.BallEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Draws the ball physics object with the BALL model layer; its shadow matches the 0.75 box.
 */
public class BallRenderer extends PhysicsEntityRenderer<BallEntity> {
    public BallRenderer(EntityRendererProvider.Context context) {
        super(context, new BallModel(context.bakeLayer(JSRenderers.BALL)), JSCommon.createId("textures/entity/ball.png"), 0.375F);
    }
}
