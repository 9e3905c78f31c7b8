/*
 * The cultivator machine block. GenericMachine supplies the shared machine behaviour, and this
 * subclass adds only its codec and the CultivatorMachineEntity that backs each placed block.
 */
package jp.galtazo.server.v1.block.obj.entity.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.obj.entity.GenericMachine;
import jp.galtazo.server.v1.block.entity.geo.machine.CultivatorMachineEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CultivatorMachine extends GenericMachine {
    /**
     * simpleCodec rebuilds the block from its Properties alone, through the constructor reference,
     * so the constructor must keep taking just Properties.
     */
    private final MapCodec<CultivatorMachine> codec = simpleCodec(CultivatorMachine::new);

    public CultivatorMachine(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Each call creates a fresh entity bound to the given position and state.
        return new CultivatorMachineEntity(blockPos, blockState);
    }
}
