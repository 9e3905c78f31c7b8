// Stand-in for the travelers library: travelers.server.animal.obj.TravelersAnimalAttributes, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj;

import net.minecraft.world.entity.Entity;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;

/**
 * Name, owning mod and the two property groups of a species.
 */
public class TravelersAnimalAttributes<T extends Entity> {
    private final String animalName;
    private final String modId;
    private EntityAttributeProperties<T> entityAttributeProperties = new EntityAttributeProperties<>();
    private EntityBaseProperties<T> entityBaseProperties = new EntityBaseProperties<>();

    public TravelersAnimalAttributes(String animalName, String modId) {
        this.animalName = animalName;
        this.modId = modId;
    }

    public String getAnimalName() {
        return this.animalName;
    }

    public String getModId() {
        return this.modId;
    }

    public EntityAttributeProperties<T> getEntityAttributeProperties() {
        return this.entityAttributeProperties;
    }

    public EntityBaseProperties<T> getEntityBaseProperties() {
        return this.entityBaseProperties;
    }

    /**
     * Runs the setup on the current attribute properties and keeps what it returns.
     */
    public TravelersAnimalAttributes<T> setEntityAttributeProperties(AttributeSetup<T> setup) {
        this.entityAttributeProperties = setup.apply(this.entityAttributeProperties);
        return this;
    }

    /**
     * Runs the setup on the current base properties and keeps what it returns.
     */
    public TravelersAnimalAttributes<T> setEntityBaseProperties(BaseSetup<T> setup) {
        this.entityBaseProperties = setup.apply(this.entityBaseProperties);
        return this;
    }

    /**
     * Fills in attribute properties and returns the ones to keep.
     */
    @FunctionalInterface
    public interface AttributeSetup<T extends Entity> {
        EntityAttributeProperties<T> apply(EntityAttributeProperties<T> properties);
    }

    /**
     * Fills in base properties and returns the ones to keep.
     */
    @FunctionalInterface
    public interface BaseSetup<T> {
        EntityBaseProperties<T> apply(EntityBaseProperties<T> properties);
    }
}
