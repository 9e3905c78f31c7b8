/*
 * Creates the games-group animals into static fields. Oreochima, Cameroceras and Diplomystus are
 * built on every init call, while Titanomyrma is built only when isBoth is true.
 */
package jp.galtazo.server.animal.animals.misc;

import jp.galtazo.server.animal.animals.misc.misc_games.CamerocerasAnimal;
import jp.galtazo.server.animal.animals.misc.misc_games.DiplomystusAnimal;
import jp.galtazo.server.animal.animals.misc.misc_games.OreochimaAnimal;
import jp.galtazo.server.animal.animals.misc.misc_games.TitanomyrmaAnimal;

public class MiscGamesAnimals {
    public static OreochimaAnimal OREOCHIMA;
    public static CamerocerasAnimal CAMEROCERAS;
    public static DiplomystusAnimal DIPLOMYSTUS;
    public static TitanomyrmaAnimal TITANOMYRMA;


    public static void init(boolean isBoth) {
        OREOCHIMA = new OreochimaAnimal();
        CAMEROCERAS = new CamerocerasAnimal();
        DIPLOMYSTUS = new DiplomystusAnimal();
        // When isBoth is false, TITANOMYRMA is not assigned, so it stays null unless an earlier
        // call set it, and callers must check for null.
        if (isBoth) {
            TITANOMYRMA = new TitanomyrmaAnimal();
        }
    }
}
