package jp.galtazo.server.block.obj.plant.aquatic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Shore plant: it stands in shallow water or on land, but, like JSSemiAquaticTallPlantBlock, it
 * needs a cell free of fluid above it.
 */
public class JSSemiAquaticPlantBlock extends JSWaterloggedPlantBlock {

    public JSSemiAquaticPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(@NotNull BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        return super.canSurvive(state, level, pos) && level.getFluidState(pos.above()).isEmpty();
    }
}
