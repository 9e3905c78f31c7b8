/*
 * Holds static, reassignable platform hooks whose defaults report a non-client side, no server, a
 * relative "config" directory and no mod loaded; the two getters only read or call the current
 * hook.
 */
package jp.galtazo;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class JSPlatform {
    public static boolean isClient = false;
    @Nullable
    public static MinecraftServer server = null;
    public static Supplier<Path> configDir = () -> Paths.get("config");
    public static Predicate<String> modLoaded = mod -> false;

    @Nullable
    public static MinecraftServer getServer() {
        return server;
    }

    public static boolean isModLoaded(String modId) {
        return modLoaded.test(modId);
    }
}
