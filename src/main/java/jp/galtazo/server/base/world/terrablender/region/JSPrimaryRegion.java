/*
 * Defines the mod's single overworld TerraBlender region and the surface rule source used with it.
 * JSTerrablender registers an instance through Regions.register and separately passes makeRules()
 * to SurfaceRuleManager, so the two parts are hooked up by two different calls. The biome layout
 * itself comes from JSBiomeBuilder, and the rules come from JSBiomes.
 */
package jp.galtazo.server.base.world.terrablender.region;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.world.biome.JSBiomeBuilder;
import jp.galtazo.server.base.world.biome.JSBiomes;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.SurfaceRules;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class JSPrimaryRegion extends Region {

    public JSPrimaryRegion() {
        // The region is named "js_region" through JSCommon.createId, limited to the overworld, and
        // given weight 3 against the other registered regions.
        super(JSCommon.createId("js_region"), RegionType.OVERWORLD, 3);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // A new builder is made on each call, always with the literal seed 12345L, so every call
        // starts from the same seed value.
        JSBiomeBuilder builder = new JSBiomeBuilder().setRaritySeed(12345L);
        builder.addBiomes(mapper);
    }

    public static SurfaceRules.RuleSource makeRules() {
        // SurfaceRules.sequence applies the first rule that matches a position, so the order
        // JSBiomes.sequence() returns is the order of priority.
        return SurfaceRules.sequence(JSBiomes.sequence());
    }
}
