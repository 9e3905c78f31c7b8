/*
 * Block-entity registration hook for this group; init registers nothing.
 */
package jp.galtazo.server.v4.block.entity;

public class JSV4BlockEntities {

    public static void init() {
    }
}
