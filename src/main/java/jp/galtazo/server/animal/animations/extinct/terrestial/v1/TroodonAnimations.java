package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;

/**
 * The raptor-like animator bound to the troodon.
 */
public class TroodonAnimations extends RaptorLikeAnimations<TroodonEntity> {
}
