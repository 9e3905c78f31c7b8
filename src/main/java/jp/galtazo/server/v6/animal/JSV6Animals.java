/*
 * Holds the one IndominusAnimal definition, which is created when init runs.
 */
package jp.galtazo.server.v6.animal;

import jp.galtazo.server.v6.animal.animals.extinct.terrestial.IndominusAnimal;

public class JSV6Animals {
    public static IndominusAnimal INDOMINUS;

    public static void init(){
        INDOMINUS = new IndominusAnimal();
    }
}
