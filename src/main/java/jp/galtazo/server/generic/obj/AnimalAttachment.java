/*
 * Lets an object return the JSAnimal it is attached to.
 */
package jp.galtazo.server.generic.obj;

import jp.galtazo.server.animal.animals.obj.JSAnimal;

public interface AnimalAttachment {

    JSAnimal<?> getAnimal();
}
