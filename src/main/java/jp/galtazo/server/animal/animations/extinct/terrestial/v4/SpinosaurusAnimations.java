package jp.galtazo.server.animal.animations.extinct.terrestial.v4;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;

/**
 * The large-theropod animator bound to the spinosaurus, a fish-eater at home in water: off the
 * ground in water it swims fast while running (chasing or fleeing).
 */
public class SpinosaurusAnimations extends TyrannosaurusAnimations<SpinosaurusEntity> {
    @Override
    protected void animateSwimming(SpinosaurusEntity base) {
        if (base.isMoving() && base.isRunning()) {
            JSAnimations.SWIM_FAST.sendForEntity(base);
        } else {
            super.animateSwimming(base);
        }
    }
}
