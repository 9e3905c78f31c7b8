// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.Structure, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

// A structure: where it may go (its settings), and findGenerationPoint, which picks where in a chunk it starts.
public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    // codec of a structure made from its settings alone; this stand-in has no codec for the settings
    // (biome sets, spawn overrides), so encoding writes no fields and decoding reports an error
    protected static <S extends Structure> com.mojang.serialization.MapCodec<S> simpleCodec(java.util.function.Function<StructureSettings, S> factory) {
        return new com.mojang.serialization.MapCodec<>() {
            public <T> com.mojang.serialization.DataResult<S> decode(com.mojang.serialization.DynamicOps<T> ops, Map<String, T> input) {
                return com.mojang.serialization.DataResult.error(() -> "structure settings cannot be decoded by the stand-in");
            }

            public <T> com.mojang.serialization.DataResult<Map<String, T>> encode(S input, com.mojang.serialization.DynamicOps<T> ops, Map<String, T> prefix) {
                return com.mojang.serialization.DataResult.success(prefix);
            }
        };
    }

    public abstract StructureType<?> type();

    // the biomes it may start in, per-category spawn overrides inside it, its decoration step and terrain shaping
    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, ?> spawnOverrides, GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {
    }

    // the chunk being tried, with the randomness and seed for it
    public record GenerationContext(ChunkPos chunkPos, RandomSource random, long seed) {
    }

    // where the structure starts, and the generator that adds its pieces
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }
}
