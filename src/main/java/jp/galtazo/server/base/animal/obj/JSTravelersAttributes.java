/*
 * Extends the base attribute set with five property groups, each created once per instance and
 * returned by its getter, so callers change settings by mutating the group objects. These are
 * field initialisers, so they run only after the superclass constructor returns and are still null
 * during it.
 */
package jp.galtazo.server.base.animal.obj;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;

import travelers.server.animal.obj.TravelersAnimalAttributes;

/**
 * The data that is used for an animal.
 */
public class JSTravelersAttributes<T extends JSAnimalBase>
        extends TravelersAnimalAttributes<T> {

    /**
     * The genetic group is the only one given a back reference to this attribute set.
     */
    protected final JSGeneticProperties<T> geneticProperties =
            new JSGeneticProperties<>(this);

    protected final JSMetabolismProperties<T> metabolismProperties =
            new JSMetabolismProperties<>();

    protected final JSMiscProperties<T> miscProperties =
            new JSMiscProperties<>();

    protected final JSSocialGroupProperties<T> socialGroupProperties =
            new JSSocialGroupProperties<>();

    protected final JSItemProperties<T> itemProperties =
            new JSItemProperties<>();

    /**
     * Defaults the mod id to "galtazo".
     */
    public JSTravelersAttributes(final String animalName) {
        // Delegates to the two-argument constructor, which passes both values unchanged to the
        // superclass.
        this(animalName, "galtazo");
    }

    public JSTravelersAttributes(final String animalName, final String modId) {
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
