/*
 * Makes a seaweed that never spreads but, when bonemealed with water directly above it, becomes a
 * large two-block seaweed.
 */
package jp.galtazo.server.block.obj.plant.aquatic;

import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class GreenSeaweedBlock extends JSAquaticPlantBlock {

    public GreenSeaweedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isSpreadSuccess(Level level, RandomSource random, BlockPos pos, BlockState state){
        // Spreading is always refused, so this plant grows only through bonemeal.
        return false;
    }

    @Override
    public boolean isValidBonemealTarget(@NotNull LevelReader level, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Bonemeal is accepted only with water above, where the top of the large form will go.
        return level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_);
    }

    @Override
    public boolean m_7370_(@NotNull LevelReader level, @NotNull BlockPos pos, @NotNull BlockState state, boolean isClient) {
        // Same water-above test for the inherited bonemeal check; the isClient flag is ignored.
        return level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_);
    }

    @Override
    public boolean m_214167_(@NotNull Level level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Once bonemeal is accepted, every attempt goes on to perform it.
        return true;
    }

    @Override
    public void m_214148_(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Checked again when bonemeal is applied: there must be water above, and the block there
        // must be replaceable, or nothing happens.
        if (level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)
                && level.m_8055_(pos.m_7494_()).m_247087_()) {
            // The large seaweed's default state is placed starting at pos.
            JSAquaticDoublePlantBlock.placeAt(level, JSBlocks.LARGE_GREEN_SEAWEED.get().m_49966_(), pos, 2);
        }
    }
}
