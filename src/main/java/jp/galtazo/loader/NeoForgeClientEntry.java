/*
 * Client-only mod entry point that initialises renderers and animations, then registers fog data
 * for two biomes with the fog library, passing the four colour and density floats of each
 * BiomeFogData as given.
 */
package jp.galtazo.loader;

import collinvht.travelers.client.misc.BiomeFogData;
import collinvht.travelers.client.misc.FogHandler;

import jp.galtazo.client.animation.JSAnimations;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.server.world.biome.JSBiomes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = "galtazo", dist = Dist.CLIENT)
public class NeoForgeClientEntry {
    public NeoForgeClientEntry(IEventBus modEventBus) {

        JSRenderers.init();
        JSAnimations.init();

        FogHandler.registerBiomeFog(JSBiomes.SULPHUR_SPRINGS.getBiomeKey(), new BiomeFogData(0.75F, 0.7216F, 0.8235F, 0.8471F));
        FogHandler.registerBiomeFog(JSBiomes.BURNT_FOREST.getBiomeKey(), new BiomeFogData(0.55F, .64F, .64F, .64F));

    }
}
