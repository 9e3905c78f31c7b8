package jp.galtazo.server.entity.obj.other;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.diet.Diet;

import org.jetbrains.annotations.Nullable;

/**
 * Interface for an entity that can be eaten by animals
 */
public interface IJSEdibleEntity {
    /**
     * Check if a diet can eat this entity
     * @param diet diet to check
     * @return true if the diet can eat this entity
     */
    boolean canEat(@Nullable Diet diet);

    /**
     * Get the amount of food points an entity can regen
     * @param animal the animal eating this entity
     * @return amount of food points
     */
    int getFoodPoints(@Nullable JSAnimalBase animal);

    /**
     * Called when this entity has been eaten
     * @param eater the entity that ate this entity
     */
    void ate(@Nullable JSAnimalBase eater);
}
