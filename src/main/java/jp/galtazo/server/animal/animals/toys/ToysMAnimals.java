/*
 * Creates shared instances of this group's animal definitions and keeps them in static fields when
 * init is called. Every call builds PROTOCERATOPS, POSTOSUCHUS and MINMI. RHAMPHORHYNCHUS is built
 * only when isBoth is true, so otherwise it stays null or keeps the instance from an earlier call.
 */
package jp.galtazo.server.animal.animals.toys;

import jp.galtazo.server.animal.animals.toys.toys_m.MinmiAnimal;
import jp.galtazo.server.animal.animals.toys.toys_m.PostosuchusAnimal;
import jp.galtazo.server.animal.animals.toys.toys_m.ProtoceratopsAnimal;
import jp.galtazo.server.animal.animals.toys.toys_m.RhamphorhynchusAnimal;

public class ToysMAnimals {
    public static ProtoceratopsAnimal PROTOCERATOPS;
    public static PostosuchusAnimal POSTOSUCHUS;
    public static MinmiAnimal MINMI;
    public static RhamphorhynchusAnimal RHAMPHORHYNCHUS;

    public static void init(boolean isBoth) {
        PROTOCERATOPS = new ProtoceratopsAnimal();
        POSTOSUCHUS = new PostosuchusAnimal();
        MINMI = new MinmiAnimal();
        if(isBoth) {
            RHAMPHORHYNCHUS = new RhamphorhynchusAnimal();
        }
    }
}
