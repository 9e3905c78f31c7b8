/*
 * Wires the mod into NeoForge. The constructor runs shared initialization and adds the
 * data-generation listener to the mod bus. Two nested classes then subscribe by annotation: one on
 * the game bus for drops, level ticks, level and chunk loading, and villager trades, the other on
 * the mod bus for setup, network payloads, spawn placements, menu registration and entity
 * attributes. When a mod animal makes a kill, any drops its diet accepts are fed to it or its herd
 * and removed from the drops. Collision-handler state is ticked every level tick and cleared for
 * each level or chunk as it unloads.
 */
package jp.galtazo.neo;

import com.google.common.base.Supplier;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.neo.data.GatherData;
import jp.galtazo.neo.server.JSNeoMenus;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSHerdModule;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.egg.EggEntity;
import jp.galtazo.server.generic.JSCollisionHandler;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.networking.JSNetworking;
import jp.galtazo.server.generic.power.JSPowerManager;
import jp.galtazo.server.generic.villager.JSVillagerData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.BasicSpawnEgg;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.world.terrablender.JSTerrablender;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jetbrains.annotations.NotNull;

import travelers.server.packet.TravelersPackets;
import travelers.util.helper.PlatformHelper;

@Mod("galtazo")
public class JSMod {
    public JSMod(IEventBus eventBus, ModContainer container) {
        // Runs before any listener is attached, so the data-generation hook below is added only
        // after shared initialization has finished.
        JSCommon.init();

        // The event type comes from the parameter of GatherData.gatherData, and the listener goes
        // on the mod bus passed to the constructor, not on the game bus.
        eventBus.addListener(GatherData::gatherData);
    }

