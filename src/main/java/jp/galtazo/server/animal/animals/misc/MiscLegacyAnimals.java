/*
 * Holds the single Mawsonia animal, which init creates only when isBoth is true. Otherwise the
 * field remains null.
 */
package jp.galtazo.server.animal.animals.misc;

import jp.galtazo.server.animal.animals.misc.misc_legacy.MawsoniaAnimal;

public class MiscLegacyAnimals {
    public static MawsoniaAnimal MAWSONIA;

    public static void init(boolean isBoth) {
        if (isBoth) {
            MAWSONIA = new MawsoniaAnimal();
        }
    }

}
