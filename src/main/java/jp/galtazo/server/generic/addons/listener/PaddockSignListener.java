/*
 * Reload listener for the paddock_signs/custom data folder. On each reload it clears the
 * PaddockSignVariants override list and turns each file into a PaddockSignOverride using fromJson.
 * When a server is running, it then sends the whole list to every online player. A bad file is
 * logged with the expected name, location and color_index keys, and then skipped.
 */
package jp.galtazo.server.generic.addons.listener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import jp.galtazo.JSConstants;
import jp.galtazo.server.entity.obj.sign.PaddockSignOverride;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.generic.networking.obj.sync.PaddockSignOverrideSync;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public class PaddockSignListener extends SimpleJsonResourceReloadListener {
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public PaddockSignListener() {
        // Each JSON file under "paddock_signs/custom" reaches apply's map, keyed by its
        // ResourceLocation.
        super(GSON, "paddock_signs/custom");
    }

    protected void apply(@NotNull Map<ResourceLocation, JsonElement> resourceLocationJsonElementMap, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profilerFiller) {
        // The list is rebuilt from scratch, so overrides from files that are no longer present
        // disappear on reload.
        PaddockSignVariants.getOVERRIDES().clear();
        for(Map.Entry<ResourceLocation, JsonElement> entry : resourceLocationJsonElementMap.entrySet()) {
            ResourceLocation id = entry.getKey();
            try {
                // getAsJsonObject is inside the try, so a file whose top level is not an object is
                // logged and skipped like any other bad entry.
                JsonObject json = entry.getValue().getAsJsonObject();
                PaddockSignOverride override = PaddockSignOverride.fromJson(json);
                PaddockSignVariants.getOVERRIDES().add(override);
            }catch(Exception e) {
                JSConstants.LOG.error("==================================================");
                JSConstants.LOG.error("Failed to parse {}: {}", id, e.getMessage());
                // The printed template lists all three keys that fromJson reads.
                JSConstants.LOG.error("Correct Format:\n" + "{\n" +
                        "\"name\": \"name\"\n" +
                        "\"location\": \"modid:name\"\n" +
                        "\"color_index\": 0-6\n" +
                        "}");
                JSConstants.LOG.error("==================================================");
            }

        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server, the list is rebuilt but not sent.
        if(server != null) {
            for(ServerPlayer player : server.m_6846_().m_11314_()) {
                // Each online player gets a separate PaddockSignOverrideSync holding the whole
                // list.
                JSHelper.jsPlatform.sendToPlayer(player, new PaddockSignOverrideSync(PaddockSignVariants.getOVERRIDES()));
            }
        }
    }

    @Override
    protected void m_5787_(@NotNull Map<ResourceLocation, JsonElement> map, @NotNull ResourceManager manager, @NotNull ProfilerFiller filler) {
        // Forwards the loaded map straight to apply.
        apply(map, manager, filler);
    }
}
