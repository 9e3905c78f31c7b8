/*
 * Categories that the PossibleResult constants are grouped under.
 */
package jp.galtazo.server.base.generic.obj;

public enum ResultType {
    BUG, LAND, AQUATIC, PLANT, MISC
}
