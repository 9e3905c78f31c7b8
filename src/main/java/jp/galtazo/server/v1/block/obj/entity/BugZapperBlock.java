/*
 * Machine block for the bug zapper. Its codec is built by simpleCodec from the properties
 * constructor, and each placed block gets a new BugZapperEntity at its position and state.
 */
package jp.galtazo.server.v1.block.obj.entity;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.obj.entity.GenericMachine;
import jp.galtazo.server.v1.block.entity.geo.machine.misc.BugZapperEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BugZapperBlock extends GenericMachine {
    /**
     * Built once per block instance and returned as is by codec().
     */
    private final MapCodec<BugZapperBlock> codec = simpleCodec(BugZapperBlock::new);

    public BugZapperBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return this.codec;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new BugZapperEntity(pPos, pState);
    }
}
