package jp.galtazo.server.animal.animations.extinct.terrestial.v4;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;

/**
 * The large-theropod animator bound to the ceratosaurus.
 */
public class CeratosaurusAnimations extends TyrannosaurusAnimations<CeratosaurusEntity> {
}
