/*
 * Block type for a machine built on GenericMachine whose placed instances each carry a
 * DnaModifierMachineEntity, with codec() exposing a codec made from this class's properties
 * constructor.
 */
package jp.galtazo.server.block.obj.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.server.block.entity.obj.machine.DnaModifierMachineEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class DnaModifierMachine extends GenericMachine {

    /**
     * An instance field, so every DnaModifierMachine builds its own codec when constructed, and
     * codec() returns that same object on each call.
     */
    private final MapCodec<DnaModifierMachine> codec = JSCodecs.simpleCodec(DnaModifierMachine::new);

    public DnaModifierMachine(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each call creates a new DnaModifierMachineEntity bound to the given position and state.
        return new DnaModifierMachineEntity(pos, state);
    }

}
