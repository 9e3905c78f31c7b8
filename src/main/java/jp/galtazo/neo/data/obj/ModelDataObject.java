/*
 * Adds a folder prefix and an override name to DataObject. The override name stays "none" unless a
 * subclass assigns it.
 */
package jp.galtazo.neo.data.obj;

public class ModelDataObject extends DataObject{
    private final String folderPrefix;
    /**
     * Subclass constructors such as the one in BlockDataObject assign this field directly.
     */
    protected String overrideName = "none";

    public ModelDataObject(String translation, BlockModelType modelType, String folderPrefix) {
        super(translation, modelType);
        this.folderPrefix = folderPrefix;
    }

    public String getGetFolderPrefix() {
        return folderPrefix;
    }

    public String getOverrideName() {
        return overrideName;
    }
}
