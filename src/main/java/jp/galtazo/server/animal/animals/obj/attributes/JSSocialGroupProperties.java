/*
 * Describes how an animal relates to other entities: which classes it hunts, herds with or fears,
 * how large its herd may grow, how far it stays from a pack leader, how aggressive it is and
 * whether it nests. Setters return this for chaining, and the class-set adders add to their sets
 * rather than replacing them. The static isScaredOf reads the scared-of set back through the
 * animal's attributes and tests one mob against it.
 */
package jp.galtazo.server.animal.animals.obj.attributes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class JSSocialGroupProperties<T extends JSAnimalBase> {

    /**
     * Sets, so adding a class twice keeps one entry.
     */
    private final Set<Class<? extends Entity>> huntTargets = new HashSet<>();
    private final Set<Class<? extends LivingEntity>> herdCompatible = new HashSet<>(), scaredOf = new HashSet<>();
    /**
     * Defaults to 1; setMaxHerdSize raises negative values to 0.
     */
    private int maxHerdSize = 1;
    /**
     * Defaults are 500 for the maximum and 100 for the minimum distance; the setters below store
     * any value and do not check that the minimum stays below the maximum.
     */
    private float maxDistanceToPackLeader = 500, minDistanceToPackLeader = 100, naturalAggression = 0;
    private boolean usesNest = false;

    public JSSocialGroupProperties<T> enableNesting() {
        this.usesNest = true;
        return this;
    }

    public final JSSocialGroupProperties<T> setNaturalAggression(float aggression) {
        // Math.clamp keeps the value in 0 to 5: 7 becomes 5, -1 becomes 0, and 2.5 is kept.
        this.naturalAggression = Math.clamp(aggression, 0f, 5f);
        return this;
    }

    /**
     * Set entities this dinosaur will hunt
     */
    @SafeVarargs
    public final JSSocialGroupProperties<T> addHuntTargets(Class<? extends Entity>... clazz) {
        // List.of throws NullPointerException if the array or any element is null, and nothing is
        // added in that case.
        this.huntTargets.addAll(List.of(clazz));
        return this;
    }

    /**
     * Set entities this dinosaur can herd up with.
     */
    @SafeVarargs
    public final JSSocialGroupProperties<T> addHerdTargets(Class<? extends LivingEntity>... clazz) {
        this.herdCompatible.addAll(List.of(clazz));
        return this;
    }

    /**
     * Set entities this dinosaur can herd up with.
     */
    public final JSSocialGroupProperties<T> addHerdTargets(List<Class<? extends LivingEntity>> clazz) {
        // Adds every class in the list to the existing set rather than replacing it.
        this.herdCompatible.addAll(clazz);
        return this;
    }

    /**
     * Set entities this dinosaur is scared of.
     */
    @SafeVarargs
    public final JSSocialGroupProperties<T> addScaredOf(Class<? extends LivingEntity>... clazz) {
        this.scaredOf.addAll(List.of(clazz));
        return this;
    }

    /**
     * Set the maximum herd size; negative values become 0.
     */
    public final JSSocialGroupProperties<T> setMaxHerdSize(int maxHerdSize) {
        this.maxHerdSize = Math.max(0, maxHerdSize);
        return this;
    }

    /**
     * Looks up the scared-of set from the animal's own attributes and checks the mob against each
     * class in turn. It returns true at the first match and false when the set is empty or nothing
     * matches.
     */
    public static boolean isScaredOf(JSAnimalBase base, PathfinderMob mob) {
        Set<Class<? extends LivingEntity>> set = base.getAnimal().getAnimalAttributes().getSocialGroupProperties()
                .getScaredOf();

        for (Class<? extends LivingEntity> targetClass : set) {
            // isInstance also matches subclasses, so a set holding a parent class covers every mob
            // derived from it.
            if (targetClass.isInstance(mob) || targetClass == mob.getClass()) {
                return true;
            }
        }

        return false;
    }

    public Set<Class<? extends Entity>> getHuntTargets() {
        return huntTargets;
    }

    public Set<Class<? extends LivingEntity>> getHerdCompatible() {
        return herdCompatible;
    }

    public Set<Class<? extends LivingEntity>> getScaredOf() {
        return scaredOf;
    }

    public int getMaxHerdSize() {
        return maxHerdSize;
    }

    public float getMaxDistanceToPackLeader() {
        return maxDistanceToPackLeader;
    }

    public float getMinDistanceToPackLeader() {
        return minDistanceToPackLeader;
    }

    public float getNaturalAggression() {
        return naturalAggression;
    }

    public boolean isUsesNest() {
        return usesNest;
    }

    public JSSocialGroupProperties<T> setMaxDistanceToPackLeader(float maxDistanceToPackLeader) {
        this.maxDistanceToPackLeader = maxDistanceToPackLeader;
        return this;
    }

    public JSSocialGroupProperties<T> setMinDistanceToPackLeader(float minDistanceToPackLeader) {
        this.minDistanceToPackLeader = minDistanceToPackLeader;
        return this;
    }

    public JSSocialGroupProperties<T> setUsesNest(boolean usesNest) {
        this.usesNest = usesNest;
        return this;
    }

}
