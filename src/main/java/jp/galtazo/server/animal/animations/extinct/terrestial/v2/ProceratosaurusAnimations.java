package jp.galtazo.server.animal.animations.extinct.terrestial.v2;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.RaptorLikeAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;

/**
 * The raptor-like animator bound to the proceratosaurus.
 */
public class ProceratosaurusAnimations extends RaptorLikeAnimations<ProceratosaurusEntity> {
}
