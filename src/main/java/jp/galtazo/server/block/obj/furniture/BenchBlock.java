/*
 * Makes a bench that players can sit on. Placing it stores the placer's horizontal direction in
 * FACING, and getShape returns one of four outline shapes built once from north(). A server-side
 * click spawns a SeatEntity for the player to ride, with at most two per bench, one on each edge
 * of the cell along the bench axis. destroy discards seats standing on exactly those two points.
 * rotate, mirror and createBlockStateDefinition keep FACING valid.
 */
package jp.galtazo.server.block.obj.furniture;

import java.util.List;
import java.util.stream.Stream;

import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class BenchBlock extends Block {
    /**
     * Holds only the four horizontal directions, and every state lookup in this class reads it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Static fields are set in textual order, so shape_north must stay above the three rotated
     * shapes that read it. All four shapes are computed once at class load.
     */
    public static final VoxelShape shape_north = north();
    public static final VoxelShape shape_east = JSUtils.rotateShape(shape_north, Rotation.CLOCKWISE_90);
    public static final VoxelShape shape_south = JSUtils.rotateShape(shape_north, Rotation.CLOCKWISE_180);
    public static final VoxelShape shape_west = JSUtils.rotateShape(shape_north, Rotation.COUNTERCLOCKWISE_90);
    public BenchBlock() {
        // noOcclusion suits the non-cubic shape. The false lambdas block mob spawning,
        // suffocation, view blocking and redstone conduction. PushReaction.DESTROY breaks the
        // bench when a piston pushes it.
        super(Properties.of()
                .mapColor(MapColor.PLANT)
                .strength(0.2F)
                .randomTicks()
                .sound(SoundType.WOOD).noOcclusion()
                .isValidSpawn((state, level, pos, entityType) -> false)
                .isSuffocating((pState, pLevel, pPos) -> false)
                .isViewBlocking((pState, pLevel, pPos) -> false)
                .ignitedByLava()
                .pushReaction(PushReaction.DESTROY)
                .isRedstoneConductor((pState, pLevel, pPos) -> false));
    }

    @Override
    public void destroy(@NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.destroy(level, pos, state);
        // Seats are matched by exact position, which covers both points useWithoutItem creates.
        // With FACING EAST at pos (10, 64, 20), a seat is removed only at x 10.5, y 64 and z from
        // 20 to 21.
        final boolean alongZ = switch (state.getValue(FACING)) {
            case WEST, EAST -> true;
            default -> false;
        };
        // AABB(pos).inflate(1) spans the 3×3×3 blocks around pos, and the predicate narrows that
        // to the bench's axis line.
        List<SeatEntity> seats = level.getEntitiesOfClass(SeatEntity.class, new AABB(pos).inflate(1), e -> {
            final Vec3 p = e.position();
            if (p.y != pos.getY()) {
                return false;
            }
            return alongZ
                    ? p.x == pos.getX() + 0.5F && p.z >= pos.getZ() && p.z <= pos.getZ() + 1.0F
                    : p.z == pos.getZ() + 0.5F && p.x >= pos.getX() && p.x <= pos.getX() + 1.0F;
        });
        for (final SeatEntity seat : seats) {
            seat.discard();
        }
    }

    @Override
    public @NotNull MutableComponent getName() {
        return super.getName();
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // Seat handling runs only on the server, and the client falls straight through to SUCCESS.
        if (!level.isClientSide()) {
            if (player.isPassenger()) {
                return InteractionResult.PASS;
            }
            // Counts every SeatEntity in the 3×3×3 box, including ones over neighbouring blocks,
            // to decide how many seats are taken.
            List<SeatEntity> seats = level.getEntitiesOfClass(SeatEntity.class, new AABB(pos).inflate(1), e -> true);
            Vec3 seatPos = null;
            if (!seats.isEmpty()){
                // With one seat present, the second goes on the low edge: (x+0.5, y, z) for
                // EAST/WEST, or (x, y, z+0.5) otherwise. With two or more seats the bench is full
                // and the click yields PASS.
                if (seats.size() < 2) {
                    final Direction direction = state.getValue(FACING);
                    seatPos = switch (direction) {
                       case WEST, EAST -> new Vec3(pos.getX() + 0.5F, pos.getY(), pos.getZ());
                       default -> new Vec3(pos.getX(), pos.getY(), pos.getZ() + 0.5F);
                    };
                    @NotNull final SeatEntity seat = new SeatEntity(level, seatPos, false);
                    level.addFreshEntity(seat);
                    seat.setPos(seatPos);
                    player.startRiding(seat);
                    return InteractionResult.SUCCESS;
                } else return InteractionResult.PASS;
            } else {
                // With no seat yet, the first goes on the high edge. For example, FACING NORTH at
                // pos (10, 64, 20) gives (11, 64, 20.5).
                final Direction direction = state.getValue(FACING);
                seatPos = switch (direction) {
                    case WEST, EAST -> new Vec3(pos.getX() + 0.5F, pos.getY(), pos.getZ() + 1.0F);
                    default -> new Vec3(pos.getX() + 1.0F, pos.getY(), pos.getZ() + 0.5F);
                };
                @NotNull final SeatEntity seat = new SeatEntity(level, seatPos, false);
                level.addFreshEntity(seat);
                seat.lerpTo(seatPos.x, seatPos.y, seatPos.z, 0, 0, 0);
                player.startRiding(seat);
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected @NotNull VoxelShape getShape(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // FACING never holds UP or DOWN, so default only completes the switch.
        return switch (pState.getValue(FACING)) {
            case NORTH -> shape_north;
            case EAST -> shape_east;
            case SOUTH -> shape_south;
            case WEST -> shape_west;
            default -> shape_north;
        };
    }

    /**
     * Builds the north-facing outline as the OR-union of ten boxes in 1/16-block units. Several
     * boxes go outside 0–16, so the shape reaches past the block's own cell. The array is never
     * empty, so get() on the reduced Optional always has a value.
     */
    public static VoxelShape north() {
        VoxelShape[] shapes = new VoxelShape[] {
                Block.box(-8.9, -0.7000000000000002, 1, -2.5, 6.2, 16),
                Block.box(18.5, -0.7000000000000002, 1, 24.9, 6.2, 16),
                Block.box(-14.5, 6.2, 5.100000000000001, 30.4, 7.6000000000000005, 16),
                Block.box(18.89999999999999, 6.2, 0.1000000000000636, 24.79999999999999, 11.8, 4.299999999999994),
                Block.box(-8.79999999999999, 10, -1.8999999999999346, -2.8999999999999915, 16.400000000000002, 2.2999999999999936),
                Block.box(-8.79999999999999, 6.2, 0.1000000000000636, -2.8999999999999915, 11.8, 4.299999999999994),
                Block.box(-14.79999999999999, 8.2, 4.299999999999994, 30.10000000000001, 11.8, 5.299999999999994),
                Block.box(-14.79999999999999, 11.199999999999989, 2.5, 30.10000000000001, 14.79999999999999, 3.5),
                Block.box(-14.79999999999999, 14.599999999999977, 1.3000000000000043, 30.10000000000001, 18.200000000000017, 2.3000000000000043),
                Block.box(18.89999999999999, 10, -1.8999999999999346, 24.79999999999999, 16.400000000000002, 2.2999999999999936)
        };
        return Stream.of(shapes).reduce((v1, v2) -> Shapes.join(v1, v2, BooleanOp.OR)).get();
    }

    protected @NotNull BlockState rotate(BlockState pState, Rotation pRot) {
        // Maps FACING through the rotation, so CLOCKWISE_90 turns NORTH into EAST, and getShape
        // follows.
        return pState.setValue(FACING, pRot.rotate(pState.getValue(FACING)));
    }

    @Override
    protected @NotNull BlockState mirror(BlockState pState, Mirror pMirror) {
        // Converts the mirror into the rotation it implies for the current facing and applies it
        // through BlockState.rotate.
        return pState.rotate(pMirror.getRotation(pState.getValue(FACING)));
    }

    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        return this.defaultBlockState().setValue(FACING, pContext.getHorizontalDirection());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(FACING);
    }
}
