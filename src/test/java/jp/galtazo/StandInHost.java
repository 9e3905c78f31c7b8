package jp.galtazo;

import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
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

        /** Runs server ticks: the level's tick, then the tick events, as the host does. */
        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++)
                loader.tickLevel(level, level::tick);
        }
    }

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
