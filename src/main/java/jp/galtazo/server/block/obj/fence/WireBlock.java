package jp.galtazo.server.block.obj.fence;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.WireBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Legacy wire: a wire node whose WireBlockEntity links it to at most two other wire nodes within
 * 2.5 blocks. Its outline and collision are the cached shape spanning those links. Placing (a tick
 * later) or removing a node makes every node in the 5x5x5 box around it look for its links again.
 */
public class WireBlock extends BaseEntityBlock {
    private final MapCodec<WireBlock> codec = simpleCodec(WireBlock::new);

    public WireBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new WireBlockEntity(pos, state);
    }

    @Override
    protected @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        // The node is drawn from its block model.
        return RenderShape.MODEL;
    }

    @Override
    protected @NotNull VoxelShape getShape(@NotNull BlockState state, BlockGetter level, @NotNull BlockPos pos,
                                           @NotNull CollisionContext context) {
        BlockEntity be = level.getBlockEntity(pos);
        return be instanceof WireBlockEntity wire ? wire.getCachedShape() : super.getShape(state, level, pos, context);
    }

    @Override
    protected void onPlace(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState oldState,
                           boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // The node's own block entity is made only after onPlace, so the links are looked for on the
        // next tick, when the new node can be found too.
        if (!level.isClientSide && !oldState.is(this)) {
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    protected void tick(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        relink(level, pos);
    }

    @Override
    protected void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, BlockState newState,
                            boolean movedByPiston) {
        boolean removed = !newState.is(this);
        super.onRemove(state, level, pos, newState, movedByPiston);
        // The removed node's block entity is gone by now, so its neighbours drop their link to it.
        if (!level.isClientSide && removed) {
            relink(level, pos);
        }
    }

    /**
     * Every wire node in the 5x5x5 box around pos, pos included, recomputes its links.
     */
    private static void relink(Level level, BlockPos pos) {
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-2, -2, -2), pos.offset(2, 2, 2))) {
            if (level.getBlockEntity(p) instanceof WireBlockEntity wire) {
                wire.updateConnections();
            }
        }
    }
}
