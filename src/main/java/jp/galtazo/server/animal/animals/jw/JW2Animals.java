package jp.galtazo.server.animal.animals.jw;

/**
 * Animal definitions for Jurassic World 2
 */
public class JW2Animals {
    /**
     * Defines no animals, so this call has no effect whatever isBoth is.
     */
    public static void init(boolean isBoth) {
    }
}
