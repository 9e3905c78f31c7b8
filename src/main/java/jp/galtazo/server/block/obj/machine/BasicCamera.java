/*
 * A wall-mounted camera block. Placement is accepted only on a horizontal clicked face whose
 * supporting neighbour has a sturdy face, and that clicked face is stored as HORIZONTAL_FACING.
 * Using the block with an empty hand on the client passes its BasicCameraEntity, state, level,
 * position and player to BasicCameraSystem.enter. Each placed block gets its own
 * BasicCameraEntity.
 */
package jp.galtazo.server.block.obj.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.client.renderer.BasicCameraSystem;
import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicCamera extends GenericMachine {
    /**
     * Built by simpleCodec from the Properties constructor, so the codec recreates the block from
     * its properties alone; codec() returns this instance.
     */
    private final MapCodec<BasicCamera> codec = simpleCodec(BasicCamera::new);

    public BasicCamera(BlockBehaviour.Properties properties) {
        super(properties.forceSolidOn().noOcclusion());
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return this.codec;
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player,
            @NotNull BlockHitResult hitResult) {
        // Entering the camera view happens only on the client; the server reports the same result
        // without doing anything.
        if (level.isClientSide()) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            // The pattern match skips the call when the block entity is missing or has another
            // type.
            if (blockEntity instanceof BasicCameraEntity cameraEntity) {
                BasicCameraSystem.enter(cameraEntity, state, level, pos, player);
            }
        }
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    /**
     * Returning null cancels the placement. The warning is sent only on the server, so the player
     * sees it once. Clicking the top of a block gives face UP, a vertical axis, and is rejected at
     * once.
     */
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext pContext) {
        Direction face = pContext.getClickedFace();
        if (face.getAxis().isVertical()) {
            if (!pContext.getLevel().isClientSide) {
                JSUtils.message(pContext.getPlayer(), Component.translatable("galtazo.camera.on_wall"));
            }
            return null;
        }
        // The facing is the clicked face, so the camera faces away from the block it hangs on.
        // Clicking the north face of a block gives NORTH here.
        BlockState placedState = this.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, face);
        if (!this.canSurvive(placedState, pContext.getLevel(), pContext.getClickedPos())) {
            if (!pContext.getLevel().isClientSide) {
                JSUtils.message(pContext.getPlayer(), Component.translatable("galtazo.camera.on_wall"));
            }
            return null;
        } else {
            return placedState;
        }
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // With facing NORTH, supportDirection is SOUTH and supportPos is the clicked block; that
        // block must have a sturdy face toward the camera, here its north face.
        Direction supportDirection = state.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite();
        BlockPos supportPos = pos.relative(supportDirection);
        return level.getBlockState(supportPos).isFaceSturdy(level, supportPos, supportDirection.getOpposite());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Nothing camera-specific; the base behaviour removes the block entity with the block.
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Every camera position gets its own block entity.
        return new BasicCameraEntity(blockPos, blockState);
    }
}
