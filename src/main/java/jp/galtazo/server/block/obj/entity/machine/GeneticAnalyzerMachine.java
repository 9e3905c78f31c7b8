/*
 * Machine block tied to a GeneticAnalyzerMachineEntity that, unlike the plain machines, sets its
 * own placement facing. The codec and entity creation work as in the other machine blocks.
 */
package jp.galtazo.server.block.obj.entity.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneticAnalyzerMachine extends GenericMachine {
  /**
   * Codec from simpleCodec over the Properties constructor, returned by codec().
   */
  private final MapCodec<GeneticAnalyzerMachine> codec = simpleCodec(GeneticAnalyzerMachine::new);

  public GeneticAnalyzerMachine(Properties pProperties) {
    super(pProperties);
  }

  @Override
  protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
    return codec;
  }

  @Nullable
  @Override
  public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
    return new GeneticAnalyzerMachineEntity(pos, state);
  }

  @Override
  public BlockState getStateForPlacement(@NotNull BlockPlaceContext pContext) {
    return defaultBlockState().setValue(FACING, pContext.getHorizontalDirection());
  }
}
