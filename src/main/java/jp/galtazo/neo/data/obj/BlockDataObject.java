package jp.galtazo.neo.data.obj;

/**
 * Block data adds an item model type on top of the block model type kept by DataObject.
 */
@SuppressWarnings("unused")
public class BlockDataObject extends ModelDataObject {

    private final ItemModelType ItemModelType;

    /**
     * The prefix argument is stored as the folder prefix in ModelDataObject.
     */
    public BlockDataObject(String translation, String prefix, BlockModelType modelType, ItemModelType itemModelType, String overrideName) {
        super(translation, modelType, prefix);
        this.ItemModelType = itemModelType;
        this.overrideName = overrideName;
    }

    /**
     * Leaves overrideName at the "none" default that ModelDataObject sets.
     */
    public BlockDataObject(String translation, String prefix, BlockModelType modelType, ItemModelType itemModelType) {
        super(translation, modelType, prefix);
        this.ItemModelType = itemModelType;
    }

    public ItemModelType getItemModelType() {
        return ItemModelType;
    }
}
