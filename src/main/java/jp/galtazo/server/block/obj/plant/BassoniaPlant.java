/*
 * Uses bone meal to turn the small plant into its two-block large form. This happens only when the
 * cell above holds water and can be replaced; in every other case the parent's bone-meal behaviour
 * runs instead.
 */
package jp.galtazo.server.block.obj.plant;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.aquatic.JSAquaticDoublePlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.JSAquaticPlantBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Small Bassonia. Bone meal grows it into the two-block Large Bassonia when there is water above
 * it; otherwise it spreads like the other aquatic plants.
 */
public class BassoniaPlant extends JSAquaticPlantBlock {

    public BassoniaPlant(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void performBonemeal(@NotNull ServerLevel level, @NotNull RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        BlockPos above = pos.above();
        // A water source passes both checks. A waterlogged solid block has water but cannot be
        // replaced, so it fails.
        if (level.getFluidState(above).is(FluidTags.WATER) && level.getBlockState(above).canBeReplaced()) {
            // Hands pos and the large plant's default state to placeAt. UPDATE_CLIENTS sends the
            // change to clients without updating neighbours.
            JSAquaticDoublePlantBlock.placeAt(level, JSBlocks.BASSONIA_LARGE.get().defaultBlockState(), pos, Block.UPDATE_CLIENTS);
        } else {
            super.performBonemeal(level, random, pos, state);
        }
    }
}
