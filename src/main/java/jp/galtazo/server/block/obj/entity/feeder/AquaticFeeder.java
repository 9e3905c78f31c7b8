/*
 * Wall-mounted feeder block that can sit in water. Placement uses the clicked side face as its
 * facing. It refuses floor, ceiling and unsupported spots with a chat message and sets the
 * waterlogged flag from the fluid there. Right-click goes to the AquaticFeederEntity made by
 * newBlockEntity: sneaking dispenses, otherwise the server opens its menu. The outline hugs the
 * wall side and reaches past the block, while collision is empty.
 */
package jp.galtazo.server.block.obj.entity.feeder;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.machine.feeder.AquaticFeederEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;
import jp.galtazo.server.generic.util.JSUtils;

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
  /**
   * Built by simpleCodec from the Properties constructor and returned by codec().
   */
  private final MapCodec<AquaticFeeder> codec = simpleCodec(AquaticFeeder::new);

  public AquaticFeeder(Properties pProperties) {
    super(pProperties);
  }

  /**
   * Empty collision lets entities pass through; only the getShape outline is used for targeting.
   */
  @Override
  protected @NotNull VoxelShape getCollisionShape(
          @NotNull BlockState pState,
          @NotNull BlockGetter pLevel,
          @NotNull BlockPos pPos,
          @NotNull CollisionContext pContext
  ) { return Shapes.empty(); }

  @Override
  protected boolean canSurvive(
          @NotNull BlockState pState,
          @NotNull LevelReader pLevel,
          @NotNull BlockPos pPos
  ) {
    // The facing points away from the wall, so a feeder facing NORTH checks the block to its
    // south, whose north face must be sturdy.
    Direction direction = pState.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite();
    BlockPos blockpos = pPos.relative(direction);
    return pLevel.getBlockState(blockpos).isFaceSturdy(pLevel, blockpos, direction.getOpposite());
  }

  @Override
  public @Nullable BlockState getStateForPlacement(@NotNull BlockPlaceContext pContext) {
    // Clicking the east face of a wall gives a feeder facing EAST that leans on the block to its
    // west.
    Direction direction = pContext.getClickedFace();
    if (direction.getAxis().isVertical()) {
      // The message goes out on the server only, so it is not shown twice; returning null on both
      // sides cancels the placement.
      if (!pContext.getLevel().isClientSide())
        JSUtils.message(pContext.getPlayer(),
                Component.translatable("galtazo.feeder.on_wall"));
      return null;
    }

    BlockState blockstate = defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, direction);
    FluidState fluidState = pContext.getLevel().getFluidState(pContext.getClickedPos());
    // Placement is refused without a sturdy wall. It is waterlogged only in a water source, so
    // flowing water leaves it dry.
    BlockState placedState = this.canSurvive(blockstate, pContext.getLevel(), pContext.getClickedPos()) ?
            blockstate.setValue(WATERLOGGED, fluidState.is(FluidTags.WATER)
                    && fluidState.isSource()) : null;

    if (placedState == null) {
      if (!pContext.getLevel().isClientSide())
        JSUtils.message(pContext.getPlayer(),
                Component.translatable("galtazo.feeder.on_wall"));
      return null;
    } else return placedState;
  }

  @Override
  protected @NotNull InteractionResult useWithoutItem(
          @NotNull BlockState pState,
          Level pLevel,
          @NotNull BlockPos pPos,
          @NotNull Player pPlayer,
          @NotNull BlockHitResult pHitResult
  ) {
    BlockEntity blockEntity = pLevel.getBlockEntity(pPos);
    // A missing block entity, or one of another type, throws rather than being ignored.
    if (!(blockEntity instanceof AquaticFeederEntity machine))
      throw new IllegalStateException("JS Container provider is missing!");
    else {
      // dispense runs on whichever side calls this, while the menu opens on the server only; both
      // branches report success without using the held item.
      if (pPlayer.isShiftKeyDown()) machine.dispense();
      else if (!pLevel.isClientSide) machine.openMenu(pPlayer);
      return InteractionResult.SUCCESS_NO_ITEM_USED;
    }
  }

  @Override
  protected @NotNull VoxelShape getShape(
          @NotNull BlockState pState,
          @NotNull BlockGetter pLevel,
          @NotNull BlockPos pPos,
          @NotNull CollisionContext pContext
  ) {
    // Units are sixteenths of a block. Each box is 7 deep against the wall side and spans -12 to
    // 28 on the other axes, 2.5 blocks with 12 overhanging each edge. NORTH gives z 9 to 16, next
    // to its southern wall; the default branch covers WEST with x 9 to 16.
    return switch (pState.getValue(FACING)) {
      case NORTH -> Block.box(-12, -12, 9, 28, 28, 16);
      case EAST -> Block.box(0, -12, -12, 7, 28, 28);
      case SOUTH -> Block.box(-12, -12, 0, 28, 28, 7);
      default -> Block.box(9, -12, -12, 16, 28, 28);
    };
  }

  @Override
  protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
    return codec;
  }

  @Nullable
  @Override
  public BlockEntity newBlockEntity(@NotNull BlockPos pPos, @NotNull BlockState pState) {
    return new AquaticFeederEntity(pPos, pState);
  }
}
