/*
 * Reload listener for the animal_modifiers data folder. On each reload it calls wipe on every
 * current JSAnimalModifier and empties the shared list. It then parses each JSON file into a new
 * modifier, adds it to the list and applies it at once. If a server is running, it finally sends
 * the full modifier list to every online player.
 */
package jp.galtazo.server.generic.addons.listener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.JSAnimalModifier;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.generic.networking.obj.sync.AnimalOverrideSync;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public class AnimalListener extends SimpleJsonResourceReloadListener {
    /**
     * Passed to the superclass, which parses the files with it; pretty printing affects only
     * output, not reading.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public AnimalListener() {
        // Each JSON file under "animal_modifiers" reaches apply's map, keyed by its
        // ResourceLocation.
        super(GSON, "animal_modifiers");
    }

    protected void apply(@NotNull Map<ResourceLocation, JsonElement> resourceLocationJsonElementMap, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profilerFiller) {
        // Wipe existing modifiers
        for(JSAnimalModifier modifier : JSAnimals.getMODIFIERS()) {
            modifier.wipe();
        }

        // Clearing comes after the wipe loop, so every old modifier gets its wipe call while it is
        // still in the list.
        JSAnimals.getMODIFIERS().clear();
        for(Map.Entry<ResourceLocation, JsonElement> entry : resourceLocationJsonElementMap.entrySet()) {
            ResourceLocation id = entry.getKey();
            JsonObject json = entry.getValue().getAsJsonObject();
            try {
                JSAnimalModifier override = JSAnimalModifier.fromJson(json);
                // The modifier is added before tryApply, so if tryApply throws, the error is
                // logged but the modifier stays in the list and is still synced.
                JSAnimals.getMODIFIERS().add(override);
                override.tryApply();
            }catch(Exception e) {
                JSConstants.LOG.error("==================================================");
                // Only the message is logged, with no stack trace; the entry is skipped and the
                // remaining entries are still processed.
                JSConstants.LOG.error("Failed to parse {}: {}", id, e.getMessage());
                JSConstants.LOG.error("==================================================");
            }
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // getCurrentServer returns null when no server is running, and then nothing is sent.
        if(server != null) {
            for(ServerPlayer player : server.m_6846_().m_11314_()) {
                // Each player gets a separate AnimalOverrideSync built from the same modifier
                // list.
                JSHelper.jsPlatform.sendToPlayer(player, new AnimalOverrideSync(JSAnimals.getMODIFIERS()));
            }
        }
    }

    @Override
    protected void m_5787_(@NotNull Map<ResourceLocation, JsonElement> map, @NotNull ResourceManager manager, @NotNull ProfilerFiller filler) {
        // Forwards the loaded map straight to apply.
        apply(map, manager, filler);
    }
}
