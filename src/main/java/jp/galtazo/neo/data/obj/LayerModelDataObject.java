/*
 * Item model entry that also keeps an ordered set of layer locations, which are read back by their
 * position.
 */
package jp.galtazo.neo.data.obj;

import java.util.LinkedHashSet;
import java.util.Set;

public class LayerModelDataObject extends ItemModelDataObject {
    /**
     * The LinkedHashSet keeps insertion order, so layer indexes follow the order of addLayer
     * calls. Adding an equal layer again does nothing, because records compare by location.
     */
    public final Set<ModelDataLayer> modelDataLayerHashMap = new LinkedHashSet<>();
    public LayerModelDataObject(String translation, ItemModelType modelType, String modelPrefix) {
        super(translation, modelType, modelPrefix);
    }

    public LayerModelDataObject(String translation, ItemModelType modelType, String modelPrefix, String overrideName) {
        super(translation, modelType, modelPrefix, overrideName);
    }

    public void addLayer(ModelDataLayer dataLayer) {
        modelDataLayerHashMap.add(dataLayer);
    }

    /**
     * Copies the set to an array on every call, so index 0 is the first layer added. An index at
     * or past the layer count throws ArrayIndexOutOfBoundsException.
     */
    public String getLayerPath(int index) {
        ModelDataLayer dataLayer = (ModelDataLayer) modelDataLayerHashMap.toArray()[index];
        return dataLayer.location;
    }

    public record ModelDataLayer(String location){}
}
