/*
 * Runs the mod's common startup and holds state shared across it. The seven game rules register
 * when the class is first loaded, since they are static field initializers, and init later runs in
 * a fixed order: the AzureLib JSON config is loaded into config first, then each subsystem's init
 * is called one after another. debugLog sends messages only when TravelersMain reports debugging.
 * createId builds ids in the mod's namespace and caches them.
 */
package jp.galtazo;

import java.util.concurrent.ConcurrentHashMap;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.networking.JSNetworking;
import jp.galtazo.server.generic.villager.JSVillagerData;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItemGroups;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.particle.JSParticles;
import jp.galtazo.server.recipe.JSRecipes;
import jp.galtazo.server.sound.JSSounds;
import jp.galtazo.server.world.JSWorld;

import mod.azure.azurelib.AzureLibMod;
import mod.azure.azurelib.common.config.format.ConfigFormats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;

import travelers.TravelersMain;
import travelers.util.TravelersUtil;

public class JSCommon {
    /**
     * A concurrent map, so createId can be called from more than one thread, and computeIfAbsent
     * builds each id at most once per successful key.
     */
    private static final ConcurrentHashMap<String, ResourceLocation> RL_CACHE = new ConcurrentHashMap<>();
    public static boolean isShiftKeyDown = false;

    /**
     * The boolean rules take their listed defaults: faster growth and always-on fences start off,
     * and the other four start on.
     */
    public static final GameRules.Key<GameRules.BooleanValue> FASTER_GROWTH = GameRules.register("jsFasterGrowth",
            GameRules.Category.MOBS, GameRules.BooleanValue.create(false));
    public static final GameRules.Key<GameRules.BooleanValue> CHICKEN_EGG_DROP = GameRules.register("jsDropEggs",
            GameRules.Category.MOBS, GameRules.BooleanValue.create(true));
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_METABOLISM = GameRules.register("jsMetabolism",
            GameRules.Category.UPDATES, GameRules.BooleanValue.create(true));
    public static final GameRules.Key<GameRules.BooleanValue> FEEDER_DISPENSE_DRAIN = GameRules.register("jsFeederDrain",
            GameRules.Category.DROPS, GameRules.BooleanValue.create(true));
    public static final GameRules.Key<GameRules.BooleanValue> PLANT_SPREADING = GameRules.register("jsPlantSpread",
            GameRules.Category.UPDATES, GameRules.BooleanValue.create(true));
    public static final GameRules.Key<GameRules.BooleanValue> FENCES_ALWAYS_ON = GameRules.register("jsFencesAlwaysOn",
            GameRules.Category.UPDATES, GameRules.BooleanValue.create(false));
    /**
     * Integer rule defaulting to 50 and bounded to 1 through 500; the change callback is empty, so
     * a new value takes effect only where code reads the rule.
     */
    public static final GameRules.Key<GameRules.IntegerValue> MACHINE_SPEED = GameRules.register("jsMachineSpeed",
            GameRules.Category.MOBS, GameRules.IntegerValue.create(50, 1, 500, (minecraftServer, integerValue) -> {}));
    /**
     * Stays null until init runs, so any code that reads it earlier sees null.
     */
    public static JSConfig config;

    public static void init() {
        TravelersUtil.disableModForGecko("galtazo");
        // Assigned before any subsystem init below is called, so those init methods can already
        // read JSCommon.config.
        config = AzureLibMod.registerConfig(JSConfig.class, ConfigFormats.json()).getConfigInstance();
        Versions.init();
        JSSounds.init();
        JSNetworking.init();
        JSEntities.init();
        JSRecipes.init();
        JSAnimals.init();
        JSBlocks.init();
        JSItems.init();
        JSBlockEntities.init();
        JSVariants.init();
        JSMenus.init();
        JSDataComponents.init();
        JSItemGroups.init();
        JSParticles.init();
        JSGenetics.init();
        JSVillagerData.init();
        JSWorld.init();
    }

    public static void debugLog(String message) {
        if (TravelersMain.isDebugging()) {
            // Even when debugging is on, SLF4J drops the message unless the logger's debug level
            // is enabled.
            JSConstants.LOG.debug(message);
        }
    }

    /**
     * The namespace is always "galtazo". If building the location throws, computeIfAbsent
     * caches nothing, so a bad id fails again on every call.
     */
    public static ResourceLocation createId(String id) {
        // Repeated calls with the same id return the one cached instance; for example, two calls
        // with "x" give the same object.
        return RL_CACHE.computeIfAbsent(id, (path) ->
                ResourceLocation.fromNamespaceAndPath("galtazo", path));
    }
}
