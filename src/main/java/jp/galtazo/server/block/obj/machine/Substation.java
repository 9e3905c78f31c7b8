package jp.galtazo.server.block.obj.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.server.block.entity.obj.machine.SubstationEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;
import jp.galtazo.server.generic.power.JSPowerManager;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single-block power machine. Clicking it toggles it on the server, and breaking it drops its
 * contents and removes it from the power network.
 */
public class Substation extends GenericMachine {

    @Getter
    private final MapCodec<Substation> codec = simpleCodec(Substation::new);

    // Constructor accepting Properties as required by BlockBehaviour
    public Substation(BlockBehaviour.Properties properties) {
        super(properties.forceSolidOn().noOcclusion());
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return this.codec;
    }


    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player,
            @NotNull BlockHitResult hitResult) {
        if (!level.isClientSide()) {
            BlockEntity blockEntity = level.getBlockEntity(pos);

            // The toggle is server-side only. The return value is the same with or without a
            // SubstationEntity.
            if (blockEntity instanceof SubstationEntity machine) {
                machine.setEnabled(!machine.isEnabled());
                machine.forceUpdate();
                return InteractionResult.SUCCESS_NO_ITEM_USED;
            }
        }
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // When the block is replaced, leave the power network before the entity goes; super drops
        // the contents and removes the entity.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel
                && level.getBlockEntity(pos) instanceof SubstationEntity machine) {
            JSPowerManager.disbandPowerSource(serverLevel, machine);
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public @NotNull BlockState playerWillDestroy(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull Player player) {
        // Stops this machine's looping sound on the client while the block entity still exists.
        if (level.isClientSide && level.getBlockEntity(pos) instanceof SubstationEntity machine) {
            SoundRelayer.stopBlockLoop(machine.machineId);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void destroy(@NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.destroy(level, pos, state);
        // On the client the block entity is normally gone by now, so playerWillDestroy has stopped
        // the looping sound already. The cast expects the block entity here to be a SubstationEntity.
        if (level instanceof Level world && world.isClientSide) {
            SubstationEntity blockEntity = (SubstationEntity) level.getBlockEntity(pos);

            if (blockEntity != null) {
                SoundRelayer.stopBlockLoop(blockEntity.machineId);
            }
        }
        if (level instanceof Level world) {
            if (!world.isClientSide) {
                breakStructure(world, pos, state);
            }
        }
    }

    /**
     * Only called from destroy on the server, after onRemove has dropped the contents, disbanded
     * the power source and removed the block entity. It clears the position to air.
     */
    private void breakStructure(Level level, BlockPos pos, BlockState state) {
        // Flag 3 notifies neighbours and sends the change to clients.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new SubstationEntity(blockPos, blockState);
    }
}
