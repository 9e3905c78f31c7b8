package jp.galtazo.server.generic.gene.obj;

/**
 * What type of Gene/DNA is this?
 *
 * CREATURE is our Animals
 * PLANT is all vegetation
 * OTHER covers the rest
 */
public enum GeneType {
    /**
     * Stored by ordinal in NBT, so add new constants only at the end.
     */
    CREATURE,
    PLANT,
    OTHER
}
