/*
 * Ceiling hanging sign that differs from the vanilla block only in the block entity it creates.
 * The constructor takes properties before wood type and passes them to the superclass in the
 * reverse order.
 */
package jp.galtazo.server.block.obj.vanilla;

import jp.galtazo.server.block.entity.obj.vanilla.JSHangingSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class JSCeilingHangingSignBlock extends CeilingHangingSignBlock {

    public JSCeilingHangingSignBlock(BlockBehaviour.Properties pProperties, WoodType pWoodType) {
        super(pWoodType, pProperties);
    }

    /**
     * Each placed sign gets a JSHangingSignBlockEntity at its position.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new JSHangingSignBlockEntity(pPos, pState);
    }
}
