/*
 * Base type for per-species animators: subclasses must implement animate, may override
 * animateServer, which does nothing by default, and may override isMoving, which defers to the
 * move analysis.
 */
package jp.galtazo.server.animal.animations.obj;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public abstract class JSAnimator<T extends JSAnimalBase> {

    public abstract void animate(T entity, TravelersMoveAnalysis move, TravelersAnimalAnimationModule manager);

    public void animateServer(T entity, TravelersMoveAnalysis move, TravelersAnimalAnimationModule manager) {

    }

    public boolean isMoving(TravelersMoveAnalysis move) {
        return move.isMoving();
    }
}
