// Stand-in for TerraBlender's host side (building the biome layout from the registered regions), written for the stand-ins (not the library's own code).
package terrablender.standin;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

// On NeoForge, mods call Regions.register and SurfaceRuleManager.addSurfaceRules themselves (from
// their common setup). TerraBlender then asks each region of a dimension for its biomes when it
// builds that dimension's layout; biomes(...) does that step and gives each region's pairs.
public class TerraBlenderHost {
    public static Map<Region, List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>>> biomes(RegionType type, Registry<Biome> biomeRegistry) {
        Map<Region, List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>>> result = new LinkedHashMap<>();
        for (Region region : Regions.get(type)) {
            List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> pairs = new ArrayList<>();
            region.addBiomes(biomeRegistry, pairs::add);
            result.put(region, pairs);
        }
        return result;
    }
}
