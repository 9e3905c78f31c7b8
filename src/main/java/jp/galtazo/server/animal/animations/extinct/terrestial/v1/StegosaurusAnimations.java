package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;

/**
 * The herbivore animator bound to the stegosaurus; its tail swipe plays as the attack animation
 * (StegosaurTailSwipe sets the attack counter).
 */
public class StegosaurusAnimations extends BasicHerbivoreAnimations<StegosaurusEntity> {
}
