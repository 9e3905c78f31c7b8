/*
 * Holds one shared static instance of each animal definition in this group, created by init. Every
 * call builds ORNITHOSUCHUS and TAPEJARA. COELOPHYSIS, ESTEMMONOSUCHUS and LYCAENOPS are built
 * only when isBoth is true, so they stay null unless such a call has run. Callers must run init
 * before reading any field.
 */
package jp.galtazo.server.animal.animals.toys;

import jp.galtazo.server.animal.animals.toys.toys_k.CoelophysisAnimal;
import jp.galtazo.server.animal.animals.toys.toys_k.EstemmenosuchusAnimal;
import jp.galtazo.server.animal.animals.toys.toys_k.LycaenopsAnimal;
import jp.galtazo.server.animal.animals.toys.toys_k.OrnithosuchusAnimal;
import jp.galtazo.server.animal.animals.toys.toys_k.TapejaraAnimal;

public class ToysKAnimals {
    public static CoelophysisAnimal COELOPHYSIS;
    public static EstemmenosuchusAnimal ESTEMMONOSUCHUS;
    public static LycaenopsAnimal LYCAENOPS;
    public static OrnithosuchusAnimal ORNITHOSUCHUS;
	public static TapejaraAnimal TAPEJARA;

    public static void init(boolean isBoth) {
        if(isBoth) {
            COELOPHYSIS = new CoelophysisAnimal();
            ESTEMMONOSUCHUS = new EstemmenosuchusAnimal();
            LYCAENOPS = new LycaenopsAnimal();
        }
        ORNITHOSUCHUS = new OrnithosuchusAnimal();
        TAPEJARA = new TapejaraAnimal();
    }
}
