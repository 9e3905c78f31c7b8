/*
 * Once TerraBlender has initialized, hands off to JSTerrablender.init to run the mod's own setup.
 */
package jp.galtazo.fabric;

import jp.galtazo.server.world.terrablender.JSTerrablender;

import terrablender.api.TerraBlenderApi;

public class JSTerrablenderEntryPoint implements TerraBlenderApi {

    @Override
    public void onTerraBlenderInitialized() {
        JSTerrablender.init();
    }
}
