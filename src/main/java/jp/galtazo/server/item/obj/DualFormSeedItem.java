/*
 * Seed that places one of two blocks in the cell above a clicked top face. The cropForm block goes
 * on FarmBlock ground, and the plantForm block goes on ground in tag BlockTags.f_144274_. The
 * suppliers are read only at placement, and the stack shrinks by one unless the player's
 * m_150110_().f_35937_ flag is set.
 */
package jp.galtazo.server.item.obj;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class DualFormSeedItem extends Item {

    private final Supplier<Block> cropForm;
    private final Supplier<Block> plantForm;

    public DualFormSeedItem(Properties properties, Supplier<Block> cropForm, Supplier<Block> plantForm) {
        super(properties);
        this.cropForm = cropForm;
        this.plantForm = plantForm;
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext ctx) {
        // Any face other than Direction.UP is passed on untouched.
        if (ctx.m_43719_() != Direction.UP) return InteractionResult.PASS;

        Level level = ctx.m_43725_();
        BlockPos clicked = ctx.m_8083_();
        BlockState ground = level.m_8055_(clicked);
        BlockPos placePos = clicked.m_7494_();

        // The target cell must pass m_247087_, or nothing happens.
        if (!level.m_8055_(placePos).m_247087_()) return InteractionResult.PASS;

        boolean onFarmland = ground.m_60734_() instanceof FarmBlock;
        boolean onDirt = ground.m_204336_(BlockTags.f_144274_);
        if (!onFarmland && !onDirt) return InteractionResult.PASS;

        if (!level.f_46443_) {
            // Ground that is a FarmBlock and also carries the tag gets the crop form, because
            // farmland is checked first.
            Block placed = onFarmland ? cropForm.get() : plantForm.get();
            level.m_7731_(placePos, placed.m_49966_(), 3);
            level.m_5594_(null, placePos, SoundEvents.f_11839_, SoundSource.BLOCKS, 1.0f, 1.0f);
        }

        // With no player in the context, the stack always shrinks.
        if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_) {
            ctx.m_43722_().m_41774_(1);
        }
        // m_19078_ receives level.f_46443_, so the two sides can report different results for the
        // same click.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
