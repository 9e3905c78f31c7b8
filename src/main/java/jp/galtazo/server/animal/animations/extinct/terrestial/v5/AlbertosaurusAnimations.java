package jp.galtazo.server.animal.animations.extinct.terrestial.v5;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5.AlbertosaurusEntity;

/**
 * The large-theropod animator bound to the albertosaurus.
 */
public class AlbertosaurusAnimations extends TyrannosaurusAnimations<AlbertosaurusEntity> {
}
