package jp.galtazo.server.v1.block.obj.entity.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.obj.entity.GenericMachine;
import jp.galtazo.server.v1.block.entity.geo.machine.IncubatorMachineEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IncubatorMachine extends GenericMachine {
    /**
     * The codec knows only the block properties and rebuilds the block through the constructor, so
     * state must not live in extra fields.
     */
    private final MapCodec<IncubatorMachine> codec = simpleCodec(IncubatorMachine::new);

    public IncubatorMachine(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Each incubator block gets its own IncubatorMachineEntity; this override never returns
        // null, whatever the annotation allows.
        return new IncubatorMachineEntity(blockPos, blockState);
    }
}
