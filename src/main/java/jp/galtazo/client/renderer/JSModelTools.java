/*
 * Provides a static entry point, resetModelFor, taking an int id.
 */
package jp.galtazo.client.renderer;

public class JSModelTools {
    public static void resetModelFor(int id){
    }
}
