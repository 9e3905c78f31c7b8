/*
 * Model description for an item. It passes a null block model type up the chain and stores its own
 * item model type and override name.
 */
package jp.galtazo.datagen.obj;

public class ItemModelDataObject extends ModelDataObject {
    private final ItemModelType type;
    /**
     * This field hides the inherited protected overrideName, which stays "none"; the
     * getOverrideName override below reads this one instead.
     */
    private final String overrideName;

    public ItemModelDataObject(String translation, ItemModelType modelType, String getFolderPrefix) {
        // When no override name is given, it defaults to "none", the same value ModelDataObject
        // uses.
        this(translation, modelType, getFolderPrefix, "none");
    }

    public ItemModelDataObject(String translation, ItemModelType modelType, String getFolderPrefix, String overrideName) {
        // Because of this null, getModelType returns null for item entries.
        super(translation, null, getFolderPrefix);
        this.overrideName = overrideName;
        this.type = modelType;

    }

    public ItemModelType getType() {
        return type;
    }

    @Override
    public String getOverrideName() {
        return this.overrideName;
    }


}
