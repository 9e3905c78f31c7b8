/*
 * Defines the mod's overworld TerraBlender region with weight 3, relative to other overworld
 * regions. Each addBiomes call builds a fresh JSBiomeBuilder with rarity seed 12345 and lets it
 * push climate-point and biome pairs into the mapper, while makeRules wraps JSBiomes.sequence() in
 * a single surface rule sequence.
 */
package jp.galtazo.server.world.terrablender.region;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import jp.galtazo.JSCommon;
import jp.galtazo.server.world.biome.JSBiomeBuilder;
import jp.galtazo.server.world.biome.JSBiomes;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.SurfaceRules;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class JSPrimaryRegion extends Region {
    public JSPrimaryRegion() {
        super(JSCommon.createId("js_region"), RegionType.OVERWORLD, 3);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        JSBiomeBuilder builder = new JSBiomeBuilder().setRaritySeed(12345L);
        builder.addBiomes(mapper);
    }

    public static SurfaceRules.RuleSource makeRules() {
        return SurfaceRules.sequence(JSBiomes.sequence());
    }
}
