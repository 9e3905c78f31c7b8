// Stand-in for NeoForge: net.neoforged.fml.ModList, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// The mods present in this run: the loaded mod containers plus the ids of the hosts that are present.
public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> containers = new LinkedHashMap<>();
    private final Set<String> ids = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public void addContainer(ModContainer container) {
        containers.put(container.getModId(), container);
        ids.add(container.getModId());
    }

    public void addLoadedId(String modId) {
        ids.add(modId);
    }
}
