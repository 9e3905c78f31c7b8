/*
 * Client-side startup: it registers custom fog data for two biomes through FogHandler, then runs
 * renderer setup and then animator setup.
 */
package jp.galtazo.client;

import jp.galtazo.client.animation.JSAnimations;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.server.world.biome.JSBiomes;

import travelers.client.misc.BiomeFogData;
import travelers.client.misc.FogHandler;

public class JSCommonClient {
    public static void init() {
        FogHandler.registerBiomeFog(JSBiomes.SULPHUR_SPRINGS.getBiomeKey(), new BiomeFogData(0.75f, 0.7216f, 0.8235f, 0.8471f));
        FogHandler.registerBiomeFog(JSBiomes.BURNT_FOREST.getBiomeKey(), new BiomeFogData(0.55f, 0.64f, 0.64f, 0.64f));
        JSRenderers.init();
        JSAnimations.init();
    }
}
