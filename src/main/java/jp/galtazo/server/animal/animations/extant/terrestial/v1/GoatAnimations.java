package jp.galtazo.server.animal.animations.extant.terrestial.v1;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;

/**
 * The herbivore animator bound to the goat.
 */
public class GoatAnimations extends BasicHerbivoreAnimations<GoatEntity> {
}
