/*
 * Describes a block for data generation. The block model type and folder prefix go to
 * ModelDataObject, and this class adds the item model type and, optionally, an override name.
 */
package jp.galtazo.datagen.obj;

public class BlockDataObject extends ModelDataObject {
    private final ItemModelType ItemModelType;

    public BlockDataObject(String translation, String getFolderPrefix, BlockModelType modelType, ItemModelType itemModelType, String overrideName) {
        super(translation, modelType, getFolderPrefix);
        this.ItemModelType = itemModelType;
        // The field is assigned after super, so it replaces the inherited default of "none".
        this.overrideName = overrideName;
    }


    /**
     * Without an override name, getOverrideName keeps returning "none".
     */
    public BlockDataObject(String translation, String getFolderPrefix, BlockModelType modelType, ItemModelType itemModelType) {
        super(translation, modelType, getFolderPrefix);
        this.ItemModelType = itemModelType;
    }

    public ItemModelType getItemModelType() {
        return ItemModelType;
    }





}
