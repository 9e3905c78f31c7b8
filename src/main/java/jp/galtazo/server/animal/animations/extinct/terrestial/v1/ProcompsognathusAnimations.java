package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

/**
 * The raptor-like animator of the small compsognathids (procompsognathus and compsognathus);
 * generic so both species share it.
 */
public class ProcompsognathusAnimations<T extends JSAnimalBase> extends RaptorLikeAnimations<T> {
}
