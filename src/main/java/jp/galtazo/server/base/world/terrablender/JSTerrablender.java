package jp.galtazo.server.base.world.terrablender;

import jp.galtazo.server.base.world.terrablender.region.JSPrimaryRegion;

import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

public class JSTerrablender {

    public static void init() {
        // Register region
        Regions.register(new JSPrimaryRegion());
    }

    /**
     * Adds overworld surface rules under the "galtazo" namespace; makeRules builds a new rule
     * source on each call.
     */
    public static void initRegion() {
        // Register surface rules
        SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "galtazo", JSPrimaryRegion.makeRules());
    }
}
