/*
 * Floor feeder block whose right-click is passed to the CarnivoreFeederEntity that newBlockEntity
 * creates. Sneaking triggers that entity's dispense; a plain click opens its menu on the server.
 * The block has no collision, and its outline is a flat pad wider than one block, so it is
 * targeted by that pad alone.
 */
package jp.galtazo.server.block.obj.entity.feeder;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.machine.feeder.CarnivoreFeederEntity;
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

public class CarnivoreFeeder extends GenericMachine {
  /**
   * Codec that simpleCodec builds from the Properties constructor; codec() returns it.
   */
  private final MapCodec<CarnivoreFeeder> codec = simpleCodec(CarnivoreFeeder::new);

  public CarnivoreFeeder(Properties pProperties) {
    super(pProperties);
  }

  /**
   * Empty collision means players and mobs walk straight through the feeder.
   */
  @Override
  protected @NotNull VoxelShape getCollisionShape(
          @NotNull BlockState pState,
          @NotNull BlockGetter pLevel,
          @NotNull BlockPos pPos,
          @NotNull CollisionContext pContext
  ) { return Shapes.empty(); }

  @Override
  protected @NotNull InteractionResult useWithoutItem(
          @NotNull BlockState pState,
          Level pLevel,
          @NotNull BlockPos pPos,
          @NotNull Player pPlayer,
          @NotNull BlockHitResult pHitResult
  ) {
    BlockEntity blockEntity = pLevel.getBlockEntity(pPos);
    // Throws if the position holds no CarnivoreFeederEntity, so a mismatch fails loudly.
    if (!(blockEntity instanceof CarnivoreFeederEntity machine))
      throw new IllegalStateException("JS Container provider is missing!");
    else {
      // dispense is not limited to one side, but openMenu runs only on the server; either way the
      // result is success with no item used.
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
    // In sixteenths: x and z run -8 to 24, a 2 by 2 block pad centred on this block with half a
    // block over each edge, and y runs 0 to 4, a quarter block high.
    return Block.box(-8, 0, -8, 24, 4, 24);
  }

  @Override
  protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
    return codec;
  }

  @Nullable
  @Override
  public BlockEntity newBlockEntity(@NotNull BlockPos pPos, @NotNull BlockState pState) {
    return new CarnivoreFeederEntity(pPos, pState);
  }
}
