/*
 * Stores the animal handed to the parent task as a JSAnimalBase, letting subclasses call its
 * methods without casting.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.task.TravelerTaskBase;

public abstract class JSTaskBase extends TravelerTaskBase {
    protected final JSAnimalBase animal;

    public JSTaskBase(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.animal = baseAnimal;
    }
}
