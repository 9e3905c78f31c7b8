/*
 * Builds the behaviour for animals of any JSAnimalBase subtype. registerTasks wires eight tasks
 * into the general controller and a compy-specific target task into the combat controller, all
 * bound to the given entity. Because the class is generic, one provider type can serve any
 * JSAnimalBase subclass rather than a single concrete entity.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp_novel;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCompyCombatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCompyTarget;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class CompyBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {

    /**
     * The explicit no-argument constructor only calls super(), so construction behaves like the
     * parent's default.
     */
    public CompyBehaviourSet() {
        super();
    }

    @Override
    public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 40));
        // Both stroll range values are 8, smaller than the values passed to setRange in the other
        // sets here.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(8, 8));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSCompyCombatTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSRestTask(entity));

        combat.registerTask(new JSCompyTarget(entity, true));
    }
}
