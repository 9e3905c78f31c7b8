// Stand-in for the travelers library: travelers.server.animal.TravelersAnimal, written from the mod's calls (not the library's own code).
package travelers.server.animal;

import com.google.common.base.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersAnimalAttributes;
import travelers.server.animal.obj.TravelersItemInterface;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * One species: its attributes, its items and, once TravelersAnimalRegistry has registered it,
 * its entity type.
 */
public class TravelersAnimal<T extends Entity> {
    private final TravelersAnimalAttributes<T> animalAttributes;
    private TravelersItemInterface<T> items;
    private Supplier<EntityType<? extends Entity>> entityType;
    private TravelersTaskProvider<T> taskProvider;

    public TravelersAnimal(TravelersAnimalAttributes<T> animalAttributes) {
        this.animalAttributes = animalAttributes;
    }

    public TravelersAnimalAttributes<T> getAnimalAttributes() {
        return this.animalAttributes;
    }

    public TravelersItemInterface<T> getItems() {
        return this.items;
    }

    public void setItemInterface(TravelersItemInterface<T> items) {
        this.items = items;
    }

    /**
     * Typed to the species' entity class: the registered type creates entities of T.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Supplier<EntityType<T>> getEntityType() {
        return (Supplier) this.entityType;
    }

    public void setEntityType(Supplier<EntityType<? extends Entity>> entityType) {
        this.entityType = entityType;
    }

    /**
     * The task set every new entity of the species gets (see SmartAnimalBase.addTasksToController),
     * or null.
     */
    public TravelersTaskProvider<T> getTaskProvider() {
        return this.taskProvider;
    }

    public void setTaskProvider(TravelersTaskProvider<T> taskProvider) {
        this.taskProvider = taskProvider;
    }

    /**
     * Picks the entity's ongoing animation: called by SmartAnimalBase once per client tick, after
     * the move analysis has taken that tick's movement. The species override it; by default
     * nothing is sent.
     */
    public void animate(SmartAnimalBase entity, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationModule) {
    }
}
