/*
 * Every lifecycle hook is empty, so this task moves nothing when it starts, ticks or stops. When
 * it runs is decided only by JSTaskBase.
 */
package jp.galtazo.server.animal.entity.obj.tasks.navigation;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

public class TyloMoveToWaterTask extends JSTaskBase {
    public TyloMoveToWaterTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void tick() {

    }

    @Override
    public void onStop() {

    }
}
