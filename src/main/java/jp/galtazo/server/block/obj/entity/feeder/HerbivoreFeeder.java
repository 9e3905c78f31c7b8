/*
 * Ground feeder block that hands right-clicks to the HerbivoreFeederEntity made in newBlockEntity.
 * A sneaking click asks the entity to dispense, and a normal click opens its menu on the server.
 * It has no collision, and a low outline two blocks square is used for selection.
 */
package jp.galtazo.server.block.obj.entity.feeder;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.machine.feeder.HerbivoreFeederEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HerbivoreFeeder extends GenericMachine {
  /**
   * simpleCodec wraps the Properties constructor; this instance field is what codec() hands back.
   */
  private final MapCodec<HerbivoreFeeder> codec = simpleCodec(HerbivoreFeeder::new);

  public HerbivoreFeeder(Properties pProperties) {
    super(pProperties);
  }

  /**
   * Nothing collides with this block; it is reached only through the getShape outline.
   */
  @Override
  protected @NotNull VoxelShape getCollisionShape(
          @NotNull BlockState pState,
          @NotNull BlockGetter pLevel,
          @NotNull BlockPos pPos,
          @NotNull CollisionContext pContext
  ) {
    return Shapes.empty();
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
    // A position without a HerbivoreFeederEntity raises IllegalStateException instead of doing
    // nothing.
    if (!(blockEntity instanceof HerbivoreFeederEntity machine))
      throw new IllegalStateException("JS Container provider is missing!");
    else {
      // The sneak branch calls dispense on client and server alike; the menu branch is skipped on
      // the client. Both return success without consuming the held item.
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
    // -8 to 24 on x and z is 32 sixteenths, two blocks centred here with 8 overhanging each side;
    // 0 to 4 on y makes it a quarter block tall.
    return Block.box(-8, 0, -8, 24, 4, 24);
  }

  @Override
  protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
    return codec;
  }

  @Nullable
  @Override
  public BlockEntity newBlockEntity(@NotNull BlockPos pPos, @NotNull BlockState pState) {
    return new HerbivoreFeederEntity(pPos, pState);
  }
}
