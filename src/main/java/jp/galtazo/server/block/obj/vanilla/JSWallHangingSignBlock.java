/*
 * Wall hanging sign that changes only which block entity is created; the constructor takes
 * properties first and hands the wood type and properties to WallHangingSignBlock in that order.
 */
package jp.galtazo.server.block.obj.vanilla;

import jp.galtazo.server.block.entity.obj.vanilla.JSHangingSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jetbrains.annotations.NotNull;

public class JSWallHangingSignBlock extends WallHangingSignBlock {

    public JSWallHangingSignBlock(BlockBehaviour.Properties pProperties, WoodType pWoodType) {
        super(pWoodType, pProperties);
    }

    /**
     * Creates a JSHangingSignBlockEntity, the same type the ceiling variant uses, so both hanging
     * forms share one entity class.
     */
    @NotNull
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new JSHangingSignBlockEntity(pPos, pState);
    }
}
