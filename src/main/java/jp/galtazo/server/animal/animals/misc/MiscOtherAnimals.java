/*
 * Creates the other-group animals into static fields: Palaeoloxodon and Parasuchus on every init
 * call, and Erythrosuchus and Eudyptes only when isBoth is true.
 */
package jp.galtazo.server.animal.animals.misc;

import jp.galtazo.server.animal.animals.misc.misc_other.ErythrosuchusAnimal;
import jp.galtazo.server.animal.animals.misc.misc_other.EudyptesAnimal;
import jp.galtazo.server.animal.animals.misc.misc_other.PalaeoloxodonAnimal;
import jp.galtazo.server.animal.animals.misc.misc_other.ParasuchusAnimal;

public class MiscOtherAnimals {
    public static PalaeoloxodonAnimal PALAEOLOXODON;
    public static ParasuchusAnimal PARASUCHUS;
    public static ErythrosuchusAnimal ERYTHROSUCHUS;
    public static EudyptesAnimal EUDYPTES;


    public static void init(boolean isBoth) {
        PALAEOLOXODON = new PalaeoloxodonAnimal();
        PARASUCHUS = new ParasuchusAnimal();
        // With isBoth false, ERYTHROSUCHUS and EUDYPTES are left unassigned, so they stay null
        // unless an earlier init call set them.
        if (isBoth) {
            ERYTHROSUCHUS = new ErythrosuchusAnimal();
            EUDYPTES = new EudyptesAnimal();

        }
    }
}
