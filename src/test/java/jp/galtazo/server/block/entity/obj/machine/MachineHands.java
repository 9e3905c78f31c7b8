package jp.galtazo.server.block.entity.obj.machine;

import jp.galtazo.JSCommon;
import jp.galtazo.StandInHost;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * What a player does with a machine in the tests: place it, right-click it to open its menu, and shift-click
 * stacks between the hotbar and the machine's slots.
 */
public final class MachineHands {
    /** The hotbar slot the tests move stacks through (not the selected one). */
    public static final int HOTBAR = 8;

    private MachineHands() {
    }

    public static GenericMachineMenu placeAndOpen(StandInHost.Server server, ServerPlayer player, Block block, BlockPos pos) {
        server.level().setBlockAndUpdate(pos, block.defaultBlockState());
        server.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        return (GenericMachineMenu) player.containerMenu;
    }

    public static void speed(StandInHost.Server server, int speed) {
        server.level().getGameRules().getRule(JSCommon.MACHINE_SPEED).set(speed, server.server());
    }

    /** Shift-clicks the stack from the hotbar into the machine; returns what stayed in the hotbar. */
    public static ItemStack insert(GenericMachineMenu menu, ServerPlayer player, ItemStack stack) {
        player.getInventory().setItem(HOTBAR, stack);
        menu.quickMoveStack(player, hotbarIndex(menu));
        return player.getInventory().getItem(HOTBAR);
    }

    /** Shift-clicks a machine slot into the player's inventory; returns the stack that moved. */
    public static ItemStack take(GenericMachineMenu menu, ServerPlayer player, int machineSlot) {
        return menu.quickMoveStack(player, machineSlot);
    }

    public static int hotbarIndex(GenericMachineMenu menu) {
        return menu.slots.size() - 9 + HOTBAR;
    }
}
