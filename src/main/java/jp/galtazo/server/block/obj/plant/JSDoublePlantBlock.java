package jp.galtazo.server.block.obj.plant;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Two-block plant (LOWER and UPPER half) that spreads like JSPlantBlock. Only the lower half
 * spreads; a new plant is always placed with both halves.
 */
public class JSDoublePlantBlock extends JSStackedPlantBlock<DoubleBlockHalf> {
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    private static final List<DoubleBlockHalf> PARTS = List.of(DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER);

    public JSDoublePlantBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * With disableSpread the plant never spreads, like JSPlantBlock's matching constructor.
     */
    public JSDoublePlantBlock(boolean disableSpread, BlockBehaviour.Properties props) {
        super(disableSpread, props);
    }

    /**
     * Sets the lower half at pos and the upper half above it.
     */
    public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        placeParts(level, state, pos, flags, HALF, PARTS);
    }

    @Override
    protected EnumProperty<DoubleBlockHalf> partProperty() {
        return HALF;
    }

    @Override
    protected List<DoubleBlockHalf> parts() {
        return PARTS;
    }
}
