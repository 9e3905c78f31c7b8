// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.stateproviders.SimpleStateProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

// always the same state
public class SimpleStateProvider extends BlockStateProvider {
    private final BlockState state;

    protected SimpleStateProvider(BlockState state) {
        this.state = state;
    }

    BlockState state() {
        return state;
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        return state;
    }
}
