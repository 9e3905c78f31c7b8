/*
 * Turns a metal block into a bin. Using a held item on it removes one item from the stack, and on
 * a ServerLevel it also plays a sound and bursts item particles above the block. Unstackable or
 * damageable items are refused with an overlay message, except those whose item string contains
 * "stew" or "soup". The shape is fixed and never depends on the block state.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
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
public class BinBlock extends Block {
    /**
     * Two boxes in Block.box sixteenth-of-a-block units: a low base from 3.2868 to 12.7132 that is
     * 3.2992 high, and a wider body that reaches 18.4247, so the outline pokes above the block's
     * top at 16.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(3.2868, 0, 3.2868, 12.7132, 3.2992, 12.7132),
            Block.box(2.1086, 2.9457, 2.1086, 13.8914, 18.4247, 13.8914)
    );

    public BinBlock() {
        // noOcclusion is set because the shape is not a full cube, and PushReaction.BLOCK stops
        // pistons from moving the bin.
        super(
                BlockBehaviour.Properties.of()
                        .sound(SoundType.METAL)
                        .noOcclusion()
                        .mapColor(MapColor.METAL)
                        .strength(0.5f)
                        .pushReaction(PushReaction.BLOCK)
        );
    }

    @Override
    public @NotNull VoxelShape getShape(@NotNull BlockState pState, @NotNull BlockGetter pLevel,
                                        @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level,
                                                       @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand,
                                                       @NotNull BlockHitResult hit) {
        // Success is reported without touching the stack when isClientSide is set; removal, sound
        // and particles happen only where it is false.
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;
        if (stack.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // Refuses unstackable or damageable items, but an unstackable item whose string contains
        // "stew" or "soup" falls through and is thrown away like any other.
        if (!stack.isStackable() || stack.getMaxDamage() > 0) {
            String item = stack.getItem().toString();
            if (!item.contains("stew") && !item.contains("soup")) {
                // The second argument true shows the text as an overlay, and SUCCESS is returned
                // so the refused item gets no further handling.
                player.displayClientMessage(Component.literal("This item is too valuable to throw away."), true);
                return ItemInteractionResult.SUCCESS;
            }
        }

        // Copy before shrinking so the particles still show the item when the last one is thrown away
        ItemStack particleStack = stack.copyWithCount(1);
        stack.shrink(1);
        if (level instanceof ServerLevel serverLevel) {
            // A null player means no nearby player is left out of hearing it; the volume is 0.7
            // and the pitch is 2.
            serverLevel.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 0.7f, 2);
            // Eight sends of two particles each, 16 in all, centred 1.2 blocks above the block's
            // base with a spread of 0.2, 0.1, 0.2 and a speed of 0.01.
            for (int i = 0; i < 8; i++) {
                final ItemParticleOption itemParticle = new ItemParticleOption(ParticleTypes.ITEM,
                        particleStack);
                serverLevel.sendParticles(itemParticle, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, 2,
                        0.2, 0.1, 0.2, 0.01);
            }
        }
        return ItemInteractionResult.SUCCESS;
    }
}
