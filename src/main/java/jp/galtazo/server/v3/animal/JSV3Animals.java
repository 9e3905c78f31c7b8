/*
 * Holds one shared instance of each version-three animal definition in static fields. The fields
 * stay null until init() runs, and calling init() again builds new instances that replace the old
 * ones, so a reference kept from earlier would point to a different object.
 */
package jp.galtazo.server.v3.animal;

import jp.galtazo.server.v3.animal.animals.extinct.avian.TapejaraAnimal;
import jp.galtazo.server.v3.animal.animals.extinct.terrestial.CoelophysisAnimal;
import jp.galtazo.server.v3.animal.animals.extinct.terrestial.LycaenopsAnimal;
import jp.galtazo.server.v3.animal.animals.extinct.terrestial.OrnithosuchusAnimal;
import jp.galtazo.server.v3.animal.animals.extinct.terrestial.PostosuchusAnimal;

public class JSV3Animals {
    public static CoelophysisAnimal COELOPHYSIS;
    public static LycaenopsAnimal LYCAENOPS;
    public static PostosuchusAnimal POSTOSUCHUS;
    public static TapejaraAnimal TAPEJARA;

    public static OrnithosuchusAnimal ORNITHOSUCHUS;

    public static void init() {
        COELOPHYSIS = new CoelophysisAnimal();
        LYCAENOPS = new LycaenopsAnimal();
        POSTOSUCHUS = new PostosuchusAnimal();
        TAPEJARA = new TapejaraAnimal();
        ORNITHOSUCHUS = new OrnithosuchusAnimal();
    }
}
