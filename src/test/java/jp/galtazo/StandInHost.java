package jp.galtazo;

import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.standin.StandInLoader;

import java.util.UUID;

/**
 * Test helper: boots the mod once per test run the way the host does (the travelers library, then
 * galtazo, common and client side, on the NeoForge stand-in's loader), and starts servers with one
 * level on the stand-in.
 */
public final class StandInHost {
    private static StandInLoader loader;

    private StandInHost() {
    }

    public static synchronized StandInLoader boot() {
        if (loader == null) {
            loader = new StandInLoader(Dist.CLIENT)
                    .addMod("travelers", StandInLoader.scan("travelers"))
                    .addMod("galtazo", StandInLoader.scan("jp.galtazo"));
            loader.load();
        }
        return loader;
    }

    /** A started server with one overworld level, its command dispatcher and an operator source. */
    public record Server(MinecraftServer server, ServerLevel level, Commands commands) {
        public CommandSourceStack source(ServerPlayer player) {
            return new CommandSourceStack(server, level, player, 4);
        }

        public ServerPlayer player(double x, double y, double z) {
            ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "tester"));
            player.setPos(x, y, z);
            level.addFreshEntity(player);
            return player;
        }

        /**
         * A player's right click on a block face, as the host runs it: the block's use with the held item, then
         * (main hand) without it, then the item's useOn. A sneaking player holding an item skips the block.
         */
        public InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
            ItemStack stack = player.getItemInHand(hand);
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false);
            boolean holding = !player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty() || !player.getItemInHand(InteractionHand.OFF_HAND).isEmpty();
            if (!(player.isShiftKeyDown() && holding)) {
                BlockState state = level.getBlockState(pos);
                ItemInteractionResult withItem = state.useItemOn(stack, level, player, hand, hit);
                if (withItem == ItemInteractionResult.SUCCESS)
                    return InteractionResult.SUCCESS;
                if (hand == InteractionHand.MAIN_HAND) {
                    InteractionResult without = state.useWithoutItem(level, player, hit);
                    if (without != InteractionResult.PASS && without != InteractionResult.FAIL)
                        return without;
                }
            }
            return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(level, player, hand, stack, hit));
        }

        /**
         * A player breaking a block, as the host runs it: the block is told, removed, its destroy hook runs, and
         * a player not in creative gets the drops.
         */
        public void breakBlock(ServerPlayer player, BlockPos pos) {
            BlockState state = level.getBlockState(pos);
            net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(pos);
            state = state.getBlock().playerWillDestroy(level, pos, state, player);
            if (level.removeBlock(pos, false))
                state.getBlock().destroy(level, pos, state);
            if (!player.isCreative())
                state.getBlock().playerDestroy(level, player, pos, state, blockEntity, player.getMainHandItem());
        }

        /** Runs server ticks: the level's tick, then the tick events, as the host does. */
        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++)
                loader.tickLevel(level, level::tick);
        }
    }

    /** Starts a server; its start loads the server's data (once per run), as the host's does. */
    public static Server startServer() {
        boot();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD, 42L);
        server.addLevel(level);
        Commands commands = new Commands();
        loader.serverStarting(commands.getDispatcher(), List.of(level));
        return new Server(server, level, commands);
    }
}
