/*
 * Holds the data for one block entry. The translation, block model type and folder prefix go up to
 * ModelDataObject, and the item model type for the block's item is kept here.
 */
package jp.galtazo.neo.data.obj;

@SuppressWarnings("unused")
public class BlockDataObject extends ModelDataObject {

    private final ItemModelType itemModelType;

    /**
     * The folder prefix is stored in ModelDataObject.
     */
    public BlockDataObject(String translation, String folderPrefix, BlockModelType modelType, ItemModelType itemModelType, String overrideName) {
        super(translation, modelType, folderPrefix);
        this.itemModelType = itemModelType;
        // This replaces the inherited "none" default. The four-argument constructor leaves the
        // override name at "none".
        this.overrideName = overrideName;
    }

    public BlockDataObject(String translation, String folderPrefix, BlockModelType modelType, ItemModelType itemModelType) {
        super(translation, modelType, folderPrefix);
        this.itemModelType = itemModelType;
    }

    public ItemModelType getItemModelType() {
        return itemModelType;
    }
}
