// Stand-in for the travelers library: travelers.util.helper.PlatformHelper, written from the mod's calls (not the library's own code).
package travelers.util.helper;

import com.google.common.base.Supplier;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.LevelEvent;

import travelers.TravelersMain;

/**
 * Loader services for common code: loaded mods, the running server (remembered when its first
 * level loads, forgotten when its last one unloads) and one-off registrations.
 */
@EventBusSubscriber(modid = TravelersMain.MOD_ID, bus = EventBusSubscriber.Bus.GAME)
public class PlatformHelper {
    public static final Properties properties = new Properties();

    private static final Map<Registry<?>, Map<String, TravelersRegistry<?>>> REGISTRIES = new HashMap<>();

    /**
     * Same deferred registration as TravelersRegistry, for a single id.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Supplier<T> register(Registry<T> registry, ResourceLocation id, java.util.function.Supplier<? extends T> factory) {
        TravelersRegistry<T> travelersRegistry = (TravelersRegistry<T>) REGISTRIES
                .computeIfAbsent(registry, r -> new HashMap<>())
                .computeIfAbsent(id.getNamespace(), namespace -> new TravelersRegistry<>(registry, namespace));
        return travelersRegistry.register(id.getPath(), factory);
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level) {
            synchronized (properties) {
                if (properties.server != level.getServer()) {
                    properties.server = level.getServer();
                    properties.loadedLevels = 0;
                }
                properties.loadedLevels++;
            }
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            synchronized (properties) {
                if (properties.server == level.getServer() && --properties.loadedLevels <= 0) {
                    properties.server = null;
                    properties.loadedLevels = 0;
                }
            }
        }
    }

    public static class Properties {
        private volatile MinecraftServer server;
        private int loadedLevels;

        public boolean isModLoaded(String modId) {
            return ModList.get().isLoaded(modId);
        }

        /**
         * The server whose levels are loaded, or null when none is running.
         */
        public MinecraftServer getServer() {
            return this.server;
        }
    }
}
