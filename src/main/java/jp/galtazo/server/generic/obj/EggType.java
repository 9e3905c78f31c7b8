/*
 * Lists egg kinds, and toString gives the lower-case constant name, such as "frog".
 */
package jp.galtazo.server.generic.obj;

public enum EggType {
    FROG,
    CHICKEN,
    OSTRICH,
    ALLIGATOR,
    SPIDER,
    FISH,
    BASILISK;

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
