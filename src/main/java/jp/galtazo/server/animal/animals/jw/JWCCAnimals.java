/*
 * Creates the smilodon definition only when isBoth is true; otherwise SMILODON stays null.
 */
package jp.galtazo.server.animal.animals.jw;

import jp.galtazo.server.animal.animals.jw.jwcc.SmilodonAnimal;

/**
 * Animal definitions for the JWCC set
 */
public class JWCCAnimals {
    public static SmilodonAnimal SMILODON;

    public static void init(boolean isBoth) {
        if (isBoth) {
            SMILODON = new SmilodonAnimal();
        }
    }
}
