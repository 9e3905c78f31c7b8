// Stand-in for the travelers library: travelers.world.NeoTravelersBiomeModificator, written from the mod's calls (not the library's own code).
package travelers.world;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import travelers.server.world.TravelersBiomeModifications;
import travelers.server.world.obj.BiomeHolder;

/**
 * Data generation of a mod's spawns as NeoForge biome modifiers, one per spawn, under
 * modId:spawn/name.
 */
public class NeoTravelersBiomeModificator {

    public static void bootstrap(String modId, BootstrapContext<BiomeModifier> context) {
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        for (TravelersBiomeModifications.Spawn spawn : TravelersBiomeModifications.getSpawns(modId)) {
            ResourceKey<BiomeModifier> key = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                    ResourceLocation.fromNamespaceAndPath(modId, "spawn/" + spawn.name().toLowerCase(Locale.ROOT)));
            context.register(key, new BiomeModifiers.AddSpawnsBiomeModifier(biomesOf(spawn.biomes(), biomes),
                    List.of(new MobSpawnSettings.SpawnerData(spawn.type().get(), spawn.weight(), spawn.minGroup(), spawn.maxGroup()))));
        }
    }

    private static HolderSet<Biome> biomesOf(BiomeHolder holder, HolderGetter<Biome> biomes) {
        if (holder.getTag() != null) {
            return biomes.getOrThrow(holder.getTag());
        }
        return HolderSet.direct(holder.getBiomes().stream().map(biomes::getOrThrow).toList());
    }
}
