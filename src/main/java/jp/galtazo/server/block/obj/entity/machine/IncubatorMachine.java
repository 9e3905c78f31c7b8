/*
 * Machine block paired with an IncubatorMachineEntity for each position, plus its codec. The rest
 * of its block behaviour is inherited from GenericMachine.
 */
package jp.galtazo.server.block.obj.entity.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.machine.IncubatorMachineEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IncubatorMachine extends GenericMachine {
  /**
   * simpleCodec builds this codec from the Properties constructor; codec() returns it.
   */
  private final MapCodec<IncubatorMachine> codec = simpleCodec(IncubatorMachine::new);

  public IncubatorMachine(Properties pProperties) {
    super(pProperties);
  }

  @Override
  protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
    return codec;
  }

  @Nullable
  @Override
  public BlockEntity newBlockEntity(@NotNull BlockPos pPos, @NotNull BlockState pState) {
    return new IncubatorMachineEntity(pPos, pState);
  }
}
