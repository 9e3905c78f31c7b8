/*
 * Holds the version-four animal definitions as static singletons. init always builds the guapote,
 * then returns early unless JSCommon.config.experimentalFeatures is set, so the five extinct
 * terrestrial fields are non-null only when that flag was on at init time. JSCommon.config must
 * therefore be loaded before init is called.
 */
package jp.galtazo.server.v4.animal;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v4.animal.animals.extant.GuapoteAnimal;
import jp.galtazo.server.v4.animal.animals.extinct.terrestial.CeratosaurusAnimal;
import jp.galtazo.server.v4.animal.animals.extinct.terrestial.CorythosaurusAnimal;
import jp.galtazo.server.v4.animal.animals.extinct.terrestial.MamenchisaurusAnimal;
import jp.galtazo.server.v4.animal.animals.extinct.terrestial.MussaurusAnimal;
import jp.galtazo.server.v4.animal.animals.extinct.terrestial.SpinosaurusAnimal;

public class JSV4Animals {

    /** Extant animals */
    public static GuapoteAnimal GUAPOTE;

    /** Extinct terrestrial animals */

    public static CorythosaurusAnimal CORYTHOSAURUS;
    public static CeratosaurusAnimal CERATOSAURUS;

    public static MamenchisaurusAnimal MAMENCHISAURUS;
    public static MussaurusAnimal MUSSAURUS;
    public static SpinosaurusAnimal SPINOSAURUS;

    public static void init() {

        /** Extant animals */
        GUAPOTE = new GuapoteAnimal();

        // The early return leaves CERATOSAURUS through SPINOSAURUS null, so code reading them must
        // handle null when experimental features are off.
        if(!JSCommon.config.experimentalFeatures) return;

        /** Extinct terrestrial animals */
        CERATOSAURUS = new CeratosaurusAnimal();
        CORYTHOSAURUS = new CorythosaurusAnimal();
        MAMENCHISAURUS = new MamenchisaurusAnimal();
        MUSSAURUS = new MussaurusAnimal();
        SPINOSAURUS = new SpinosaurusAnimal();

    }

}
