/*
 * Places one block drawn from a block-state provider at the feature origin, but only where that
 * state can survive. Blocks with their own placement logic and double-tall plants get their own
 * branches, and each branch passes Block.UPDATE_CLIENTS.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import jp.galtazo.server.block.obj.plant.CustomPlaceMechanics;
import jp.galtazo.server.block.obj.plant.JSDoublePlantBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

public class JSSimpleBlockFeature extends Feature<SimpleBlockConfiguration> {
    public JSSimpleBlockFeature(Codec<SimpleBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<SimpleBlockConfiguration> context) {
        SimpleBlockConfiguration blockConfig = context.config();
        WorldGenLevel level = context.level();
        BlockPos pos = context.origin();
        // The provider may give a different state on each call, so the state is drawn once and
        // reused for both the survival check and the write.
        BlockState state = blockConfig.toPlace().getState(context.random(), pos);
        if (state.canSurvive(level, pos)) {
            if (state.getBlock() instanceof CustomPlaceMechanics placeMechanics) {
                // The feature's result is exactly what canPlace returns, so this branch reports
                // failure whenever that call returns false.
                return placeMechanics.canPlace(level, state, pos, Block.UPDATE_CLIENTS);
            } else if (state.getBlock() instanceof JSDoublePlantBlock) {
                // The upper cell must be empty as well; if it is occupied the method returns
                // before writing anything, leaving the origin untouched.
                if (!level.isEmptyBlock(pos.above())) {
                    return false;
                }
                JSDoublePlantBlock.placeAt(level, state, pos, Block.UPDATE_CLIENTS);
            } else {
                level.setBlock(pos, state, Block.UPDATE_CLIENTS);
            }
            return true;
        }
        return false;
    }
}
