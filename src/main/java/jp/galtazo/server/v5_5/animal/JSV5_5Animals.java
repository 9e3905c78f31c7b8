/*
 * Holds the single Carcharodontosaurus animal definition, which stays null until init constructs
 * it.
 */
package jp.galtazo.server.v5_5.animal;

import jp.galtazo.server.v5_5.animal.animals.extinct.terrestial.CarcharodontosaurusAnimal;

public class JSV5_5Animals {

    /* CARCHARODONTOSAURUS */
    public static CarcharodontosaurusAnimal CARCHARODONTOSAURUS;

    /* INIT */

    public static void init() {
        CARCHARODONTOSAURUS = new CarcharodontosaurusAnimal();
    }
}
