/*
 * Checks the JSON config round trip through AzureLib. Booting the mod leaves config/galtazo.json,
 * whose theme and experimentalFeatures match JSCommon.config. Deleting the file and registering
 * JSConfig again writes the five defaults, and a hand-written partial file is read with the
 * missing keys kept at their defaults. The file's text is saved first and written back in the
 * finally block, so the rest of the run sees the same config.
 */
package jp.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import mod.azure.azurelib.AzureLibMod;
import mod.azure.azurelib.common.config.format.ConfigFormats;

import org.junit.jupiter.api.Test;

/** config/galtazo.json: written with the defaults on a first start, read back on later starts. */
class JSConfigTest {

    @Test
    void firstStartWritesDefaultsAndLaterStartsReadTheFile() throws Exception {
        StandInHost.boot();
        Path file = Path.of("config", "galtazo.json");
        assertTrue(Files.exists(file), "boot writes or reads the config file");
        // What the mod read at start is what the file holds.
        JsonObject atBoot = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // The theme is stored by its serialized name, so the file holds a string, compared through
        // getSerializedName.
        assertEquals(JSCommon.config.theme.getSerializedName(), atBoot.get("theme").getAsString());
        assertEquals(JSCommon.config.experimentalFeatures, atBoot.get("experimentalFeatures").getAsBoolean());

        String saved = Files.readString(file);
        try {
            Files.delete(file);
            // With the file gone, registering again writes a fresh file from the field defaults,
            // and the returned instance is checked against it.
            JSConfig fresh = AzureLibMod.registerConfig(JSConfig.class, ConfigFormats.json()).getConfigInstance();
            assertSame(JSTheme.DEFAULT, fresh.theme);
            JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            assertEquals("default", written.get("theme").getAsString());
            for (String key : new String[] {"visibleFeedback", "rotateHeadWithVehicle", "aggressiveAnimals", "experimentalFeatures"})
                assertFalse(written.get(key).getAsBoolean(), key);
            // Five keys: theme plus the four booleans above.
            assertEquals(5, written.size());

            // A player's edits: keys left out keep their defaults.
            Files.writeString(file, "{\"theme\": \"jp\", \"aggressiveAnimals\": true}");
            // Only theme and aggressiveAnimals are in the file, so visibleFeedback comes back as
            // its default, false.
            JSConfig edited = AzureLibMod.registerConfig(JSConfig.class, ConfigFormats.json()).getConfigInstance();
            assertSame(JSTheme.JP, edited.theme);
            assertEquals(0x6A827F, edited.theme.getColor());
            assertTrue(edited.aggressiveAnimals);
            assertFalse(edited.visibleFeedback);
        } finally {
            Files.writeString(file, saved);
        }
    }
}
