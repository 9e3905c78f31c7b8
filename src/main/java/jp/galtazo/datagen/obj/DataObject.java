/*
 * Base holder for a translation and a block model type. The prefix and suffix strings start empty
 * rather than null, and their setters return this so calls can be chained.
 */
package jp.galtazo.datagen.obj;

public class DataObject implements Data {
    private final String translation;
    private final BlockModelType modelType;
    private String suffix = "";
    private String prefix = "";

    public DataObject(String translation, BlockModelType modelType) {
        this.translation = translation;
        this.modelType = modelType;
    }


    @Override
    public String translation() {
        return translation;
    }

    private DataObject setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /**
     * The chained result is typed as DataObject, so calling a subclass method after it needs a
     * cast.
     */
    public DataObject setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public String getTranslation() {
        return translation;
    }

    public BlockModelType getModelType() {
        return modelType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }


}
