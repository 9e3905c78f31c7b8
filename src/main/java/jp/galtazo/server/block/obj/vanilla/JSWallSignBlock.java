/*
 * Wall sign that changes only its block entity; properties come first in the constructor and are
 * passed after the wood type to WallSignBlock.
 */
package jp.galtazo.server.block.obj.vanilla;

import jp.galtazo.server.block.entity.obj.vanilla.JSSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class JSWallSignBlock extends WallSignBlock {

    public JSWallSignBlock(BlockBehaviour.Properties pProperties, WoodType pWoodType) {
        super(pWoodType, pProperties);
    }

    /**
     * Creates a JSSignBlockEntity, shared with the standing sign.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new JSSignBlockEntity(pPos, pState);
    }
}
