/*
 * Common mod entry point that hooks data generation onto the mod event bus, registers the mod with
 * the library, and then initialises each content registry in a fixed sequence. Config is loaded
 * before any registry, and mob categories are set up before sounds, animals and entities. Biome
 * modifier serializers are the one registry here attached to the mod event bus in this
 * constructor.
 */
package jp.galtazo.loader;

import collinvht.travelers.core.TravelersLib;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.datagen.GatherData;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.addons.JSExpansionPackLoader;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.networking.JSNetworking;
import jp.galtazo.server.generic.villager.JSVillagerData;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItemGroups;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.particle.JSParticles;
import jp.galtazo.server.recipe.JSRecipes;
import jp.galtazo.server.sound.JSSounds;
import jp.galtazo.server.world.JSBiomeModifiers;
import jp.galtazo.server.world.JSWorld;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod("galtazo")
public class NeoForgeEntry {
    public NeoForgeEntry(IEventBus modEventBus) {

        // GatherData runs when the mod bus fires the data-gathering event, which happens only
        // during data generation runs.
        modEventBus.addListener(GatherData::gatherData);

        TravelersLib.enableDebugMode();
        TravelersLib.registerMod("galtazo");

        JSCommon.initConfig();
        JSMobCategories.init();
        Versions.init();
        JSSounds.init();
        JSAnimals.init();
        JSExpansionPackLoader.init();
        JSNetworking.init();
        JSEntities.init();
        JSRecipes.init();
        JSBlocks.init();
        JSItems.init();
        JSBlockEntities.init();
        JSVariants.init();
        JSDataComponents.init();
        JSItemGroups.init();
        JSParticles.init();
        JSGenetics.init();
        JSVillagerData.init();
        JSWorld.init();
        JSBiomeModifiers.BIOME_MODIFIER_SERIALIZERS.register(modEventBus);
        // Checked against the physical side so client-only renderer code is never reached on a
        // dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            JSRenderers.init();
        }
    }
}
