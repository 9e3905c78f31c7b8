// Stand-in for Minecraft: net.minecraft.world.level.block.state.StateDefinition, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

// The properties of an owner (a block) and its states. States are made on demand and interned,
// so one combination of values always gives the same state object.
public class StateDefinition<O, S> {
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.factory = factory;
    }

    // The state with every property at its first value.
    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) {
            values.put(p, p.getPossibleValues().get(0));
        }
        return getOrCreate(values);
    }

    // Every combination of property values, in property order.
    public List<S> getPossibleStates() {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(p, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        List<S> result = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            result.add(getOrCreate(combo));
        }
        return result;
    }

    /**
     * States here are made on first request and cached by their value map, while the game builds
     * every state of a definition up front when it is created.
     */
    public synchronized S getOrCreate(Map<Property<?>, Comparable<?>> values) {
        S state = states.get(values);
        if (state == null) {
            Map<Property<?>, Comparable<?>> copy = Collections.unmodifiableMap(new LinkedHashMap<>(values));
            state = factory.create(owner, copy, this);
            states.put(copy, state);
        }
        return state;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicate names are rejected here; the game's builder also rejects names outside
         * lowercase letters, digits and underscores, and properties with fewer than two values.
         */
        public Builder<O, S> add(Property<?>... props) {
            for (Property<?> p : props) {
                for (Property<?> q : properties) {
                    if (q.getName().equals(p.getName())) {
                        throw new IllegalArgumentException("Duplicate property " + p.getName() + " on " + owner);
                    }
                }
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
