/*
 * Places the default state of waterPlacedBlock at the position that m_7494_ gives from a fluid
 * source block the player is looking at, not against a clicked face. The block passed to super is
 * what the BlockItem side holds, and m_6225_ adds nothing to super. In m_7203_ and tryPlace the
 * block is written only where f_46443_ is false. In both, the sound and the stack change run
 * regardless of that flag.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.block.obj.plant.CustomPlaceMechanics;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Allows you to place blocks on the surface of water like a lily pad.
 */
public class JSPlaceOnWaterBlockItem extends BlockItem {
    /**
     * This is the block actually placed, and it may differ from the block given to super.
     */
    private final Block waterPlacedBlock;

    public JSPlaceOnWaterBlockItem(Block lilyPadBlock, Block waterPlacedBlock, Item.Properties properties) {
        super(lilyPadBlock, properties);
        this.waterPlacedBlock = waterPlacedBlock;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return super.m_6225_(context);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // SOURCE_ONLY lets fluid source blocks stop the trace, and a MISS returns the held stack
        // unchanged through m_19098_.
        BlockHitResult hitResult = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hitResult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        BlockPos waterPos = hitResult.m_82425_();
        FluidState fluidState = level.m_6425_(waterPos);
        // Both must hold: the fluid at the hit position carries tag f_13131_ and m_76170_ is true.
        // A hit on a block without such fluid also returns here.
        if (!fluidState.m_205070_(FluidTags.f_13131_) || !fluidState.m_76170_()) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }

        BlockPos aboveWater = waterPos.m_7494_();
        BlockState lilyPad = waterPlacedBlock.m_49966_();
        // The check uses aboveWater, not the hit position, and needs both m_60710_ for the default
        // state and m_46859_ there.
        if (!lilyPad.m_60710_(level, aboveWater) || !level.m_46859_(aboveWater)) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        if (!level.f_46443_) {
            level.m_7731_(aboveWater, lilyPad, 3);
        }
        level.m_5594_(null, aboveWater, SoundEvents.f_12581_, SoundSource.BLOCKS, 1.0F, 1.0F);
        if (!player.m_150110_().f_35937_) {
            player.m_21120_(hand).m_41774_(1);
        }
        return new InteractionResultHolder<>(InteractionResult.m_19078_(level.m_5776_()), player.m_21120_(hand));
    }

    /**
     * When the default state has f_61362_, it is set to whether pos holds fluid tagged f_13131_,
     * so a pos holding that fluid gives f_61362_ = true.
     */
    private InteractionResult tryPlace(Level level, Player player, InteractionHand hand, BlockPos pos) {
        var inWater = level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
        var placement = waterPlacedBlock.m_49966_();
        if (placement.m_61138_(BlockStateProperties.f_61362_)) {
            placement = placement.m_61124_(BlockStateProperties.f_61362_, inWater);
        }
        // CustomPlaceMechanics blocks go through canPlace with flag 3, and this branch has no
        // m_7731_ call of its own. Where f_46443_ is true it returns SUCCESS before canPlace is
        // asked.
        if (waterPlacedBlock instanceof CustomPlaceMechanics placeable) {
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            if (!placeable.canPlace(level, placement, pos, 3)) {
                return InteractionResult.PASS;
            }
        } else {
            if (!placement.m_60710_(level, pos)) {
                return InteractionResult.PASS;
            }
            // A pos holding f_13131_ fluid passes even when m_46859_ is false, so m_7731_
            // overwrites that fluid. Any other occupied pos returns PASS.
            if (!level.m_46859_(pos) && !inWater) {
                return InteractionResult.PASS;
            }
            if (!level.f_46443_) {
                level.m_7731_(pos, placement, 3);
            }
        }
        level.m_5594_(null, pos, SoundEvents.f_12581_, SoundSource.BLOCKS, 1.0F, 1.0F);
        if (!player.m_150110_().f_35937_) {
            player.m_21120_(hand).m_41774_(1);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
