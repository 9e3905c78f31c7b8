/*
 * Broad categories that each PossibleResult is assigned to.
 */
package jp.galtazo.server.generic.obj;

public enum ResultType {
    BUG,
    LAND,
    AQUATIC,
    PLANT,
    MISC;
}
