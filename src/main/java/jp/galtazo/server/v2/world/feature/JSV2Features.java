/*
 * Declares an empty public class with no fields or methods.
 */
package jp.galtazo.server.v2.world.feature;

public class JSV2Features {
}
