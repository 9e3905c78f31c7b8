/*
 * Runs the mod's startup registration from the constructor that Forge calls. It hooks data
 * generation to the mod event bus, loads config, calls each registry class's init in a fixed order
 * and attaches the biome modifier serializers to the mod event bus. On the physical client only,
 * it also sets up renderers, animations and per-biome fog.
 */
package jp.galtazo.loader;

import collinvht.travelers.client.misc.BiomeFogData;
import collinvht.travelers.client.misc.FogHandler;

import jp.galtazo.JSCommon;
import jp.galtazo.client.animation.JSAnimations;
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
import jp.galtazo.server.world.biome.JSBiomes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge constructs this class when it loads the "galtazo" mod, and all registration starts
 * from this constructor.
 */
@Mod("galtazo")
public class ForgeEntry {
    public ForgeEntry() {
        // Only registers the listener; GatherData.gatherData runs later, when the mod event bus
        // posts the event it accepts.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(GatherData::gatherData);
        // Config is initialised before any of the registry init calls below.
        JSCommon.initConfig();

        JSMobCategories.init();
        Versions.init();
        JSSounds.init();
        JSAnimals.init();
        JSExpansionPackLoader.init();
        JSNetworking.init();
        JSEntities.init();
        JSRecipes.init();
        // JSBlocks.init runs ahead of JSItems.init and JSBlockEntities.init; reordering these
        // calls changes the order in which their registration code runs.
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

        // Unlike the init calls above, this call is handed the mod event bus directly.
        JSBiomeModifiers.BIOME_MODIFIER_SERIALIZERS.register(FMLJavaModLoadingContext.get().getModEventBus());

        // FMLEnvironment.dist is CLIENT only on the physical client, so a dedicated server never
        // runs the calls in this block.
        if(FMLEnvironment.dist == Dist.CLIENT) {
            JSRenderers.init();
            JSAnimations.init();
            // Each call pairs a biome key with a BiomeFogData built from four floats; a new foggy
            // biome needs its own call here.
            FogHandler.registerBiomeFog(JSBiomes.SULPHUR_SPRINGS.getBiomeKey(), new BiomeFogData(0.75f, 0.7216f, 0.8235f, 0.8471f));
            FogHandler.registerBiomeFog(JSBiomes.BURNT_FOREST.getBiomeKey(), new BiomeFogData(0.55f, 0.64f, 0.64f, 0.64f));
        }
    }
}
