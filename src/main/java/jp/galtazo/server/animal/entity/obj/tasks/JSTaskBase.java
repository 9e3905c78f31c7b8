/*
 * Common base for these tasks that keeps the animal in a final field typed as the project's animal
 * class, so subclasses can call its methods without casting.
 */
package jp.galtazo.server.animal.entity.obj.tasks;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.task.TravelerTaskBase;

public abstract class JSTaskBase extends TravelerTaskBase {
    protected final JSAnimalBase animal;

    public JSTaskBase(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        animal = baseAnimal;
    }
}
