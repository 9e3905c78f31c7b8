/*
 * A machine block backed by a GeneticAnalyzerMachineEntity. Unlike the other machines here, it
 * also sets its FACING value at placement from the placing player's view direction.
 */
package jp.galtazo.server.v1.block.obj.entity.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.obj.entity.GenericMachine;
import jp.galtazo.server.v1.block.entity.geo.machine.GeneticAnalyzerMachineEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneticAnalyzerMachine extends GenericMachine {
    /**
     * simpleCodec recreates the block from Properties through the constructor, so the constructor
     * must keep its single Properties parameter.
     */
    private final MapCodec<GeneticAnalyzerMachine> codec = simpleCodec(GeneticAnalyzerMachine::new);

    public GeneticAnalyzerMachine(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) { return new GeneticAnalyzerMachineEntity(blockPos, blockState); }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Starts from the default state, so FACING is the only value changed.
        // getHorizontalDirection is the way the placer is looking, so a player looking north
        // places a block whose FACING is north.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }
}
