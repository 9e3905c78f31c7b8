package jp.galtazo.server.block.obj;

import jp.galtazo.compat.block.JSInteractiveBlock;
import jp.galtazo.server.block.obj.bases.JSInteraction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * JS Bin
 */
public class BinBlock extends JSInteractiveBlock {
    /**
     * A base box reaching 3.2992 high and a wider body from 2.9457 to 18.4247; they overlap, so
     * the union has no gap. Both boxes sum to 16 across each axis (3.2868 + 12.7132, 2.1086 +
     * 13.8914), so they are centred and need no rotation.
     */
    private static final VoxelShape SHAPE = Shapes.m_83110_(
            Block.m_49796_(3.2868, 0, 3.2868, 12.7132, 3.2992, 12.7132),
            Block.m_49796_(2.1086, 2.9457, 2.1086, 13.8914, 18.4247, 13.8914)
    );

    public BinBlock() {
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_60918_(SoundType.f_56743_)
                        .m_60955_()
                        .m_284180_(MapColor.f_283832_)
                        .m_60978_(0.5f)
                        .m_278166_(PushReaction.BLOCK)
        );
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel,
                                        @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Returned for every state, since the shape is symmetric on both horizontal axes.
        return SHAPE;
    }

    @Override
    public @NotNull JSInteraction jsUse(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level,
                                        @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand,
                                        @NotNull BlockHitResult hit) {
        // Success is reported without touching the stack when f_46443_ is set; removal, sound and
        // particles happen only where it is false.
        if (level.f_46443_) return JSInteraction.SUCCESS;
        // An empty hand falls through to default handling rather than consuming the click.
        if (stack.m_41619_()) return JSInteraction.PASS_TO_DEFAULT;
        // Stacks failing this check are refused with a status message unless their item name
        // contains "stew" or "soup", so those can always be binned.
        if (!stack.m_41753_() || stack.m_41776_() > 0) {
            String item = stack.m_41720_().toString();
            if (!item.contains("stew") && !item.contains("soup")) {
                player.m_5661_(Component.m_237113_("This item is too valuable to throw away."), true);
                return JSInteraction.SUCCESS;
            }
        }

        // Copy before shrinking so the particles still show the item when the last one is thrown away
        ItemStack particleStack = stack.m_255036_(1);
        stack.m_41774_(1);
        // The pattern supplies the ServerLevel needed for the sound and particle calls.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, pos, SoundEvents.f_12014_, SoundSource.BLOCKS, 0.7f, 2);
            // Eight calls with a count of 2 each; every call uses the saved single-item copy.
            for (int i = 0; i < 8; i++) {
                final ItemParticleOption itemParticle = new ItemParticleOption(ParticleTypes.f_123752_,
                        particleStack);
                // Particles start at the block's horizontal centre, 1.2 above its base.
                serverLevel.m_8767_(itemParticle, pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5, 2,
                        0.2, 0.1, 0.2, 0.01);
            }
        }
        return JSInteraction.SUCCESS;
    }
}
