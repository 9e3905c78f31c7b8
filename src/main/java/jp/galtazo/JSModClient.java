package jp.galtazo;

import jp.galtazo.client.animation.JSAnimations;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.server.world.biome.JSBiomes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import travelers.client.misc.BiomeFogData;
import travelers.client.misc.FogHandler;

/**
 * JSModClient is the entry point for the client-side logic of the mod.
 * It is responsible for setting up biome-specific fog effects for certain biomes and
 * initializing client-side renderers and animations.
 */
@Mod(value = JSConstants.ID, dist = Dist.CLIENT)
public class JSModClient {

    /**
     * Constructor for the JSModClient, initializing the fog effects for specific biomes,
     * as well as initializing client-side rendering and animations.
     *
     * @param container The container of the mod, used for mod initialization.
     */
    public JSModClient(ModContainer container) {
        // Register custom biome-specific fog effects
        FogHandler.registerBiomeFog(
                JSBiomes.SULPHUR_SPRINGS.getBiomeKey(),
                new BiomeFogData(
                        0.75f,
                        0.7216f,
                        0.8235f,
                        0.8471f
                )
        );
        FogHandler.registerBiomeFog(
                JSBiomes.BURNT_FOREST.getBiomeKey(),
                new BiomeFogData(
                        0.55f,
                        0.64f,
                        0.64f,
                        0.64f
                )
        );
        // Initialize client-side renderers and animations
        JSRenderers.init();
        // JSAnimations.init registers animators under JSAnimals fields, so those fields must
        // already hold values. Only entries in JSExpansionPackLoader.LOADED_ANIMALS at the moment
        // this runs get an animator.
        JSAnimations.init();
    }
}
