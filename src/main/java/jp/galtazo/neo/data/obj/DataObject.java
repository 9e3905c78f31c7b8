/*
 * Base entry that holds a fixed translation and block model type, plus prefix and suffix strings
 * that can change.
 */
package jp.galtazo.neo.data.obj;

@SuppressWarnings("unused")
public class DataObject implements Data{

    private final String translation;
    /**
     * Both strings start empty, not null, so getSuffix and getPrefix return "" until a setter
     * runs.
     */
    private String suffix = "";
    private String prefix = "";

    private final BlockModelType modelType;
    public DataObject(String translation, BlockModelType modelType) {
        this.translation = translation;
        this.modelType = modelType;
    }

    @Override
    public String translation() {
        return this.translation;
    }

    private DataObject setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /**
     * Returns this, so the call can be chained onto a constructor, e.g. new DataObject(t,
     * type).setSuffix("_top").
     */
    public DataObject setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    /**
     * Returns the same field as translation().
     */
    public String getTranslation() {
        return translation;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public BlockModelType getModelType() {
        return modelType;
    }
}
