/*
 * Adds a folder prefix and an override name to DataObject for entries that produce model files.
 */
package jp.galtazo.datagen.obj;

public class ModelDataObject extends DataObject {

    private final String getFolderPrefix;

    /**
     * Protected so that constructors in subclasses can assign it after calling super.
     */
    protected String overrideName = "none";

    public ModelDataObject(String translation, BlockModelType modelType, String getFolderPrefix) {
        super(translation, modelType);
        this.getFolderPrefix = getFolderPrefix;
    }


    public String getGetFolderPrefix() {
        return getFolderPrefix;
    }

    public String getOverrideName() {
        return overrideName;

    }

}
