/*
 * Places silphium in the cell above a clicked top face. It puts down JSBlocks.SILPHIUM_CROP as a
 * single block on FarmBlock ground, or JSBlocks.SILPHIUM_PLANT through JSDoublePlantBlock.placeAt
 * on ground in BlockTags.f_144274_. The checks match DualFormSeedItem's, except that the plant
 * form also needs the second cell up to pass m_247087_. The consumption and result rules are the
 * same as there.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.JSDoublePlantBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class SilphiumSeedItem extends Item {

    public SilphiumSeedItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext ctx) {
        if (ctx.m_43719_() != Direction.UP) return InteractionResult.PASS;

        Level level = ctx.m_43725_();
        BlockPos clicked = ctx.m_8083_();
        BlockState ground = level.m_8055_(clicked);
        BlockPos placePos = clicked.m_7494_();

        if (!level.m_8055_(placePos).m_247087_()) return InteractionResult.PASS;

        boolean onFarmland = ground.m_60734_() instanceof FarmBlock;
        boolean onDirt = ground.m_204336_(BlockTags.f_144274_);
        if (!onFarmland && !onDirt) return InteractionResult.PASS;
        // Farmland only needs the one cell, since the crop form is a single block; dirt-like
        // ground needs two free cells, placePos and the one above it.
        if (!onFarmland && !level.m_8055_(placePos.m_7494_()).m_247087_()) return InteractionResult.PASS;

        if (!level.f_46443_) {
            if (onFarmland) {
                level.m_7731_(placePos, JSBlocks.SILPHIUM_CROP.get().m_49966_(), 3);
            } else {
                BlockPos above = placePos.m_7494_();
                // Both sides have already checked the upper cell above; this repeats that check
                // before placing.
                if (!level.m_8055_(above).m_247087_()) return InteractionResult.PASS;
                JSDoublePlantBlock.placeAt(level, JSBlocks.SILPHIUM_PLANT.get().m_49966_(), placePos, 3);
            }
            // The sound is played at the lower cell for both forms.
            level.m_5594_(null, placePos, SoundEvents.f_11839_, SoundSource.BLOCKS, 1.0f, 1.0f);
        }

        // The stack shrinks even when there is no player; only the m_150110_().f_35937_ flag skips
        // it.
        if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_) {
            ctx.m_43722_().m_41774_(1);
        }
        // Result depends on level.f_46443_ through m_19078_.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
