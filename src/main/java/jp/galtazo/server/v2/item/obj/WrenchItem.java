/*
 * A wrench tool whose mode is an int kept in the stack's MODE data component, read with a default
 * of 0, so a fresh stack counts as mode 0. The tooltip, right-clicks on blocks and right-clicks in
 * the air all show that mode through the key tooltip.galtazo.wrench_mode with the nested key
 * tooltip.galtazo.wrench_mode.<id>. On the server, a block click is first handed to blocks
 * implementing IBlockWrenchInteract. Sneak-use in the air steps the mode to the next WrenchMode
 * id, wrapping to 0, and WrenchMode turns a stored int back into a constant.
 */
package jp.galtazo.server.v2.item.obj;

import java.util.List;

import jp.galtazo.server.base.block.obj.IBlockWrenchInteract;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.base.item.JSDataComponents;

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

/**
 * 扳手（工具）
 */
public class WrenchItem extends Item {

    public WrenchItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack pStack, TooltipContext pContext, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        // A stack that has never had its mode set shows the mode 0 text here.
        var mode = pStack.getOrDefault(JSDataComponents.MODE.get(), 0);
        // The blank line keeps the mode line apart from whatever the superclass added.
        pTooltipComponents.add(Component.empty());
        pTooltipComponents.add(
                Component.translatable(
                        "tooltip.galtazo.wrench_mode",
                        Component.translatable("tooltip.galtazo.wrench_mode." + mode)
                )
        );
    }

    @Override
    public boolean canAttackBlock(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer) {
        // Returning false keeps a left-click with the wrench from breaking the block it hits.
        return false;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext pContext) {
        var level = pContext.getLevel();
        var player = pContext.getPlayer();
        var usedHand = pContext.getHand();
        var stack = player.getItemInHand(usedHand);
        // Only the server acts; the client skips straight to the same SUCCESS_NO_ITEM_USED, so
        // both sides treat the click as handled.
        if (!level.isClientSide) {
            var state = level.getBlockState(pContext.getClickedPos());
            if (state.getBlock() instanceof IBlockWrenchInteract wrenchInteract) {
                var result = wrenchInteract.useOn(state, pContext.getClickedPos(), level, pContext);
                // Only an exact SUCCESS ends here; PASS, FAIL or CONSUME from the block falls
                // through, and the mode message is still sent.
                if (result == InteractionResult.SUCCESS) {
                    return InteractionResult.SUCCESS_NO_ITEM_USED;
                }
            }
            var mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
            JSUtils.message(player,
                    Component.translatable(
                    "tooltip.galtazo.wrench_mode",
                    Component.translatable("tooltip.galtazo.wrench_mode." + mode)
            ));
        }
        // Returned on both sides whatever the block did, so the click is consumed without counting
        // as an item use.
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        var stack = pPlayer.getItemInHand(pUsedHand);
        if (!pLevel.isClientSide) {
            if (pPlayer.isShiftKeyDown()) {
                var mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
                // With three WrenchMode constants, 0 becomes 1 and 1 becomes 2, while 2 gives 3,
                // which is not below 3, so it wraps to 0. A stored -5 gives -4, which clamp lifts
                // to 0.
                var newModeId = (mode + 1) < WrenchMode.values().length ? Math.clamp(mode + 1, 0, WrenchMode.values().length - 1) : 0;
                stack.set(JSDataComponents.MODE.get(), newModeId);
                pPlayer.setItemInHand(pUsedHand, stack);
                JSUtils.message(pPlayer,
                        Component.translatable(
                        "tooltip.galtazo.wrench_mode_changed",
                        Component.translatable("tooltip.galtazo.wrench_mode." + newModeId)
                ));
            } else {
                var mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
                JSUtils.message(pPlayer,
                        Component.translatable(
                        "tooltip.galtazo.wrench_mode",
                        Component.translatable("tooltip.galtazo.wrench_mode." + mode)
                ));
            }
        }
        // Both client and server report success and hand back the same stack.
        return InteractionResultHolder.success(stack);
    }

    /**
     * Ids equal the declaration positions 0, 1 and 2; use() counts modes by values().length, so a
     * new constant needs the next id in sequence.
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
         * Walks the constants in order, and any id that matches none, such as a negative or too
         * large stored value, falls back to LINK.
         */
        public static WrenchMode fromId(int id) {
            for (WrenchMode mode : WrenchMode.values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return WrenchMode.LINK;
        }

        public static WrenchMode fromStack(ItemStack stack) {
            // A stack without the component reads as 0 and so maps to LINK.
            var mode = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
            return fromId(mode);
        }
    }
}
