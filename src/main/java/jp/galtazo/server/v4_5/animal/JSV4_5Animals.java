/*
 * Animal setup hook for this group; init currently creates nothing.
 */
package jp.galtazo.server.v4_5.animal;

public class JSV4_5Animals {

    public static void init() {

    }
}
