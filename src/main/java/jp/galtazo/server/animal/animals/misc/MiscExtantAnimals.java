/*
 * Holds one public static field per extant animal, and init creates all eleven without conditions.
 * Each field stays null until init runs, so code that reads them must run after it. Calling init
 * again replaces every field with a new instance.
 */
package jp.galtazo.server.animal.animals.misc;

import jp.galtazo.server.animal.animals.misc.misc_extant.AlligatorAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.BasiliskAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.BoaImperatorAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.BonitoAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.ButterflyAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.GoatAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.GuapoteAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.MosquitoAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.OstrichAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.ReedFrogAnimal;
import jp.galtazo.server.animal.animals.misc.misc_extant.TreeFrogAnimal;

public class MiscExtantAnimals {
    public static AlligatorAnimal ALLIGATOR;
    public static BasiliskAnimal BASILISK;
    public static BonitoAnimal BONITO;
    public static GoatAnimal GOAT;
    public static MosquitoAnimal MOSQUITO;
    public static OstrichAnimal OSTRICH;
    public static ReedFrogAnimal REED_FROG;
    public static ButterflyAnimal BUTTERFLY;
    public static TreeFrogAnimal TREE_FROG;
    public static GuapoteAnimal GUAPOTE;
    public static BoaImperatorAnimal BOA_IMPERATOR;


    /**
     * Animals are built in the order of the statements below, and each constructor does its own
     * setup when called. If one constructor throws, the fields after it stay unassigned.
     */
    public static void init(boolean isBoth) {
        ALLIGATOR = new AlligatorAnimal();
        BASILISK = new BasiliskAnimal();
        BONITO = new BonitoAnimal();
        GOAT = new GoatAnimal();
        MOSQUITO = new MosquitoAnimal();
        OSTRICH = new OstrichAnimal();
        REED_FROG = new ReedFrogAnimal();
        BUTTERFLY = new ButterflyAnimal();
        TREE_FROG = new TreeFrogAnimal();
        GUAPOTE = new GuapoteAnimal();
        BOA_IMPERATOR = new BoaImperatorAnimal();

    }
}
