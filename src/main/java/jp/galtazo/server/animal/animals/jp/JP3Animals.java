/*
 * Holds static references to the five JP3 animal definitions, which stay null until init
 * constructs each one in the listed order.
 */
package jp.galtazo.server.animal.animals.jp;

import jp.galtazo.server.animal.animals.jp.jp3.CeratosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp3.CorythosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp3.DinilysiaAnimal;
import jp.galtazo.server.animal.animals.jp.jp3.LudodactylusAnimal;
import jp.galtazo.server.animal.animals.jp.jp3.SpinosaurusAnimal;

public class JP3Animals {
    public static LudodactylusAnimal LUDODACTYLUS;
    public static CeratosaurusAnimal CERATOSAURUS;
    public static CorythosaurusAnimal CORYTHOSAURUS;
    public static SpinosaurusAnimal SPINOSAURUS;
    public static DinilysiaAnimal DINILYSIA;

    /**
     * All five are built whatever the flag holds, and calling init again swaps in fresh objects.
     */
    public static void init(boolean isBoth){
        LUDODACTYLUS = new LudodactylusAnimal();
        CERATOSAURUS = new CeratosaurusAnimal();
        CORYTHOSAURUS = new CorythosaurusAnimal();
        SPINOSAURUS = new SpinosaurusAnimal();
        DINILYSIA = new DinilysiaAnimal();
    }
}
