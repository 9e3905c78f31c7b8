/*
 * Connects the mod to NeoForge events. Game-bus handlers record the running server and force
 * vehicle chunks once it has started. They tick per-level power, tree queues and collision caches,
 * and add data reload listeners. They also clear client-side sign and animal state on level
 * unload, send paddock sign overrides to players who join, and add scientist villager trades. Two
 * nested classes on the mod bus run deferred common setup and register spawn placements, menu
 * types and egg attributes. JSPlatform.server is set while the server is starting and set back to
 * null while it is stopping.
 */
package jp.galtazo.server.event;

import collinvht.travelers.core.TravelersLib;
import collinvht.travelers.server.util.helper.TravelersPacketDistributor;

import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.JSPlatform;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.util.JSBlockCollisions;
import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.block.obj.group.WoodRegistries;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.egg.EggEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.generic.JSHelper;
import jp.galtazo.server.generic.VehicleData;
import jp.galtazo.server.generic.addons.listener.AnimalListener;
import jp.galtazo.server.generic.addons.listener.FacilitySignListener;
import jp.galtazo.server.generic.addons.listener.PaddockSignListener;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.networking.obj.sync.PaddockSignOverrideSync;
import jp.galtazo.server.generic.power.JSPowerManager;
import jp.galtazo.server.generic.villager.JSVillagerData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.BasicSpawnEgg;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.menu.JSMenuFactory;
import jp.galtazo.server.menu.JSMenuRegistrar;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.world.feature.obj.SchematicTreeQueue;
import jp.galtazo.server.world.terrablender.JSTerrablender;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber(modid = "galtazo")
public class JSModEvents {
    /**
     * Last value of the experimental-features setting that levelTick has seen. It starts false, so
     * if the setting is already on, the first tick clears the analyzer cache once.
     */
    private static boolean wasInExperimental = false;

    /*Common*/
    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        // Published for other code to read, and reset to null in onServerStopping, so it is only
        // non-null while a server is running.
        JSPlatform.server = event.getServer();
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Runs after every level exists, so each ServerLevel gets its own VehicleData and a call
        // to forceAllChunks.
        for (ServerLevel level : event.getServer().getAllLevels()) {
            var data = VehicleData.get(level);
            data.forceAllChunks(level);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Baked tree data is invalidated before the server reference is dropped, so nothing baked
        // carries over into the next world.
        SchematicTreeQueue.invalidateBakes();
        JSPlatform.server = null;
    }


    @SubscribeEvent
    public static void levelTick(LevelTickEvent.Post e){
        // The setting is read on every level tick. Cached analyzer results computed under the old
        // value are thrown away as soon as it changes. For example, if it flips from false to
        // true, the next tick clears the map and records true, and later ticks skip the clear.
        boolean isExperimental = JSCommon.config.gameplay.experimentalFeatures;
        if (wasInExperimental != isExperimental){
            GeneticAnalyzerMachineEntity.getResultPossibilityHashMap().clear();
            wasInExperimental = isExperimental;
        }

        // LevelTickEvent.Post also fires for client levels, so power, tree queues and the
        // collision cache are only touched for server levels.
        if(e.getLevel() instanceof ServerLevel serverLevel){
            JSPowerManager.tickLevel(serverLevel);
            SchematicTreeQueue.tick(serverLevel);
            // The collision chunk cache is cleared after each server level tick, so cached chunk
            // lookups never outlive one level's tick.
            JSBlockCollisions.clearChunkCache();
        }
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        // These listeners run on each datapack reload, in the order they are added here.
        event.addListener(new PaddockSignListener());
        event.addListener(new FacilitySignListener());
        event.addListener(new AnimalListener());
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            // Loads the power ticker's state when the level loads, before JSPowerManager.tickLevel
            // starts driving it from levelTick.
            JSPowerManager.getTicker(serverLevel).load(serverLevel);
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            // Drops trees still queued for the unloading level so the queue holds no reference to
            // it.
            SchematicTreeQueue.clear(serverLevel);
        }

