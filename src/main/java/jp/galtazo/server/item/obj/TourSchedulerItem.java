/*
 * Item that keeps an ordered list of up to MAX_CHECKPOINTS balloon tour checkpoint positions in
 * the stack's TOUR_CHECKPOINTS tag. Using it on a BALLOON_TOUR_CHECKPOINT block while m_6144_()
 * holds toggles that position: it is removed if present, or otherwise appended unless the list is
 * full. Using it in the air under the same condition empties the list. loadSchedule and
 * saveSchedule convert between the list and a tag holding "count" plus entries "pos_0", "pos_1",
 * and so on.
 */
package jp.galtazo.server.item.obj;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.compat.JSInteract;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class TourSchedulerItem extends Item {

    public static final int MAX_CHECKPOINTS = 15;

    public TourSchedulerItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // With no player, or with m_6144_() false, the click gets default item behaviour.
        if (player == null || !player.m_6144_()) {
            return super.m_6225_(context);
        }

        BlockPos clickedPos = context.m_8083_();
        if (!context.m_43725_().m_8055_(clickedPos).m_60713_(JSBlocks.BALLOON_TOUR_CHECKPOINT.get())) {
            return super.m_6225_(context);
        }

        if (!context.m_43725_().f_46443_) {
            ItemStack stack = player.m_21120_(context.m_43724_());
            // A stack with no schedule yet starts from an empty CompoundTag.
            CompoundTag tag = JSDataComponents.getOrDefault(stack, JSDataComponents.TOUR_CHECKPOINTS, new CompoundTag());
            List<BlockPos> schedule = loadSchedule(tag);
            // Removal matches by BlockPos equality and shifts later entries down, so order is
            // kept: removing B from [A, B, C] leaves [A, C] and reports 2.
            if (schedule.remove(clickedPos)) {
                player.m_213846_(Component.m_237113_("Removed checkpoint. Scheduled checkpoints: " + schedule.size() + "."));
            } else {
                // At 15 entries a new position is refused with FAIL, and the stored schedule is
                // left unchanged.
                if (schedule.size() >= MAX_CHECKPOINTS) {
                    player.m_213846_(Component.m_237113_("This schedule is full (" + MAX_CHECKPOINTS + " checkpoints)."));
                    return InteractionResult.FAIL;
                }
                schedule.add(clickedPos);
                // The number shown is the new size, which is the checkpoint's 1-based place in the
                // tour.
                player.m_213846_(Component.m_237113_("Added checkpoint " + schedule.size() + "."));
            }
            // Rewrites the whole tag so the pos_ indexes stay contiguous after a removal.
            JSDataComponents.set(stack, JSDataComponents.TOUR_CHECKPOINTS, saveSchedule(schedule));
            player.m_21008_(context.m_43724_(), stack);
        }

        // Reported on both sides whenever a checkpoint block was clicked while m_6144_() holds,
        // except for the full-schedule FAIL.
        return JSInteract.SUCCESS_NO_ITEM_USED;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (player.m_6144_()) {
            if (!level.f_46443_) {
                JSDataComponents.set(stack, JSDataComponents.TOUR_CHECKPOINTS, new CompoundTag());
                player.m_21008_(hand, stack);
                player.m_213846_(Component.m_237113_("Cleared the tour schedule."));
            }
            // m_19092_ receives level.f_46443_, while the clearing itself happens only when it is
            // false.
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        return super.m_7203_(level, player, hand);
    }

    /**
     * Reads entries pos_0 through pos_(count-1); any extra keys beyond count are ignored.
     */
    public static List<BlockPos> loadSchedule(CompoundTag tag) {
        List<BlockPos> schedule = new ArrayList<>();
        int count = tag.m_128451_("count");
        for (int i = 0; i < count; i++) {
            schedule.add(BlockPos.m_122022_(tag.m_128454_("pos_" + i)));
        }
        return schedule;
    }

    /**
     * Example: [A, B] becomes count 2, pos_0 holding A.m_121878_() and pos_1 holding
     * B.m_121878_().
     */
    public static CompoundTag saveSchedule(List<BlockPos> schedule) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("count", schedule.size());
        for (int i = 0; i < schedule.size(); i++) {
            tag.m_128356_("pos_" + i, schedule.get(i).m_121878_());
        }
        return tag;
    }

}
