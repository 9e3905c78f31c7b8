/*
 * Item model description that also keeps an ordered collection of layer texture locations. Layers
 * are added one at a time through addLayer and read back by their position.
 */
package jp.galtazo.datagen.obj;

import java.util.LinkedHashSet;
import java.util.Set;

public class LayerModelDataObject extends ItemModelDataObject {
    /**
     * A LinkedHashSet despite the name. Equal layer records are kept once, and iteration order is
     * insertion order.
     */
    public final Set<ModelDataLayer> modelDataLayerHashMap = new LinkedHashSet<>();

    public LayerModelDataObject(String translation, ItemModelType modelType, String getFolderPrefix) {
        super(translation, modelType, getFolderPrefix);
    }


    public LayerModelDataObject(String translation, ItemModelType modelType, String getFolderPrefix, String overrideName) {
        super(translation, modelType, getFolderPrefix, overrideName);
    }

    /**
     * A layer whose location equals one already added is ignored, so it does not take a new index.
     */
    public void addLayer(ModelDataLayer dataLayer) {
        this.modelDataLayerHashMap.add(dataLayer);
    }

    /**
     * Copies the set to an array on every call. i must be from 0 to size minus 1, or an
     * ArrayIndexOutOfBoundsException is thrown; after adding a then b, getLayerPath(1) returns b.
     */
    public String getLayerPath(int i) {
        var dataLayer = (ModelDataLayer) modelDataLayerHashMap.toArray()[i];
        return dataLayer.location;
    }


    public record ModelDataLayer(String location) {
    }

}
