/*
 * Block type for the bug zapper machine, built on GenericMachine. Its codec rebuilds the block
 * from its properties alone, and each block placed gets a BugZapperEntity for its position and
 * state.
 */
package jp.galtazo.server.block.obj.entity;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.machine.misc.BugZapperEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BugZapperBlock extends GenericMachine
{
    private final MapCodec<BugZapperBlock> codec = simpleCodec(BugZapperBlock::new);

    public BugZapperBlock(Properties properties)
    {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec()
    {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state)
    {
        // A new entity is made for every position the engine asks about, whatever the state.
        return new BugZapperEntity(pos, state);
    }
}
