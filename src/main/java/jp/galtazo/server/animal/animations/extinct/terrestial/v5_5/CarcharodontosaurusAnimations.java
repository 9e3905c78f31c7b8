package jp.galtazo.server.animal.animations.extinct.terrestial.v5_5;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;

/**
 * The large-theropod animator bound to the carcharodontosaurus.
 */
public class CarcharodontosaurusAnimations extends TyrannosaurusAnimations<CarcharadontosaurusEntity> {
}
