/*
 * Item that chains coaster anchors together by remembering one position on the stack. Using it on
 * a CoasterAnchorEntity either records that anchor as pending or, when a different anchor is
 * already pending, links the pending anchor to the clicked one and makes the clicked anchor the
 * new pending position. Successive clicks therefore build a chain. The tooltip shows the pending
 * coordinates, and m_7203_ clears them while player.m_6144_() holds. Position changes happen only
 * when level.f_46443_ is false and the experimental gameplay flag is on.
 */
package jp.galtazo.server.item.obj;

import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.compat.item.JSItem;
import jp.galtazo.server.block.entity.obj.coaster.CoasterAnchorEntity;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class CoasterLinkerItem extends JSItem {

    public CoasterLinkerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void jsAppendHoverText(ItemStack stack, List<Component> tooltip, TooltipFlag tooltipFlag) {
        // A null result means no anchor is pending, which picks the "none_selected" line.
        BlockPos pending = JSDataComponents.get(stack, JSDataComponents.POSITION);
        tooltip.add(Component.m_237119_());
        if (pending == null) {
            tooltip.add(Component.m_237115_("tooltip.galtazo.coaster_linker.none_selected"));
        } else {
            tooltip.add(Component.m_237110_("tooltip.galtazo.coaster_linker.pending", pending.m_123341_(), pending.m_123342_(), pending.m_123343_()));
        }
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();

        // Blocks without an anchor entity get the default item behaviour.
        if (!(level.m_7702_(clickedPos) instanceof CoasterAnchorEntity)) {
            return super.m_6225_(context);
        }

        // Returns SUCCESS right away when level.f_46443_ is set, so the selection and linking
        // below run only when it is false.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // With experimental features off, the click still reports SUCCESS but records nothing; the
        // message is skipped when there is no player.
        if (!JSCommon.config.gameplay.experimentalFeatures) {
            if (context.m_43723_() != null) {
                JSUtils.message(context.m_43723_(), Component.m_237115_("tooltip.galtazo.coaster.experimental_disabled"));
            }
            return InteractionResult.SUCCESS;
        }

        Player player = context.m_43723_();
        InteractionHand hand = context.m_43724_();
        ItemStack stack = context.m_43722_();

        BlockPos pending = JSDataComponents.get(stack, JSDataComponents.POSITION);
        // Clicking the anchor that is already pending skips linking and falls through to select it
        // again.
        if (pending != null && !pending.equals(clickedPos)) {
            // If the pending position no longer holds an anchor, no link is made and the clicked
            // anchor simply becomes the new selection below.
            if (level.m_7702_(pending) instanceof CoasterAnchorEntity from) {
                // Example: with A pending, clicking B calls A.link(B) and makes B pending;
                // clicking C next calls B.link(C).
                from.link(clickedPos.m_7949_());
                JSDataComponents.set(stack, JSDataComponents.POSITION, clickedPos.m_7949_());
                if (player != null) {
                    // Writes the modified stack back into the hand used.
                    player.m_21008_(hand, stack);
                    JSUtils.message(player, Component.m_237115_("tooltip.galtazo.coaster_linker.linked_chain"));
                }
                return InteractionResult.SUCCESS;
            }
        }

        JSDataComponents.set(stack, JSDataComponents.POSITION, clickedPos.m_7949_());
        if (player != null) {
            player.m_21008_(hand, stack);
            JSUtils.message(player, Component.m_237115_("tooltip.galtazo.coaster_linker.selected"));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Needs level.f_46443_ false, player.m_6144_() true and a stored position; otherwise the
        // stack is returned unchanged.
        if (!level.f_46443_ && player.m_6144_() && JSDataComponents.has(stack, JSDataComponents.POSITION)) {
            JSDataComponents.remove(stack, JSDataComponents.POSITION);
            JSUtils.message(player, Component.m_237115_("tooltip.galtazo.coaster_linker.cancelled"));
        }

        return InteractionResultHolder.m_19090_(stack);
    }

}
