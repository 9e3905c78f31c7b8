/*
 * Hooks the mod into TerraBlender: init registers the primary overworld region, and initRegion
 * adds that region's overworld surface rules; the caller must run each one.
 */
package jp.galtazo.server.world.terrablender;

import jp.galtazo.server.world.terrablender.region.JSPrimaryRegion;

import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

public class JSTerrablender {

    public static void init() {
        Regions.register(new JSPrimaryRegion());
    }

    public static void initRegion() {

        // Overworld surface rules, registered under the "galtazo" namespace.
        SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "galtazo", JSPrimaryRegion.makeRules());
    }
}
