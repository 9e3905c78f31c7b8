package jp.galtazo.server.animal.animations.extinct.terrestial.v6;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v6.IndominusEntity;

/**
 * The large-theropod animator bound to the indominus.
 */
public class IndominusAnimations extends TyrannosaurusAnimations<IndominusEntity> {
}
