/*
 * Handles Forge game-bus events for the mod. It keeps the running server in JSPlatform from start
 * until stop, and forces vehicle chunks once every level exists. For server levels it ticks the
 * power and schematic-tree queues at the end of each tick. It registers data reload listeners and,
 * when a level whose m_5776_ is true unloads, clears the sign variants and animal modifiers they
 * hold. It also syncs paddock sign overrides to joining players, turns villagers that claim the
 * scientist site into scientists, and adds scientist trades.
 */
package jp.galtazo.server.event;

import collinvht.travelers.server.util.helper.TravelersPacketDistributor;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.JSPlatform;
import jp.galtazo.server.animal.JSAnimalModifier;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.util.JSBlockCollisions;
import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;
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
import jp.galtazo.server.world.feature.obj.SchematicTreeQueue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galtazo")
public class JSForgeBusEvents {

    /**
     * Last seen value of the experimental-features flag, shared by all levels. It starts false, so
     * if the config starts true, the first server-level tick clears the analyzer result map once.
     */
    private static boolean wasInExperimental = false;

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event){
        // Kept statically so other code can reach the server; onServerStopping sets it back to
        // null.
        JSPlatform.server = event.getServer();
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event){
        // Runs after start so every level exists; each level's saved VehicleData forces its own
        // chunks.
        for (ServerLevel level : event.getServer().m_129785_()){
            VehicleData.get(level).forceAllChunks(level);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event){
        // Bakes are invalidated before the server reference is released.
        SchematicTreeQueue.invalidateBakes();
        JSPlatform.server = null;
    }

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent e) {
        // Only the END phase does work, so each level runs this once per tick rather than twice.
        if (e.phase != TickEvent.Phase.END) {
            return;
        }
        boolean isExperimental = JSCommon.config.gameplay.experimentalFeatures;
        // The flag is updated only when it differs from the config, so the map is cleared once per
        // toggle rather than every tick. Whichever server level ticks first after a toggle does
        // the clearing.
        if(e.level instanceof ServerLevel && wasInExperimental != isExperimental){
            GeneticAnalyzerMachineEntity.getResultPossibilityHashMap().clear();
            wasInExperimental = isExperimental;
        }
        if (e.level instanceof ServerLevel serverLevel){
            JSPowerManager.tickLevel(serverLevel);
            SchematicTreeQueue.tick(serverLevel);
            // The collision chunk cache is emptied after each server level's tick, so entries
            // never carry over from one level's tick to the next.
            JSBlockCollisions.clearChunkCache();
        }
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new PaddockSignListener());
        event.addListener(new FacilitySignListener());
        event.addListener(new AnimalListener());
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            JSPowerManager.getTicker(serverLevel).load(serverLevel);
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if(event.getLevel() instanceof ServerLevel serverLevel){
            // A server level drops its pending schematic tree work when unloaded.
            SchematicTreeQueue.clear(serverLevel);
        }
        // Facility variants are unregistered one by one before the list is cleared, because
        // clearing first would lose the references needed to unregister them. Likewise each
        // modifier is wiped before the modifier list is emptied, so the next load starts from
        // nothing.
        if (event.getLevel().m_5776_()) {
            PaddockSignVariants.getOVERRIDES().clear();
            FacilitySignVariants.getJSON_VARIANTS().forEach(FacilitySignVariants::unRegister);
            FacilitySignVariants.getJSON_VARIANTS().clear();
            for (JSAnimalModifier modifier : JSAnimals.getMODIFIERS()) {
                modifier.wipe();
            }
            JSAnimals.getMODIFIERS().clear();
        }
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
    }

    // Turns a jobless villager into a scientist once it has claimed a scientist job site.
     @SubscribeEvent
     public static void promoteClaimedScientistJob(LivingEvent.LivingTickEvent event) {
         if (event.getEntity() instanceof Villager villager) {
             // This runs on every living tick, so the cheap side and profession checks come first.
             // The memory and POI lookups only happen for villagers that pass them.
             if (!villager.m_9236_().m_5776_() && villager.m_7141_().m_35571_() == VillagerProfession.f_35585_) {
                 ServerLevel level = (ServerLevel) villager.m_9236_();
                 Brain<Villager> brain = villager.m_6274_();
                 brain.m_21952_(MemoryModuleType.f_26361_).ifPresent((potential) -> { // if a potential job site exists
                     if (!potential.m_122640_().equals(level.m_46472_())) { // dont bother if in a different dimension
                         return;
                     }
                     // look up the poi at the potential job site position
                     level.m_8904_().m_27177_(potential.m_122646_()).filter((poi) -> {
                         // A POI of any other type, or no POI at that position, leaves both
                         // memories and the profession untouched.
                         return poi.m_203565_(JSVillagerData.SCIENTIST_POI_KEY); //See if the poi they've tried claiming really is the scientist job poi
                     }).ifPresent((poi -> {
                         brain.m_21936_(MemoryModuleType.f_26361_); // remove the potential job site.
                         brain.m_21879_(MemoryModuleType.f_26360_, potential); // store it as the claimed job site
                         // switch the profession to scientist and refresh the brain
                         villager.m_34375_(villager.m_7141_().m_35565_(JSVillagerData.SCIENTIST_PROFESSION.get()));
                         villager.m_35483_(level);
                         level.m_7605_(villager, (byte)14);
                     }));
                 });
             }
         }
     }

    @SubscribeEvent
    public static void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sends the whole current override map, even when empty, so the joining player holds
            // the same paddock sign overrides as the server.
            TravelersPacketDistributor.sendToPlayer(player, new PaddockSignOverrideSync(PaddockSignVariants.getOVERRIDES()));
        }
    }

    @SubscribeEvent
    public static void addTrades(VillagerTradesEvent event) {
        // Only the scientist profession gets these trades. The lists from trades.get(n) are
        // changed in place, so this relies on the event map holding a list for each level 1 to 5.
        if (event.getType() == JSVillagerData.SCIENTIST_PROFESSION.get()) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            List<VillagerTrades.ItemListing> level1 = trades.get(1);
            // Level 1 gets six offers: three for syringes and three for empty test tubes, each
            // group using the same three input items in the same order.
            level1.addAll(JSHelper.createOfferList(
                    JSHelper.createOffer(Items.f_42616_, 4, JSItems.SYRINGE.get(),6, 12, 2, 0.09f),
                    JSHelper.createOffer(Items.f_42027_, 7, JSItems.SYRINGE.get(),5, 7, 2, 0.10f),
                    JSHelper.createOffer(Items.f_42590_, 3, JSItems.SYRINGE.get(),4, 9, 2, 0.10f),
                    JSHelper.createOffer(Items.f_42616_, 6, JSItems.EMPTY_TEST_TUBE.get(),4, 5, 2, 0.12f),
                    JSHelper.createOffer(Items.f_42027_, 9, JSItems.EMPTY_TEST_TUBE.get(),5, 7, 2, 0.08f),
                    JSHelper.createOffer(Items.f_42590_, 5, JSItems.EMPTY_TEST_TUBE.get(),3, 4, 2, 0.07f)
            ));

            List<VillagerTrades.ItemListing> level2 = trades.get(2);
            // One offer per default gene, so this list grows with DEFAULT_GENES; level 3 below
            // adds the same offers again.
            for (JSGene gene : JSGenetics.DEFAULT_GENES) {
                level2.add(JSHelper.createOffer(Items.f_42616_, 7, JSGenetics.GENE_ITEMS.get(gene).get(),1, 12, 5, 0.09f));
            }

            List<VillagerTrades.ItemListing> level3 = trades.get(3);
            for (JSGene gene : JSGenetics.DEFAULT_GENES) {
                level3.add(JSHelper.createOffer(Items.f_42616_, 7, JSGenetics.GENE_ITEMS.get(gene).get(),1, 12, 5, 0.09f));
            }

            List<VillagerTrades.ItemListing> level4 = trades.get(4);
            // Level 4 offers the three cosmetic gene items, all with identical arguments.
            level4.addAll(JSHelper.createOfferList(
                    JSHelper.createOffer(Items.f_42616_, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.LEGACY_COSMETIC).get(),1, 2, 7, 0.1f),
                    JSHelper.createOffer(Items.f_42616_, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.SPECIAL_COSMETIC).get(),1, 2, 7, 0.1f),
                    JSHelper.createOffer(Items.f_42616_, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.CHAOS_EFFECT_COSMETIC).get(),1, 2, 7, 0.1f)
            ));

            List<VillagerTrades.ItemListing> level5 = trades.get(5);
            // Each extinct animal with a coin supplier adds one quality offer. Null animals and
            // animals without a coin are skipped, so with none extinct, level 5 gains nothing
            // here.
            for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
                if (animal == null) continue;
                if (animal.getAnimalAttributes().getMiscProperties().isExtinct()) {
                    Supplier<Item> coin = animal.getItems().getCoin();
                    if (coin != null) {
                        ItemStack stack = coin.get().m_7968_();
                        level5.add(JSHelper.createQualityOffer(stack,2, 27));
                    }
                }
            }
        }
    }
}
