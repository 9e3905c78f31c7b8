package jp.galtazo.server.block.obj.nest;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.compat.block.JSBlockCompat;
import jp.galtazo.server.block.JSBlockHelpers;
import jp.galtazo.server.block.entity.obj.LargeNestBlockEntity;
import jp.galtazo.server.block.obj.machine.GenericMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Nest block backed by LargeNestBlockEntity. Its shape, placement, fluid and path rules repeat
 * MediumNestBlock and SmallNestBlock exactly, so an edit here usually belongs in all three.
 */
public class LargeNestBlock extends GenericMachine {

    public static final VoxelShape AABB = Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 5.0D, 15.0D);
    /**
     * The lambda ignores its argument and builds a default block, so nothing the codec decodes
     * reaches the instance.
     */
    private final MapCodec<LargeNestBlock> codec = JSCodecs.simpleCodec(property -> new LargeNestBlock());

    public LargeNestBlock() {
        super(JSBlockCompat.copy(Blocks.f_50493_).m_280606_().m_60955_().m_60910_());
        // FACING has to be registered by GenericMachine, because m_7926_ here adds nothing. The
        // default state faces NORTH.
        this.m_49959_((BlockState)(Object)this.f_49792_.m_61090_().m_61124_(GenericMachine.FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return LargeNestBlock.AABB;
    }

    public MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new LargeNestBlockEntity(pPos, pState);
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return Shapes.m_83040_();
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
    }

    @Override
    public @NotNull FluidState m_5888_(BlockState pState) {
        return Fluids.f_76191_.m_76145_();
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Neighbour changes never alter the state, so FACING stays as it was placed.
        return pState;
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        return pLevel.m_8055_(pPos.m_7495_()).m_60804_(pLevel, pPos.m_7495_());
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState blockstate = this.m_49966_();
        // Only FACING comes from the placement context. Every other property keeps its default.
        return blockstate.m_61124_(GenericMachine.FACING, pContext.m_8125_().m_122424_());
    }

    public boolean m_6044_(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return false;
    }

    /**
     * Returns false like m_6044_ above. Keep the two fluid checks in step.
     */
    public boolean canPlaceLiquid(Player player, BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return false;
    }

    @Override
    public boolean m_7357_(@NotNull BlockState pState, @NotNull BlockGetter pathLevel, @NotNull BlockPos pathPos, @NotNull PathComputationType pathComputationType) {
        // AIR paths pass while f_60443_ is false. Every other case defers to
        // JSBlockHelpers.isPathfindableDefault.
        return pathComputationType == PathComputationType.AIR && !f_60443_ || JSBlockHelpers.isPathfindableDefault(pState, pathLevel, pathPos, pathComputationType);
    }

    public boolean isPathfindable(@NotNull BlockState pState, @NotNull PathComputationType pathComputationType) {
        // Unlike m_7357_, this has no fallback. It is true only for AIR with f_60443_ false.
        return pathComputationType == PathComputationType.AIR && !f_60443_;
    }
}
