/*
 * Checks the content-version registry and the species it gates, first under the default config and
 * then with experimental features switched on and Versions.init run again. The second test
 * snapshots both the registry map and every public field of Versions before changing them, and
 * restores both in a finally block. Without that restore, tests sharing the JVM would see the
 * larger experimental registry. The first test asserts the default config up front, so it still
 * holds whichever order the two tests run in.
 */
package jp.galtazo.server.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import jp.galtazo.JSCommon;
import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Content versions and the species that only exist with experimental features (and debugging). */
class VersionsTest {
    @BeforeAll
    static void boot() {
        // Runs once before either test, so the registry, the config and the JSAnimals fields are
        // all populated before they are read.
        StandInHost.boot();
    }

    /** With the default config the released versions are listed and gated species are absent. */
    @Test
    void defaultStartShowsReleasedContentOnly() {
        // Fails early with a clear message if the default config was changed, instead of failing
        // on the registry contents that follow.
        assertFalse(JSCommon.config.experimentalFeatures, "this test needs the default config");
        assertEquals(Set.of("all", "1.0", "2.0", "2.5", "4.0"),
                Versions.getREGISTRY().keySet().stream().map(ResourceLocation::getPath).collect(Collectors.toSet()));
        assertSame(Versions.VERSION_4, Versions.get("4.0"));
        assertNull(Versions.get("5.0"));
        // Null here, while the second test shows the field set once experimental features are on
        // and init has run again.
        assertNull(Versions.VERSION_3);

        assertNull(JSAnimals.SEGISAURUS);
        assertNull(JSAnimals.BANANOGMIUS);
        assertNull(JSAnimals.CARCHARODONTOSAURUS);
        assertNull(JSAnimals.INDOMINUS);
        assertNotNull(JSAnimals.GUAPOTE);
    }

    /** Experimental features add versions 3.0, 5.0 and 5.5; registering an id again replaces it. */
    @Test
    void experimentalFeaturesAddVersions() throws Exception {
        // A copy, because the finally block clears the live map that getREGISTRY returns and
        // refills it from this snapshot.
        Map<ResourceLocation, Versions.Version> saved = new HashMap<>(Versions.getREGISTRY());
        Map<String, Object> savedFields = new HashMap<>();
        // field.get(null) reads static values; they are keyed by name so the loop in finally can
        // write each one back.
        for (var field : Versions.class.getFields())
            savedFields.put(field.getName(), field.get(null));
        boolean experimental = JSCommon.config.experimentalFeatures;
        try {
            JSCommon.config.experimentalFeatures = true;
            Versions.init();
            // Eight entries: the five default ids plus 3.0, 5.0 and 5.5.
            assertEquals(8, Versions.values().size());
            assertEquals(5.5f, Versions.get("5.5").versionId());
            assertSame(Versions.VERSION_3, Versions.get(JSCommon.createId("3.0")));
            assertNull(Versions.VERSION_6);

            // Registering 3.0 again with 3.1f leaves the count at 8, so the new Version takes the
            // id's place instead of being added beside it.
            Versions.Version replaced = Versions.register(JSCommon.createId("3.0"), 3.1f);
            assertEquals(8, Versions.values().size());
            assertSame(replaced, Versions.get("3.0"));
        } finally {
            JSCommon.config.experimentalFeatures = experimental;
            Versions.getREGISTRY().clear();
            Versions.getREGISTRY().putAll(saved);
            // Writes every field back, so that VERSION_3 and the other fields return to their
            // values under the default config.
            for (var field : Versions.class.getFields())
                field.set(null, savedFields.get(field.getName()));
        }
    }
}
