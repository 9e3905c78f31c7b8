/*
 * Declares an empty class with no fields or methods.
 */
package jp.galtazo.server.base.generic.obj;

public class JSAnimationStorage {
}
