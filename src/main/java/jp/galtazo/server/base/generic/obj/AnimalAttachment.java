/*
 * Interface for objects that can return a JSAnimal of any type argument.
 */
package jp.galtazo.server.base.generic.obj;

import jp.galtazo.server.base.animal.obj.JSAnimal;

public interface AnimalAttachment {
    JSAnimal<?> getAnimal();
}
