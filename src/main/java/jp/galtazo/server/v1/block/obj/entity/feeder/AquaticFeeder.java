/*
 * Wall-mounted feeder block that can sit in water and has no collision. Placement takes the
 * clicked side face as its facing and needs a sturdy face on the block behind. Using it either
 * dispenses or opens the feeder entity's menu, and each placed block gets an AquaticFeederEntity.
 */
package jp.galtazo.server.v1.block.obj.entity.feeder;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.obj.entity.GenericMachine;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.block.entity.geo.machine.feeder.AquaticFeederEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AquaticFeeder extends GenericMachine implements SimpleWaterloggedBlock {
    private final MapCodec<AquaticFeeder> codec = simpleCodec(AquaticFeeder::new);

    public AquaticFeeder(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull VoxelShape getCollisionShape(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // With an empty collision shape, players and mobs pass through the feeder even though its
        // outline box is large.
        return Shapes.empty();
    }

    @Override
    protected boolean canSurvive(@NotNull BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // The supporting block is the neighbour opposite the facing. For a feeder facing north,
        // that is the block to the south, and its north face, the one touching the feeder, must be
        // sturdy.
        Direction direction = pState.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite();
        BlockPos blockpos = pPos.relative(direction);

        return pLevel.getBlockState(blockpos).isFaceSturdy(pLevel, blockpos, direction.getOpposite());
    }

    @Override
    public @Nullable BlockState getStateForPlacement(@NotNull BlockPlaceContext pContext) {
        Direction face = pContext.getClickedFace();

        // Clicks on a floor or ceiling are refused. The message is sent only on the server, so the
        // player does not see it twice.
        if (face.getAxis().isVertical()) {
            if (!pContext.getLevel().isClientSide) {
                JSUtils.message(pContext.getPlayer(), Component.translatable("galtazo.feeder.on_wall"));
            }

            return null;
        } else {
            // The facing is the clicked face, so the back of the feeder points into the wall that
            // was clicked.
            BlockState blockstate = this.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, face);
            FluidState fluidState = pContext.getLevel().getFluidState(pContext.getClickedPos());

            // Waterlogged only in source water. Flowing water leaves it dry.
            BlockState state = this.canSurvive(blockstate, pContext.getLevel(), pContext.getClickedPos()) ? blockstate.setValue(WATERLOGGED, fluidState.is(FluidTags.WATER) && fluidState.isSource()) : null;

            if (state == null) {
                if (!pContext.getLevel().isClientSide) {
                    JSUtils.message(pContext.getPlayer(), Component.translatable("galtazo.feeder.on_wall"));
                }

                return null;
            }

            return state;
        }
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hitResult) {
        BlockEntity entity = level.getBlockEntity(pos);

        // Fails loudly if the block has no feeder entity, since no menu or dispense target exists.
        if (!(entity instanceof AquaticFeederEntity machine)) {
            throw new IllegalStateException("JS Container provider is missing!");
        }

        // Sneak-use calls dispense on both client and server. A plain use opens the menu only on
        // the server.
        if (player.isShiftKeyDown()) {
            machine.dispense();
        } else {
            if (!level.isClientSide) {
                machine.openMenu(player);
            }
        }

        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @Override
    protected @NotNull VoxelShape getShape(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Box values are in sixteenths of a block. For NORTH, x and y run from -12 to 28 (2.5
        // blocks, overhanging 12/16 on each side), and z runs from 9 to 16, a 7-pixel slab against
        // the wall to the south. WEST and any other value fall to the default box.
        return switch(pState.getValue(FACING)) {
            case NORTH -> Block.box(-12.0D, -12.0D, 9.0D, 28.0D, 28.0D, 16.0D);
            case EAST -> Block.box(0.0D, -12.0D, -12.0D, 7.0D, 28.0D, 28.0D);
            case SOUTH -> Block.box(-12.0D, -12.0D, 0.0D, 28.0D, 28.0D, 7.0D);
            default -> Block.box(9.0D, -12.0D, -12.0D, 16.0D, 28.0D, 28.0D);
        };
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return this.codec;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new AquaticFeederEntity(pos, state);
    }
}
