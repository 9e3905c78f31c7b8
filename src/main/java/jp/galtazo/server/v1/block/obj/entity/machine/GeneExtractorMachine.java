/*
 * A machine block that pairs GenericMachine's shared behaviour with a GeneExtractorMachineEntity.
 * Beyond that it supplies only the codec that BaseEntityBlock requires.
 */
package jp.galtazo.server.v1.block.obj.entity.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.obj.entity.GenericMachine;
import jp.galtazo.server.v1.block.entity.geo.machine.GeneExtractorMachineEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneExtractorMachine extends GenericMachine {

    /**
     * The codec from simpleCodec stores just the Properties and calls the constructor to rebuild
     * the block, which is why the constructor takes nothing else.
     */
    private final MapCodec<GeneExtractorMachine> codec = simpleCodec(GeneExtractorMachine::new);

    public GeneExtractorMachine(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Creates a new GeneExtractorMachineEntity on each call, at the given position and state.
        return new GeneExtractorMachineEntity(blockPos, blockState);
    }
}
