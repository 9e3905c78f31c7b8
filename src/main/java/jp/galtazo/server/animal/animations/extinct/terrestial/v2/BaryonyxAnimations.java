package jp.galtazo.server.animal.animations.extinct.terrestial.v2;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;

/**
 * The large-theropod animator bound to the baryonyx, a fish-eater at home in water: off the
 * ground in water it swims fast while running (chasing or fleeing).
 */
public class BaryonyxAnimations extends TyrannosaurusAnimations<BaryonyxEntity> {
    @Override
    protected void animateSwimming(BaryonyxEntity base) {
        if (base.isMoving() && base.isRunning()) {
            JSAnimations.SWIM_FAST.sendForEntity(base);
        } else {
            super.animateSwimming(base);
        }
    }
}
