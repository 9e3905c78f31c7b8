package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;

/**
 * The raptor-like animator bound to the dilophosaurus; its frill display is played by the entity
 * itself.
 */
public class DilophosaurusAnimations extends RaptorLikeAnimations<DilophosaurusEntity> {
}
