/*
 * Implements a wrench whose MODE data holds a mode number that cycles through the WrenchMode ids.
 * Sneak-using it in the air advances the mode and wraps back to 0. A plain use in the air, or a
 * use on a block that does not accept the click, reports the current mode. Using it on an
 * IBlockWrenchInteract block hands the click to that block. The tooltip shows the mode, and
 * WrenchMode turns the stored number back into an enum value.
 */
package jp.galtazo.server.item.obj;

import java.util.List;

import jp.galtazo.server.block.obj.IBlockWrenchInteract;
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
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class WrenchItem extends Item {
    public WrenchItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // A missing MODE reads as 0, which is LINK's number.
        int mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
        tooltipComponents.add(Component.empty());
        tooltipComponents.add(Component.translatable("tooltip.galtazo.wrench_mode", Component.translatable("tooltip.galtazo.wrench_mode." + mode)));
    }

    /**
     * Returning false keeps the held wrench from breaking blocks.
     */
    public boolean canAttackBlock(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player) {
        return false;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        InteractionHand usedHand = ctx.getHand();
        ItemStack stack = player.getItemInHand(usedHand);

        // Runs only on the server; the client returns the same result without acting.
        if (!level.isClientSide) {
            BlockState state = level.getBlockState(ctx.getClickedPos());
            // The block's handler must return exactly SUCCESS; any other result falls through to
            // the mode message.
            if (state.getBlock() instanceof IBlockWrenchInteract wrenchInteract
                    && wrenchInteract.useOn(state, ctx.getClickedPos(), level, ctx) == InteractionResult.SUCCESS) {
                return InteractionResult.SUCCESS_NO_ITEM_USED;
            } else {
                int mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
                JSUtils.message(player, Component.translatable("tooltip.galtazo.wrench_mode",
                        Component.translatable("tooltip.galtazo.wrench_mode." + mode)));
            }
        }

        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, @NotNull InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);

        if (!level.isClientSide) {
            if (player.isShiftKeyDown()) {
                int mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
                // With 3 modes, 1 becomes 2 and 2 wraps to 0. The clamp only matters for a
                // negative stored mode: -5 gives -4, which is clamped to 0.
                int newMode = mode + 1 < WrenchMode.values().length
                        ? Math.clamp(mode + 1, 0, WrenchMode.values().length - 1)
                        : 0;
                stack.set(JSDataComponents.MODE.get(), newMode);
                player.setItemInHand(usedHand, stack);
                JSUtils.message(player, Component.translatable("tooltip.galtazo.wrench_mode_changed",
                        Component.translatable("tooltip.galtazo.wrench_mode." + newMode)));
            } else {
                int mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
                JSUtils.message(player, Component.translatable("tooltip.galtazo.wrench_mode",
                        Component.translatable("tooltip.galtazo.wrench_mode." + mode)));
            }
        }
        return InteractionResultHolder.success(stack);
    }

    /**
     * The ids must run 0 to n-1 in order, because use cycles by values().length and the
     * translation keys use the number.
     */
    public enum WrenchMode {
        LINK(0),
        UNLINK(1),
        TOGGLE_MODE(2);

        private final int id;

        WrenchMode(int id) {
            this.id = id;
        }

        /**
         * A linear search; an unknown id such as 7 falls back to LINK.
         */
        public static WrenchMode fromId(int id) {
            for (WrenchMode value : WrenchMode.values()) {
                if (value.id == id) {
                    return value;
                }
            }

            return LINK;
        }

        public static WrenchMode fromStack(ItemStack stack) {
            return fromId(stack.getOrDefault(JSDataComponents.MODE.get(), 0));
        }
    }
}