        /* Purge our references to these objects on the client. */
        if (event.getLevel().isClientSide()) {
            PaddockSignVariants.getOVERRIDES().clear();
            // Each JSON facility sign variant is unregistered while the list still holds it, and
            // only then is the list cleared. Clearing first would leave those variants registered.
            FacilitySignVariants.getJSON_VARIANTS().forEach(FacilitySignVariants::unRegister);
            FacilitySignVariants.getJSON_VARIANTS().clear();
            // Each modifier is wiped before the list is emptied, so no modifier keeps state after
            // the client leaves the level.
            for (var modifier : JSAnimals.getMODIFIERS()) modifier.wipe();
            JSAnimals.getMODIFIERS().clear();
        }
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
    }

    @SubscribeEvent
    public static void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players get the packet. It carries the current overrides map, which
        // repopulates what the client cleared on its last level unload.
        if (event.getEntity() instanceof ServerPlayer player)
            TravelersPacketDistributor.sendToPlayer(player, new PaddockSignOverrideSync(PaddockSignVariants.getOVERRIDES()));
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Load event) {
        if (event.getLevel().isClientSide()) {}
    }

    /*Event Subscriptions*/
    @EventBusSubscriber(modid = "galtazo", bus = EventBusSubscriber.Bus.MOD)
    public static class SetupEvents {
    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers this block to the main thread after parallel setup, so the dispenser
        // behaviours, wood registries and villager data are set up on that thread.
        event.enqueueWork(() -> {
            GenderSpawnEgg.registerDispense();
            BasicSpawnEgg.registerDispense();
            WoodRegistries.initAll();
            // TerraBlender is only initialised when that mod is loaded, so its classes are not
            // touched otherwise.
            if (TravelersLib.get().handler().isModLoaded("terrablender")) {
                JSTerrablender.init();
                JSTerrablender.initRegion();
            }
            JSVillagerData.setup();
        });
    }
    }

    @SubscribeEvent
    public static void addTrades(VillagerTradesEvent event) {
        // Only the scientist profession gets these trades. The trades map is keyed by villager
        // level, 1 to 5.
        if (event.getType() == JSVillagerData.SCIENTIST_PROFESSION.get()) {
            var map = event.getTrades();
            var list = map.get(1);
            // Level 1 receives six offers for syringes and empty test tubes, paid with emeralds,
            // glass panes or glass bottles.
            list.addAll(JSHelper.createOfferList(JSHelper.createOffer(Items.EMERALD, 4, JSItems.SYRINGE.get(), 6, 12, 2, 0.09f),
                    JSHelper.createOffer(Items.GLASS_PANE, 7, JSItems.SYRINGE.get(), 5, 7, 2, 0.1f),
                    JSHelper.createOffer(Items.GLASS_BOTTLE, 3, JSItems.SYRINGE.get(), 4, 9, 2, 0.1f),
                    JSHelper.createOffer(Items.EMERALD, 6, JSItems.EMPTY_TEST_TUBE.get(), 4, 5, 2, 0.12f),
                    JSHelper.createOffer(Items.GLASS_PANE, 9, JSItems.EMPTY_TEST_TUBE.get(), 5, 7, 2, 0.08f),
                    JSHelper.createOffer(Items.GLASS_BOTTLE, 5, JSItems.EMPTY_TEST_TUBE.get(), 3, 4, 2, 0.07f)));
            list = map.get(2);
            // Levels 2 and 3 each get one emerald offer for every default gene's item, built from
            // the same arguments.
            for (JSGene defaultGene : JSGenetics.DEFAULT_GENES) {
                list.add(JSHelper.createOffer(Items.EMERALD, 7, JSGenetics.GENE_ITEMS.get(defaultGene).get(), 1, 12, 5, 0.09f));
            }
            list = map.get(3);
            for (JSGene defaultGene : JSGenetics.DEFAULT_GENES) {
                list.add(JSHelper.createOffer(Items.EMERALD, 7, JSGenetics.GENE_ITEMS.get(defaultGene).get(), 1, 12, 5, 0.09f));
            }
            list = map.get(4);
            // Level 4 receives three emerald offers, one each for the legacy, special and
            // chaos-effect cosmetic gene items.
            list.addAll(JSHelper.createOfferList(
                    JSHelper.createOffer(Items.EMERALD, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.LEGACY_COSMETIC).get(), 1, 2, 7, 0.1f),
                    JSHelper.createOffer(Items.EMERALD, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.SPECIAL_COSMETIC).get(), 1, 2, 7, 0.1f),
                    JSHelper.createOffer(Items.EMERALD, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.CHAOS_EFFECT_COSMETIC).get(), 1, 2, 7, 0.1f)));
            list = map.get(5);
            // Level 5 gets a quality offer for each extinct animal's coin. Null entries, animals
            // that are not extinct and animals without a coin are all skipped.
            for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
                if (animal == null) continue;
                if (!animal.getAnimalAttributes().getMiscProperties().isExtinct()) continue;
                var coinObj = animal.getItems().getCoin();
                if (coinObj != null) {
                    var coin = coinObj.get();
                    var stack = coin.getDefaultInstance();
                    list.add(JSHelper.createQualityOffer(stack, 2, 27));
                }
            }
        }
    }

    @EventBusSubscriber(modid = "galtazo", bus = EventBusSubscriber.Bus.MOD)
    public static class RegistrationEvents {
    @SubscribeEvent
    public static void registerPayloadHandlersEvent(final RegisterPayloadHandlersEvent event) {
    }

    /**
     * Registers this mod's {@link SpawnPlacementType} data.
     *
     * @param event the event fired during this mod's initialization.
     */
    @SubscribeEvent
    public static void registerSpawns(@NotNull final RegisterSpawnPlacementsEvent event) {
        // The raw JSAnimal type and the casts below let the generic entity and placement types
        // match the register signature.
        for (JSAnimal animal : JSAnimals.getAnimals()) {
            var animalAtt = animal.getAnimalAttributes().getMiscProperties();
            // Animals without a spawn predicate get no placement. The others use REPLACE, which
            // overrides any placement already registered for that entity type.
            if (animalAtt.getSpawnPredicate() == null) continue;
            event.register((EntityType) animal.getEntityType().get(), (SpawnPlacementType) animalAtt.getSpawnPlacementType(), animalAtt.getSpawnHeightMap(),
                    animalAtt.getSpawnPredicate(), RegisterSpawnPlacementsEvent.Operation.REPLACE);
        }
    }

    @SubscribeEvent
    public static void registerEvent(RegisterEvent registerEvent) {
        @SuppressWarnings("rawtypes")
        Registry registry = registerEvent.getRegistry();
        // RegisterEvent fires once per registry, so JSMenus.init only runs during the menu
        // registry's pass.
        if (registry == BuiltInRegistries.MENU) {
            JSMenus.init(new JSMenuRegistrar() {
                @Override
                public <T extends AbstractContainerMenu> Supplier<MenuType<T>> register(ResourceLocation id, JSMenuFactory<T> factory) {
                    // IMenuTypeExtension.create builds a menu type whose factory also receives the
                    // opening buffer data. The same instance is registered under id and returned
                    // by the supplier.
                    var type = IMenuTypeExtension.create(factory::create);
                    registerEvent.register(Registries.MENU, id, () -> type);
                    return () -> type;
                }
            });
        }
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The egg entity is given living-entity attributes at creation, which attaches an
        // attribute set to JSEntities.EGG.
        event.put(JSEntities.EGG.get(), EggEntity.createLivingAttributes().build());
    }
    }
}