    /**
     * Handlers in this class receive game-bus events, which fire while levels are running.
     */
    @EventBusSubscriber(modid = "galtazo", bus = EventBusSubscriber.Bus.GAME)
    public static class GameEvents {
        @SubscribeEvent
        public static void onLivingDrops(LivingDropsEvent event) {
            DamageSource source = event.getSource();
            // Only kills credited to a mod animal filter drops. removeIf calls isFoodItem once per
            // drop, and that call also feeds the item, so each edible drop is eaten and then
            // removed.
            if (source.getEntity() instanceof JSAnimalBase base)
                event.getDrops().removeIf(itemEntity -> isFoodItem(base, event.getEntity(), itemEntity.getItem()));

            // These branches run after the removal step, so the added item is never checked
            // against the killer's diet. The chain is exclusive, so at most one extra item is
            // added per death.
            if (event.getEntity() instanceof Spider) {
                ItemStack spiderEgg = new ItemStack(JSItems.SPIDER_EGG.get());
                ItemEntity entity = new ItemEntity(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), spiderEgg);
                event.getDrops().add(entity);
            } else if (event.getEntity() instanceof AbstractFish) {
                ItemStack fishEgg = new ItemStack(JSItems.FISH_EGG.get());
                ItemEntity entity = new ItemEntity(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), fishEgg);
                event.getDrops().add(entity);
            } else if (event.getEntity() instanceof Squid) {
                ItemStack squid = new ItemStack(JSItems.SQUID.get());
                ItemEntity entity = new ItemEntity(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), squid);
                event.getDrops().add(entity);
            }
        }

        /**
         * Returns the diet check unchanged, and when it passes, feeds the same stack to the right
         * animals as a side effect. Distances are measured from the dead entity, not the killer,
         * so a follower 10 blocks from the corpse eats while one 13 blocks away does not.
         */
        private static boolean isFoodItem(JSAnimalBase base, LivingEntity entity, ItemStack stack) {
            boolean ateItem = base.getModules().getMetabolismModule().getDiet().canEatItem(stack);

            if (ateItem) {
                JSHerdModule herdModule = base.getModules().getHerdModule();

                if (herdModule.isFollower() || herdModule.isLeader()) {
                    // A leader feeds its own followers in range and then itself.
                    if (herdModule.isLeader()) {
                        for (JSAnimalBase follower : herdModule.getFollowers()) {
                            if (follower.distanceTo(entity) < 12.5)
                                follower.getModules().getMetabolismModule().eatItem(stack);
                        }
                        base.getModules().getMetabolismModule().eatItem(stack);
                    } else {
                        // A follower hands feeding to its true leader, so the whole herd in range
                        // and the true leader eat. The killer eats only if it is in that follower
                        // list and in range.
                        JSAnimalBase trueLeader = herdModule.getTrueLeader();
                        for (JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
                            if (follower.distanceTo(entity) < 12.5)
                                follower.getModules().getMetabolismModule().eatItem(stack);
                        }
                        trueLeader.getModules().getMetabolismModule().eatItem(stack);
                    }
                } else base.getModules().getMetabolismModule().eatItem(stack);
            }
            return ateItem;
        }

        @SubscribeEvent
        public static void levelTick(LevelTickEvent.Post e) {
            // Power ticking runs only on server levels, but collision ticking runs for every
            // level, client levels included. The Post phase means both run after the level's own
            // tick.
            if (e.getLevel() instanceof ServerLevel serverLevel)
                JSPowerManager.tickLevel(serverLevel);
            JSCollisionHandler.tick(e.getLevel());
        }

        @SuppressWarnings("UnstableApiUsage")
        @SubscribeEvent
        public static void onLevelLoad(LevelEvent.Load event) {
            if (event.getLevel() instanceof ServerLevel level) {
                // Restores the power ticker's state for a server level as soon as the level loads.
                JSPowerManager.getTicker(level).load(level);
            }
        }

        @SuppressWarnings("UnstableApiUsage")
        @SubscribeEvent
        public static void onLevelUnload(LevelEvent.Unload event) {
            // Drops all collision state kept for the level, so nothing stays tied to an unloaded
            // level.
            JSCollisionHandler.clearLevel((Level) event.getLevel());
        }

        @SuppressWarnings("UnstableApiUsage")
        @SubscribeEvent
        public static void onChunkUnload(ChunkEvent.Unload event) {
            // Clears only the collision entries for the unloaded chunk's position; the rest of the
            // level keeps its state.
            JSCollisionHandler.clearChunk((Level) event.getLevel(), event.getChunk().getPos());
        }

        @SubscribeEvent
        public static void addTrades(@NotNull VillagerTradesEvent event) {
            // Only the scientist profession gets these trades. The map keys are villager levels 1
            // to 5.
            if (event.getType() == JSVillagerData.SCIENTIST_PROFESSION.get()) {
                Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

                // Level 1 sells syringes and empty test tubes, each for emeralds, glass panes or
                // glass bottles.
                trades.get(1).addAll(
                        createOfferList(
                                createOffer(Items.EMERALD, 4, JSItems.SYRINGE.get(), 6, 12, 2, 0.09F),
                                createOffer(Items.GLASS_PANE, 7, JSItems.SYRINGE.get(), 5, 7, 2, 0.1F),
                                createOffer(Items.GLASS_BOTTLE, 3, JSItems.SYRINGE.get(), 4, 9, 2, 0.1F),

                                createOffer(Items.EMERALD, 6, JSItems.EMPTY_TEST_TUBE.get(), 4, 5, 2, 0.12F),
                                createOffer(Items.GLASS_PANE, 9, JSItems.EMPTY_TEST_TUBE.get(), 5, 7, 2, 0.08F),
                                createOffer(Items.GLASS_BOTTLE, 5, JSItems.EMPTY_TEST_TUBE.get(), 3, 4, 2, 0.07F)
                        )
                );


                // Levels 2 and 3 each get one emerald offer per default gene item, with the same
                // terms, so every default gene can be bought at both levels.
                List<VillagerTrades.ItemListing> list = trades.get(2);
                for (JSGene defaultGene : JSGenetics.DEFAULT_GENES)
                    list.add(createOffer(Items.EMERALD, 7, JSGenetics.GENE_ITEMS.get(defaultGene).get(), 1, 12, 5, 0.09F));

                list = trades.get(3);
                for (JSGene defaultGene : JSGenetics.DEFAULT_GENES)
                    list.add(createOffer(Items.EMERALD, 7, JSGenetics.GENE_ITEMS.get(defaultGene).get(), 1, 12, 5, 0.09F));

                // Level 4 sells the three cosmetic gene items, with a base price of 12 emeralds
                // and a maximum stock of 2.
                trades.get(4).addAll(
                        createOfferList(
                                createOffer(Items.EMERALD, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.LEGACY_COSMETIC).get(), 1, 2, 7, 0.1F),
                                createOffer(Items.EMERALD, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.SPECIAL_COSMETIC).get(), 1, 2, 7, 0.1F),
                                createOffer(Items.EMERALD, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.CHAOS_EFFECT_COSMETIC).get(), 1, 2, 7, 0.1F)
                        )
                );

                // Level 5 offers a coin for each extinct animal. Null entries and animals without
                // a coin are skipped.
                list = trades.get(5);
                for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
                    if (animal != null && animal.getAnimalAttributes().getMiscProperties().isExtinct()) {
                        Supplier<Item> coin = animal.getItems().getCoin();
                        if (coin != null) {
                            ItemStack stack = coin.get().getDefaultInstance();
                            list.add(createQualityOffer(stack, 2, 27));
                        }
                    }
                }
            }
        }

        /**
         * List.of rejects null elements. The copy into an ArrayList gives the mutable collection
         * that addAll reads.
         */
        private static Collection<? extends VillagerTrades.ItemListing> createOfferList(VillagerTrades.ItemListing... items) {
            return new ArrayList<>(List.of(items));
        }

        /**
         * The random rolls happen each time the listing creates an offer, not once. For (EMERALD,
         * 4, syringe, 6, 12) the cost is nextInt(4, 8), which gives 4 to 7. The count is
         * nextInt(1, 6), which gives 1 to 5. The stock is nextInt(6, 12), which gives 6 to 11. A
         * sellCount or maxStock of 1 or less gives exactly 1. itemCost must be at least 1, because
         * nextInt needs the origin below the bound.
         */
        private static VillagerTrades.ItemListing createOffer(Item currencyItem, int itemCost, Item itemToSell, int sellCount, int maxStock, int xp, float multiplier) {
            return (entity, randomSource) -> new MerchantOffer(
                    new ItemCost(currencyItem, randomSource.nextInt(itemCost, itemCost * 2)),
                    new ItemStack(itemToSell, sellCount > 1 ? randomSource.nextInt(1, sellCount) : 1),
                    maxStock > 1 ? randomSource.nextInt(Math.max(1, maxStock / 2), maxStock) : 1,
                    xp,
                    multiplier);
        }

        /**
         * With start 2 and maxQuality 27, the base quality rolls 2 to 26. The price is 23 to 45
         * emeralds. nextInt(1, 2) always gives a stock of 1. The gene data is read from the copied
         * stack and written back into that copy before it is sold.
         */
        private static VillagerTrades.ItemListing createQualityOffer(ItemStack stack, int start, int maxQuality) {
            return (entity, randomSource) -> {
                // Each offer reads and writes its own copy of the stack.
                ItemStack offerStack = stack.copy();
                JSGeneData data = JSGeneUtil.readFromStack(offerStack);
                data.setBaseQuality(randomSource.nextInt(start, maxQuality));
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, randomSource.nextInt(23, 46)),
                        JSGeneUtil.writeToStack(offerStack, data),
                        randomSource.nextInt(1, 2),
                        10,
                        0.7F
                );
            };
        }
    }

    /**
     * Handlers in this class receive mod-bus lifecycle and registration events.
     */
    @EventBusSubscriber(modid = "galtazo", bus = EventBusSubscriber.Bus.MOD)
    public static class ModEvents {

        @SubscribeEvent
        public static void commonSetup(FMLCommonSetupEvent event) {
            // enqueueWork runs the block inside the setup event's queued work, apart from the
            // parallel setup phase.
            event.enqueueWork(() -> {
                // Adds dispenser behavior for both spawn-egg kinds.
                GenderSpawnEgg.registerDispense();
                BasicSpawnEgg.registerDispense();

                JSBlocks.ARAUCARIOXYLON.init();
                JSBlocks.GORDONPTERIS.init();
                JSBlocks.LEPIDODENDRON.init();
                JSBlocks.SPINIFRUCTUS.init();
                JSBlocks.BRACHYPHYLLUM.init();
                JSBlocks.CHEIROLEPIDIAN.init();
                JSBlocks.DOG_WOOD.init();
                JSBlocks.SAHNIOXYLON.init();
                JSBlocks.REDWOOD.init();

                // The TerraBlender hooks run only when that mod is present, and init runs before
                // initRegion.
                if (PlatformHelper.properties.isModLoaded("terrablender")) {
                    JSTerrablender.init();
                    JSTerrablender.initRegion();
                }

                JSVillagerData.setup();
            });
        }

        @SubscribeEvent
        public static void registerPayloadHandlersEvent(RegisterPayloadHandlersEvent event) {
            // Every packet is registered under payload version "1".
            final PayloadRegistrar registrar = event.registrar("1");
            for (TravelersPackets.TravelerPacket travelerPacket : JSNetworking.PACKET_HOLDER) {
                // Each packet is registered for both directions. The first handler runs on the
                // client and the second on the server, and both ignore the payload context.
                registrar.commonBidirectional(travelerPacket.type(), travelerPacket.reader(),
                        new DirectionalPayloadHandler((packetPayload, iPayloadContext) -> travelerPacket.packetsHandler().clientPacket(packetPayload),
                                (packetPayload, iPayloadContext) -> travelerPacket.packetsHandler().serverPacket(packetPayload)));
            }
        }

        @SubscribeEvent
        public static void registerSpawns(@NotNull RegisterSpawnPlacementsEvent event) {
            // Only animals with a spawn predicate get a placement. REPLACE overrides any placement
            // already registered for that entity type.
            for (JSAnimal animal : JSAnimals.getAnimals()) {
                JSMiscProperties miscProperties = animal.getAnimalAttributes().getMiscProperties();

                if (miscProperties.getSpawnPredicate() != null) {
                    event.register((EntityType) animal.getEntityType().get(), miscProperties.getSpawnPlacementType(), miscProperties.getSpawnHeightMap(), miscProperties.getSpawnPredicate(), RegisterSpawnPlacementsEvent.Operation.REPLACE);
                }
            }
        }

        @SubscribeEvent
        public static void registerEvent(RegisterEvent registerEvent) {
            Registry<?> registry = registerEvent.getRegistry();

            // RegisterEvent fires once per registry, so menus are registered only when the menu
            // registry's turn comes.
            if (registry == BuiltInRegistries.MENU)
                JSNeoMenus.init(registerEvent);
        }

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Gives the egg entity its living attributes. These must be present before the entity
            // can be created.
            event.put(JSEntities.EGG.get(), EggEntity.createLivingAttributes().build());
        }
    }
}
