/*
 * Declares an empty public class with no fields, methods or behavior of its own.
 */
package jp.galtazo.fabric;

public class JSItemGroup {
}
