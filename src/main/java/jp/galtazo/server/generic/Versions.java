/*
 * Fills a static map from ids to Version records and mirrors selected entries in public fields.
 * init registers each version under an id built by JSCommon.createId and reads JSCommon.config, so
 * the config must be set before it runs; get and values read the map afterwards.
 */
package jp.galtazo.server.generic;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.galtazo.JSCommon;

import net.minecraft.resources.ResourceLocation;

/**
 * Registry of the mod's content versions, keyed by id.
 * <p>
 * Some versions are only registered when experimental features are enabled in the config.
 */
public final class Versions {

    private Versions() {}

    public static Version ALL;
    public static Version VERSION_1;
    public static Version VERSION_2;
    public static Version VERSION_2_5;
    public static Version VERSION_3;
    public static Version VERSION_4;
    public static Version VERSION_4_5;
    public static Version VERSION_5;
    public static Version VERSION_5_5;
    public static Version VERSION_6;

    private static final Map<ResourceLocation, Version> REGISTRY = new HashMap<>();

    public static Map<ResourceLocation, Version> getREGISTRY() {
        return REGISTRY;
    }

    public static void init() {
        // ALL carries versionId -1.
        ALL = register("all", -1);
        VERSION_1 = register("1.0", 1);
        VERSION_2 = register("2.0", 2);
        VERSION_2_5 = register("2.5", 2.5f);
        VERSION_4 = register("4.0", 4);
        // When the flag is off, VERSION_3, VERSION_5 and VERSION_5_5 stay null.
        if (!JSCommon.config.experimentalFeatures) return;
        VERSION_3 = register("3.0", 3);
        VERSION_5 = register("5.0", 5);
        VERSION_5_5 = register("5.5", 5.5f);
    }

    private static Version register(final String path, final float version) {
        return register(JSCommon.createId(path), version);
    }

    public static Version register(final ResourceLocation path, final float version) {
        final Version data = new Version(version, path);
        // Registering an existing id replaces the earlier Version.
        REGISTRY.put(path, data);
        return data;
    }

    public static Version get(final String path) {
        return get(JSCommon.createId(path));
    }

    public static Version get(final ResourceLocation path) {
        // Null for an id that was never registered.
        return REGISTRY.get(path);
    }

    public static Collection<Version> values() {
        // Read-only view; later registrations still show through it.
        return Collections.unmodifiableCollection(REGISTRY.values());
    }


    public record Version(float versionId, ResourceLocation resourceLocation) {}
}
