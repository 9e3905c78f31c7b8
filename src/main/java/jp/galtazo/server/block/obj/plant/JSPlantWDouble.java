/*
 * Defines a single plant that writes the two-block variant from its supplier at its own position
 * when the cell above is free, and otherwise falls back to the parent's behaviour.
 */
package jp.galtazo.server.block.obj.plant;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class JSPlantWDouble extends JSPlantBlock {

    /* Specifics */
    private final Supplier<Block> doubleTallVariant;

    /* Constructor */
    public JSPlantWDouble(BlockBehaviour.Properties props, Supplier<Block> doubleVariant, boolean needsLight, boolean spreadsAtDay) {
        super(props, needsLight, spreadsAtDay);
        // The supplier is stored unresolved and is only called inside m_214148_.
        doubleTallVariant = doubleVariant;
    }

    public JSPlantWDouble(BlockBehaviour.Properties props, Supplier<Block> doubleVariant, boolean needsLight) {
        super(props, needsLight);
        doubleTallVariant = doubleVariant;
    }

    public JSPlantWDouble(boolean isGrass, BlockBehaviour.Properties props, Supplier<Block> doubleVariant) {
        super(isGrass, props);
        doubleTallVariant = doubleVariant;
    }

    public JSPlantWDouble(BlockBehaviour.Properties props, Supplier<Block> doubleVariant) {
        super(props);
        doubleTallVariant = doubleVariant;
    }

    /* Methods */
    @Override
    public boolean m_214167_(@NotNull Level pLevel, RandomSource pRandom, @NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Returns true only when m_188503_(5) returns 0. The level, position and state are
        // ignored.
        return pRandom.m_188503_(5) == 0;
    }

    @Override
    public void m_214148_(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        BlockPos targetPos = pos.m_7494_();
        BlockState targetPlantState = level.m_8055_(targetPos);
        // Both the m_60795_ test on the cell above and the instanceof check must pass, so any
        // other block type from the supplier falls back to the parent. placeAt receives pos, not
        // targetPos, with flag 2.
        if (targetPlantState.m_60795_() && doubleTallVariant.get() instanceof JSDoublePlantBlock dblPlant) {
            JSDoublePlantBlock.placeAt(level, dblPlant.m_49966_(), pos, 2);
        } else {
            super.m_214148_(level, random, pos, state);
        }
    }
}
