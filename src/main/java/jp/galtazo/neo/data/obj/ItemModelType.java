/*
 * Lists the item model kinds that block and item entries store.
 */
package jp.galtazo.neo.data.obj;

@SuppressWarnings("unused")
public enum ItemModelType {
    SIMPLE_ITEM,
    COIN,
    BLOCK_TEXTURE_AS_TEXTURE,
    PARENT,
    TRAPDOOR,
    TRANSLUCENT_ITEM,
    DOUBLE_PLANT,
    NONE,
    EMPTY,
    SPAWN_EGG,
    INVENTORY_MODEL_TRANSPERNT,
    DNA_SAMPLE,
    SEGMENTED,
    INVENTORY_MODEL,
}
