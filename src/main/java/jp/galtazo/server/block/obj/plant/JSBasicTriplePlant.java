package jp.galtazo.server.block.obj.plant;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Three-block plant stacked LOWER, MIDDLE, UPPER that spreads like JSPlantBlock. Only the LOWER
 * part spreads, and a new plant is always placed whole.
 */
public class JSBasicTriplePlant extends JSStackedPlantBlock<TripleBlockPart> implements CustomPlaceMechanics {
    public static final EnumProperty<TripleBlockPart> PART = EnumProperty.create("part", TripleBlockPart.class);
    private static final List<TripleBlockPart> PARTS = List.of(TripleBlockPart.LOWER, TripleBlockPart.MIDDLE, TripleBlockPart.UPPER);

    public JSBasicTriplePlant(BlockBehaviour.Properties props, boolean requiresLight, boolean spreadsAtDay) {
        super(props, requiresLight, spreadsAtDay);
    }

    /**
     * With isGrass the plant never spreads, like JSPlantBlock's matching constructor.
     */
    public JSBasicTriplePlant(boolean isGrass, BlockBehaviour.Properties props) {
        super(isGrass, props);
    }

    /**
     * Sets LOWER at pos, MIDDLE above it and UPPER above that.
     */
    public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        placeParts(level, state, pos, flags, PART, PARTS);
    }

    @Override
    protected EnumProperty<TripleBlockPart> partProperty() {
        return PART;
    }

    @Override
    protected List<TripleBlockPart> parts() {
        return PARTS;
    }

    /**
     * Places the whole plant when both cells above are free and LOWER may stand at pos.
     */
    @Override
    public boolean canPlace(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        if (!level.isEmptyBlock(pos.above()) || !level.isEmptyBlock(pos.above(2))) {
            return false;
        }
        BlockState lower = state.setValue(PART, TripleBlockPart.LOWER);
        if (!lower.canSurvive(level, pos)) {
            return false;
        }
        placeAt(level, lower, pos, flags);
        return true;
    }
}
