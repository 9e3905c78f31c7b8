/*
 * Egg kinds whose string form is the lowercase constant name, such as "frog".
 */
package jp.galtazo.server.base.generic.obj;

public enum EggType {
    FROG, CHICKEN, OSTRICH, ALLIGATOR, SPIDER, FISH, BASILISK;

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
