package jp.galtazo.server.animal.animals.games;

import jp.galtazo.server.animal.animals.games.games_jpog.AlbertosaurusAnimal;
import jp.galtazo.server.animal.animals.games.games_jpog.CarcharodontosaurusAnimal;
import jp.galtazo.server.animal.animals.games.games_jpog.DryosaurusAnimal;
import jp.galtazo.server.animal.animals.games.games_jpog.StyracosaurusAnimal;

/**
 * Holds one shared instance of each of four animal definitions. The fields stay null until init
 * runs, and calling init again replaces every instance with a new one.
 */
public class GamesJPOGAnimals {

    public static DryosaurusAnimal DRYOSAURUS;
    public static StyracosaurusAnimal STYRACOSAURUS;
    public static AlbertosaurusAnimal ALBERTOSAURUS;
    public static CarcharodontosaurusAnimal CARCHARODONTOSAURUS;
    
    public static void init(final boolean isBoth) {
        DRYOSAURUS = new DryosaurusAnimal();
        STYRACOSAURUS = new StyracosaurusAnimal();
        ALBERTOSAURUS = new AlbertosaurusAnimal();
        CARCHARODONTOSAURUS = new CarcharodontosaurusAnimal();
        
    }
    
}
