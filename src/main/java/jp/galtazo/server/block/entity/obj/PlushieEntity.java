/*
 * A block entity that holds no data or behaviour of its own; it only ties a placed block to the
 * PLUSHIE block entity type.
 */
package jp.galtazo.server.block.entity.obj;

import jp.galtazo.server.block.entity.JSBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PlushieEntity extends BlockEntity
{
    /**
     * The (pos, state) parameters match the shape BlockEntityType expects from a factory.
     */
    public PlushieEntity(BlockPos pos, BlockState blockState)
    {
        super(JSBlockEntities.PLUSHIE.get(), pos, blockState);
    }
}
