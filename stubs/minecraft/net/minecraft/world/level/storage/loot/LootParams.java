// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.LootParams, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

// The values a loot roll reads: the level and named parameters.
public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        // Map.copyOf throws NullPointerException on a null value, so a null given to withParameter
        // fails here in this stub, while Minecraft's LootParams keeps the builder's map and takes
        // the null.
        this.params = Map.copyOf(params);
    }

    public ServerLevel getLevel() {
        return level;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel getLevel() {
            return level;
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, T value) {
            if (value == null) {
                params.remove(param);
            } else {
                params.put(param, value);
            }
            return this;
        }

        // Checks that the set's required parameters are there and no others are.
        public LootParams create(LootContextParamSet set) {
            for (LootContextParam<?> p : set.required()) {
                if (!params.containsKey(p)) {
                    throw new IllegalArgumentException("Missing required parameter " + p);
                }
            }
            for (LootContextParam<?> p : params.keySet()) {
                if (!set.allowed().contains(p)) {
                    throw new IllegalArgumentException("Parameter not allowed in this context: " + p);
                }
            }
            return new LootParams(level, params);
        }
    }
}
