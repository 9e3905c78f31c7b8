/*
 * Plants the RICE_CROP default state from a seed item. It goes into the clicked block when
 * RiceCropBlock.isPlantableWater accepts it, otherwise into the position m_7494_ gives from it.
 * RiceCropBlock.placeAt does the write on the side where f_46443_ is false.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.RiceCropBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class RiceSeedItem extends Item {

    public RiceSeedItem(Properties properties) {
        super(properties);
    }

    @NotNull
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clicked = context.m_8083_();
        BlockPos placePos = RiceCropBlock.isPlantableWater(level, clicked) ? clicked : clicked.m_7494_();
        BlockState crop = JSBlocks.RICE_CROP.get().m_49966_();
        // Three checks must pass in order: m_247087_ for the target state, m_60710_ for the crop
        // there, and m_247087_ at the position m_7494_ gives from the target. Any failure returns
        // PASS, leaving the stack as it was.
        if (!level.m_8055_(placePos).m_247087_()) {
            return InteractionResult.PASS;
        }
        if (!crop.m_60710_(level, placePos)) {
            return InteractionResult.PASS;
        }
        if (!level.m_8055_(placePos.m_7494_()).m_247087_()) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            RiceCropBlock.placeAt(level, placePos, crop, 3);
            level.m_5594_(null, placePos, SoundEvents.f_11839_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // A null player also shrinks the stack, so a use without a player still consumes one seed.
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
