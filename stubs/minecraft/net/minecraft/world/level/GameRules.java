// Stand-in for Minecraft: net.minecraft.world.level.GameRules, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

// Named rules registered once (statically) and held with their own values by each level.
public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();

    public static final Key<BooleanValue> RULE_DOENTITYDROPS = register("doEntityDrops", Category.DROPS, BooleanValue.create(true));
    public static final Key<BooleanValue> RULE_MOBGRIEFING = register("mobGriefing", Category.MOBS, BooleanValue.create(true));
    public static final Key<IntegerValue> RULE_RANDOMTICKING = register("randomTickSpeed", Category.UPDATES, IntegerValue.create(3));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public static synchronized <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        for (Key<?> k : TYPES.keySet()) {
            if (k.getId().equals(name)) {
                throw new IllegalStateException("Duplicate game rule registration for " + name);
            }
        }
        TYPES.put(key, type);
        return key;
    }

    // The level's value of the rule, made from the rule's default the first time it is asked for.
    @SuppressWarnings("unchecked")
    public synchronized <T extends Value<T>> T getRule(Key<T> key) {
        // Values are made on first request here. Minecraft builds all of them in the constructor,
        // so in this stub a rule registered after this object exists still gets its default
        // instead of being missing.
        Value<?> value = rules.get(key);
        if (value == null) {
            Type<T> type = (Type<T>) TYPES.get(key);
            if (type == null) {
                throw new IllegalArgumentException("Unknown game rule " + key);
            }
            value = type.createRule();
            rules.put(key, value);
        }
        return (T) value;
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public int getInt(Key<IntegerValue> key) {
        return getRule(key).get();
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public enum Category {
        /**
         * Only these three categories exist in this stub; Minecraft defines more.
         */
        MOBS, DROPS, UPDATES;
    }

    // How to make a fresh value of a rule.
    public static class Type<T extends Value<T>> {
        private final Function<Type<T>, T> constructor;

        Type(Function<Type<T>, T> constructor) {
            this.constructor = constructor;
        }

        public T createRule() {
            return constructor.apply(this);
        }
    }

    public abstract static class Value<T extends Value<T>> {
        protected final Type<T> type;

        protected Value(Type<T> type) {
            this.type = type;
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        private final BiConsumer<MinecraftServer, BooleanValue> onChanged;

        public BooleanValue(Type<BooleanValue> type, boolean value, BiConsumer<MinecraftServer, BooleanValue> onChanged) {
            super(type);
            this.value = value;
            this.onChanged = onChanged;
        }

        public static Type<BooleanValue> create(boolean defaultValue) {
            return create(defaultValue, (server, v) -> {
            });
        }

        public static Type<BooleanValue> create(boolean defaultValue, BiConsumer<MinecraftServer, BooleanValue> onChanged) {
            return new Type<>(type -> new BooleanValue(type, defaultValue, onChanged));
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value, MinecraftServer server) {
            this.value = value;
            // The callback runs even when server is null, while Minecraft's rule values skip it
            // without a server.
            onChanged.accept(server, this);
        }

        @Override
        public String toString() {
            return Boolean.toString(value);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;
        private final int min;
        private final int max;
        private final BiConsumer<MinecraftServer, IntegerValue> onChanged;

        public IntegerValue(Type<IntegerValue> type, int value, int min, int max, BiConsumer<MinecraftServer, IntegerValue> onChanged) {
            super(type);
            this.value = value;
            this.min = min;
            this.max = max;
            this.onChanged = onChanged;
        }

        public static Type<IntegerValue> create(int defaultValue) {
            return create(defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE, (server, v) -> {
            });
        }

        public static Type<IntegerValue> create(int defaultValue, int min, int max, BiConsumer<MinecraftServer, IntegerValue> onChanged) {
            return new Type<>(type -> new IntegerValue(type, defaultValue, min, max, onChanged));
        }

        public int get() {
            return value;
        }

        // Values outside the rule's range are refused.
        public void set(int value, MinecraftServer server) {
            if (value < min || value > max) {
                throw new IllegalArgumentException("Value " + value + " outside " + min + ".." + max);
            }
            this.value = value;
            // As with the boolean rule, the callback runs even with a null server, which Minecraft
            // skips.
            onChanged.accept(server, this);
        }

        @Override
        public String toString() {
            return Integer.toString(value);
        }
    }
}
