/*
 * Generates a hanging column of BlackPepperVineBlock from the provider's state at the origin. It
 * tries the horizontal directions in turn and uses the first face the origin can attach to. It
 * then writes up to a random length downward while each cell is air and can still attach. The
 * deepest written cell is set to BOTTOM true, and the feature succeeds only if at least one
 * segment was placed.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import jp.galtazo.server.block.obj.plant.BlackPepperVineBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

/**
 * Places a short column of BlackPepperVineBlock hanging down along a wall. Uses the first
 * horizontal face it can attach to and extends the column downward while there is air and
 * a wall to attach to.
 */
public class WallVineFeature extends Feature<SimpleBlockConfiguration> {

    /**
     * Bounds the random column length drawn for each placement.
     */
    private static final int MAX_LENGTH = 5;

    public WallVineFeature(Codec<SimpleBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<SimpleBlockConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        BlockState toPlace = context.m_159778_().f_68069_()
                .m_213972_(context.m_225041_(), origin);

        // Any other block is rejected, because FACING and BOTTOM are set on the state below.
        if (!(toPlace.m_60734_() instanceof BlackPepperVineBlock)) return false;
        // The top segment must start in air.
        if (!level.m_46859_(origin)) return false;

        for (Direction facing : Direction.Plane.HORIZONTAL) {
            if (!BlackPepperVineBlock.canAttachTo(level, origin.m_121945_(facing), facing)) continue;

            BlockState vine = toPlace.m_61124_(BlackPepperVineBlock.FACING, facing);
            // The length is drawn only once an attachable face has been found.
            int length = 1 + context.m_225041_().m_188503_(MAX_LENGTH);
            BlockPos.MutableBlockPos cursor = origin.m_122032_();
            int placed = 0;
            for (int i = 0; i < length; i++) {
                if (!level.m_46859_(cursor)) break;
                if (!BlackPepperVineBlock.canAttachTo(level, cursor.m_121945_(facing), facing)) break;
                // BOTTOM is set here only when the full length is reached; if the loop stops
                // early, the step below marks the last written cell instead.
                level.m_7731_(cursor, vine.m_61124_(BlackPepperVineBlock.BOTTOM, i == length - 1), 2);
                placed++;
                cursor.m_122173_(Direction.DOWN);
            }

            if (placed > 0) {
                // The deepest segment becomes the bottom.
                BlockPos bottom = origin.m_6625_(placed - 1);
                level.m_7731_(bottom, level.m_8055_(bottom)
                        .m_61124_(BlackPepperVineBlock.BOTTOM, true), 2);
                return true;
            }
        }
        return false;
    }
}
