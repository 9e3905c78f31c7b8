package jp.galtazo.server.animal.animations.extinct.terrestial.v2;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;

/**
 * The large-theropod animator bound to the metriacanthosaurus.
 */
public class MetriacanthosaurusAnimations extends TyrannosaurusAnimations<MetriacanthosaurusEntity> {
}
