package jp.galtazo.server.animal.animals.games;

import jp.galtazo.server.animal.animals.games.games_l.BananogmiusAnimal;
import jp.galtazo.server.animal.animals.games.games_l.OstrafrikasaurusAnimal;

/**
 * Holds the shared instances of two animal definitions. The fields stay null until init runs, and
 * each call to init replaces both with new instances.
 */
public class GamesLAnimals {

    public static BananogmiusAnimal BANANOGMIUS;
    public static OstrafrikasaurusAnimal OSTRAFRIKASAURUS;
    
    public static void init(final boolean isBoth) {
        BANANOGMIUS = new BananogmiusAnimal();
        OSTRAFRIKASAURUS = new OstrafrikasaurusAnimal();
    }
    
}
