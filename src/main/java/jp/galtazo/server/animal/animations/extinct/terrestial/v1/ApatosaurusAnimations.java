package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;

/**
 * The sauropod animator bound to the apatosaurus.
 */
public class ApatosaurusAnimations extends BasicSauropodAnimations<ApatosaurusEntity> {
}
