/*
 * Model entry for an item. It passes a null block model type up to ModelDataObject and keeps its
 * own item model type and override name.
 */
package jp.galtazo.neo.data.obj;

public class ItemModelDataObject extends ModelDataObject {

    private final ItemModelType type;
    /**
     * This field hides the protected overrideName of ModelDataObject, so getOverrideName is
     * overridden below to return this copy.
     */
    private final String overrideName;

    public ItemModelDataObject(String translation, ItemModelType modelType, String modelPrefix) {
        // Defaults the override name to "none", the same value as the inherited default.
        this(translation, modelType, modelPrefix, "none");
    }

    public ItemModelDataObject(String translation, ItemModelType modelType, String modelPrefix, String overrideName) {
        super(translation, null, modelPrefix);
        this.overrideName = overrideName;
        type = modelType;
    }

    public ItemModelType getType() {
        return  type;
    }

    @Override
    public String getOverrideName() {
        return overrideName;
    }
}
