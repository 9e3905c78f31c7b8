package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.BrachiosaurusEntity;

/**
 * The sauropod animator bound to the brachiosaurus.
 */
public class BrachiosaurusAnimations extends BasicSauropodAnimations<BrachiosaurusEntity> {
}
