package jp.galtazo.server.animal.animals.games;

import jp.galtazo.server.animal.animals.games.games_jwe.MaiasauraAnimal;

/**
 * Holds the shared MaiasauraAnimal instance, which stays null until init runs.
 */
public class GamesJWEAnimals {

    public static MaiasauraAnimal MAIASAURA;
    
    public static void init(final boolean isBoth) {
        MAIASAURA = new MaiasauraAnimal();
    }
    
}
