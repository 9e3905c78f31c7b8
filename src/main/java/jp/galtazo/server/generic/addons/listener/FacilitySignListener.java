/*
 * Reload listener for the facility_signs/custom data folder. On each reload it calls unRegister on
 * every JSON-defined FacilitySignVariant and empties that list. It then parses each file into a
 * new variant and adds it to the list. When a server is running, it sends the whole list to every
 * online player.
 */
package jp.galtazo.server.generic.addons.listener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import jp.galtazo.JSConstants;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.generic.networking.obj.sync.FacilitySignOverrideSync;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public class FacilitySignListener extends SimpleJsonResourceReloadListener {
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public FacilitySignListener() {
        // Each JSON file under "facility_signs/custom" reaches apply's map, keyed by its
        // ResourceLocation.
        super(GSON, "facility_signs/custom");
    }

    protected void apply(@NotNull Map<ResourceLocation, JsonElement> resourceLocationJsonElementMap, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profilerFiller) {
        // unRegister runs on each old variant before the list is cleared, so variants from files
        // that were removed are also handled.
        FacilitySignVariants.getJSON_VARIANTS().forEach(FacilitySignVariants::unRegister);
        FacilitySignVariants.getJSON_VARIANTS().clear();
        for(Map.Entry<ResourceLocation, JsonElement> entry : resourceLocationJsonElementMap.entrySet()) {
            ResourceLocation id = entry.getKey();
            JsonObject json = entry.getValue().getAsJsonObject();
            try {
                FacilitySignVariants.FacilitySignVariant override = FacilitySignVariants.FacilitySignVariant.fromJson(json);
                // Files that fail to parse are skipped, so the list holds only the entries
                // fromJson accepted.
                FacilitySignVariants.getJSON_VARIANTS().add(override);
            }catch(Exception e) {
                JSConstants.LOG.error("==================================================");
                JSConstants.LOG.error("Failed to parse {}: {}", id, e.getMessage());
                // Logs the expected keys, name and location, next to the id of the file that
                // failed.
                JSConstants.LOG.error("Correct Format:\n" + "{\n" +
                        "\"name\": \"name\"\n" +
                        "\"location\": \"modid:name\"\n" +
                        "}");
                JSConstants.LOG.error("==================================================");
            }
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server, for example outside a game session, the list is rebuilt but not
        // sent.
        if(server != null) {
            for(ServerPlayer player : server.m_6846_().m_11314_()) {
                // Each online player gets a separate FacilitySignOverrideSync holding the whole
                // list.
                JSHelper.jsPlatform.sendToPlayer(player, new FacilitySignOverrideSync(FacilitySignVariants.getJSON_VARIANTS()));
            }
        }
    }

    @Override
    protected void m_5787_(@NotNull Map<ResourceLocation, JsonElement> map, @NotNull ResourceManager manager, @NotNull ProfilerFiller filler) {
        // Forwards the loaded map straight to apply.
        apply(map, manager, filler);
    }
}
