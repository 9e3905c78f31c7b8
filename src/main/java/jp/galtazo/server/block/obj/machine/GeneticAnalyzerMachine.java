/*
 * Block type for a machine built on GenericMachine that pairs each placed block with a
 * GeneticAnalyzerMachineEntity and sets its FACING at placement from the placement context.
 */
package jp.galtazo.server.block.obj.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;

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
     * An instance field, so every GeneticAnalyzerMachine builds its own codec when constructed,
     * and codec() returns that same object on each call.
     */
    private final MapCodec<GeneticAnalyzerMachine> codec = JSCodecs.simpleCodec(GeneticAnalyzerMachine::new);

    public GeneticAnalyzerMachine(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each call creates a new GeneticAnalyzerMachineEntity bound to the given position and
        // state.
        return new GeneticAnalyzerMachineEntity(pos, state);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Takes the base state from m_49966_ and only overwrites FACING, with the direction the
        // context reports through m_8125_; all other properties keep their base values.
        return this.m_49966_().m_61124_(FACING, context.m_8125_());
    }
}
