// Stand-in for Minecraft: net.minecraft.world.level.material.FlowingFluid, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// A fluid with a source form (amount 8) and a flowing form (amount 1..7).
public class FlowingFluid extends Fluid {
    private final boolean source;
    private final Supplier<FlowingFluid> sourceFluid;
    private final Supplier<FlowingFluid> flowingFluid;
    private final Supplier<Block> block;
    private final int tickDelay;

    public FlowingFluid(boolean source, Supplier<FlowingFluid> sourceFluid, Supplier<FlowingFluid> flowingFluid, Supplier<Block> block, int tickDelay) {
        this.source = source;
        this.sourceFluid = sourceFluid;
        this.flowingFluid = flowingFluid;
        this.block = block;
        this.tickDelay = tickDelay;
    }

    public FluidState getSource(boolean falling) {
        return sourceFluid.get().getState(8, falling);
    }

    @Override
    public boolean isSource(FluidState state) {
        return source;
    }

    @Override
    public boolean isSame(Fluid other) {
        return other == sourceFluid.get() || other == flowingFluid.get();
    }

    @Override
    public int getTickDelay(LevelReader level) {
        // Ignores the level. Minecraft's lava ticks every 10 in ultra-warm dimensions.
        return tickDelay;
    }

    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        // Gives the default state whatever the amount. Minecraft sets the block's level from the
        // fluid.
        Block b = block.get();
        return b == null ? Blocks.AIR.defaultBlockState() : b.defaultBlockState();
    }
}
