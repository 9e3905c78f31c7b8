// Stand-in for TerraBlender: terrablender.api.SurfaceRuleManager, a plain replacement written from the mod's calls (not the library's own code).
package terrablender.api;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.levelgen.SurfaceRules;

// Surface rules added by mods, per dimension category and mod namespace; they apply to the biomes of
// that namespace's regions.
public class SurfaceRuleManager {
    private static final Map<RuleCategory, Map<String, SurfaceRules.RuleSource>> RULES = new EnumMap<>(RuleCategory.class);

    public static synchronized void addSurfaceRules(RuleCategory category, String namespace, SurfaceRules.RuleSource rules) {
        Map<String, SurfaceRules.RuleSource> byNamespace = RULES.computeIfAbsent(category, c -> new LinkedHashMap<>());
        if (byNamespace.containsKey(namespace))
            throw new IllegalStateException("Surface rules for " + namespace + " in " + category + " are already added");
        byNamespace.put(namespace, rules);
    }

    public static synchronized Map<String, SurfaceRules.RuleSource> getNamespacedRules(RuleCategory category) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(RULES.getOrDefault(category, Map.of())));
    }

    public enum RuleCategory {
        OVERWORLD;
    }
}
