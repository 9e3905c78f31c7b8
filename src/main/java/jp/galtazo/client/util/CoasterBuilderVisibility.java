/*
 * Decides whether coaster-building helpers should show by testing the player's two held-item slots
 * (m_21205_, then m_21206_) for a linker item or a block item whose block is a coaster anchor.
 * heldLinker checks the slots in that same order and returns the empty stack constant when neither
 * holds a linker.
 */
package jp.galtazo.client.util;

import jp.galtazo.server.block.obj.coaster.CoasterAnchorBlock;
import jp.galtazo.server.item.obj.CoasterLinkerItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public class CoasterBuilderVisibility {
    public static boolean shouldShow(Player player) {
        return isBuilderItem(player.m_21205_()) || isBuilderItem(player.m_21206_());
    }

    public static boolean isLinker(ItemStack stack) {
        return stack.m_41720_() instanceof CoasterLinkerItem;
    }

    public static boolean isAnchor(ItemStack stack) {
        return stack.m_41720_() instanceof BlockItem blockItem && blockItem.m_40614_() instanceof CoasterAnchorBlock;
    }

    public static ItemStack heldLinker(Player player) {
        if (isLinker(player.m_21205_())) return player.m_21205_();
        if (isLinker(player.m_21206_())) return player.m_21206_();
        return ItemStack.f_41583_;
    }

    private static boolean isBuilderItem(ItemStack stack) {
        return isLinker(stack) || isAnchor(stack);
    }
}
