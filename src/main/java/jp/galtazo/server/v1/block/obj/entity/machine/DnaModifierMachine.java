/*
 * A DnaModifierMachine block built on GenericMachine. It adds a codec so the block can be encoded,
 * and it attaches a DnaModifierMachineEntity wherever the block exists.
 */
package jp.galtazo.server.v1.block.obj.entity.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.obj.entity.GenericMachine;
import jp.galtazo.server.v1.block.entity.geo.machine.DnaModifierMachineEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DnaModifierMachine extends GenericMachine {
    /**
     * Each instance builds its own codec. simpleCodec encodes only the block Properties and
     * recreates the block through this class's constructor.
     */
    private final MapCodec<DnaModifierMachine> codec = simpleCodec(DnaModifierMachine::new);

    public DnaModifierMachine(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // The game calls this to attach an entity to the block at blockPos. A new entity is made
        // on each call, and none is reused.
        return new DnaModifierMachineEntity(blockPos, blockState);
    }
}
