// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// gives the state to put at a position
public abstract class BlockStateProvider {
    // a simple provider is written as the id of its block
    public static final Codec<BlockStateProvider> CODEC = Codec.STRING.flatXmap(
            id -> {
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
                return block == null ? DataResult.error(() -> "Unknown block " + id) : DataResult.success(simple(block));
            },
            provider -> provider instanceof SimpleStateProvider simple
                    ? DataResult.success(BuiltInRegistries.BLOCK.getKey(simple.state().getBlock()).toString())
                    : DataResult.error(() -> "Only simple state providers can be encoded"));

    public static SimpleStateProvider simple(Block block) {
        return new SimpleStateProvider(block.defaultBlockState());
    }

    public abstract BlockState getState(RandomSource random, BlockPos pos);
}
