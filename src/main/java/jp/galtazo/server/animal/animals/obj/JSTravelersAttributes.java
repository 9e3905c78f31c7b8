/*
 * Extends the base animal attributes with five property groups: genetic, metabolism, misc, social
 * group and item. Each group is created once per attributes object and exposed through a getter.
 * Callers change settings on the returned objects rather than replacing them.
 */
package jp.galtazo.server.animal.animals.obj;

import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.obj.TravelersAnimalAttributes;

public class JSTravelersAttributes<T extends JSAnimalBase> extends TravelersAnimalAttributes<T> {

    /**
     * Passes this during field initialization, when the four groups declared below are still null,
     * because field initializers run in order after the super constructor.
     */
    protected final JSGeneticProperties<T> geneticProperties = new JSGeneticProperties<>(this);
    protected final JSMetabolismProperties<T> metabolismProperties = new JSMetabolismProperties<>();
    protected final JSMiscProperties<T> miscProperties = new JSMiscProperties<>();
    protected final JSSocialGroupProperties<T> socialGroupProperties = new JSSocialGroupProperties<>();
    protected final JSItemProperties<T> itemProperties = new JSItemProperties<>();

    /**
     * Defaults the mod id to galtazo, which becomes the item namespace once JSTravelersItems.init
     * copies it.
     */
    public JSTravelersAttributes(String animalName) {
        this(animalName, "galtazo");
    }

    public JSTravelersAttributes(String animalName, String modId) {
        super(animalName, modId);
    }

    public JSGeneticProperties<T> getGeneticProperties() {
        return geneticProperties;
    }

    public JSMetabolismProperties<T> getMetabolismProperties() {
        return metabolismProperties;
    }

    public JSMiscProperties<T> getMiscProperties() {
        return miscProperties;
    }

    public JSSocialGroupProperties<T> getSocialGroupProperties() {
        return socialGroupProperties;
    }

    public JSItemProperties<T> getItemProperties() {
        return itemProperties;
    }
}
