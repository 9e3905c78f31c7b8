package jp.galtazo.server.animal.animations.extinct.terrestial.v2;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v3.OstrafrikasaurusEntity;

/**
 * The large-theropod animator bound to the ostrafrikasaurus.
 */
public class OstrafrikasaurusAnimations extends TyrannosaurusAnimations<OstrafrikasaurusEntity> {
}
