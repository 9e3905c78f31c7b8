/*
 * Entry point that takes the isBoth flag; its init body does nothing.
 */
package jp.galtazo.server.animal.animals.toys;

public class ToysCAnimals {
    public static void init(boolean isBoth) {
    }
}
