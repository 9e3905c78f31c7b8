// Stand-in for the NeoForge launcher: does the host's part to start the mods on the class path on the stand-in hosts.
package net.neoforged.standin;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;

// Usage: StandInStart [ticks]. Loads the travelers library and the mod whose META-INF/neoforge.mods.toml is on
// the class path (common and client classes, as an integrated client does), starts a server with one level (which
// loads the server's data), runs the ticks and prints what the mod registered, per registry, what data was loaded
// and the mixins applied (the start runs with the java agent that applies them, StandInMixins, starting itself
// again with it when it was started without).
public class StandInStart {
    public static void main(String[] args) throws Exception {
        if (!StandInMixins.active()) {
            restartWithMixins(args);
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 300;
        String modId = StandInLoader.modIdFromToml();
        StandInLoader loader = new StandInLoader(Dist.CLIENT)
                .addMod("travelers", StandInLoader.scan("travelers"))
                .addMod(modId, modClasses());
        loader.load();

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD, 0L);
        server.addLevel(level);
        loader.serverStarting(new Commands().getDispatcher(), List.of(level));
        for (int i = 0; i < ticks; i++)
            loader.tickLevel(level, level::tick);
        loader.serverStopped(List.of(level));

        System.out.println("Entries registered by " + modId + ", per registry:");
        for (Registry<?> registry : BuiltInRegistries.all()) {
            long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
            if (count > 0)
                System.out.printf("  %-28s %5d%n", registry.key().location().getPath(), count);
        }
        System.out.println("Loaded at server start: " + loader.getLootTables().size() + " loot tables, " + loader.getRecipes().size()
                + " recipes, " + loader.getTags().size() + " tags");
        System.out.println("Ran " + ticks + " server ticks; level game time " + level.getGameTime());

        StandInMixins.loadTargets();
        Map<String, String> applied = StandInMixins.applied();
        System.out.println("Mixins applied: " + applied.size());
        applied.forEach((mixin, target) -> System.out.printf("  %-50s -> %s%n", mixin, target));
        StandInMixins.notApplied().forEach((target, why) -> System.out.println("  not applied to " + target + ": " + why));
    }

    // The host applies the mixins as it loads the classes: the start runs again in a JVM with the class path of this one
    // and the java agent that does so (StandInMixins, in the jar of the stand-ins).
    private static void restartWithMixins(String[] args) throws Exception {
        String classPath = System.getProperty("java.class.path");
        if (StandInStart.class.getClassLoader() instanceof URLClassLoader urls) {
            List<String> entries = new ArrayList<>();
            for (URL url : urls.getURLs())
                entries.add(Paths.get(url.toURI()).toString());
            classPath = String.join(File.pathSeparator, entries);
        }
        Path agent = Paths.get(StandInMixins.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + agent, "-cp", classPath));
        // the settings the stand-ins read are passed on (e.g. -Dtravelers.debug=true given to Maven)
        for (String setting : List.of("travelers.debug", "standin.seed"))
            if (System.getProperty(setting) != null)
                command.add("-D" + setting + "=" + System.getProperty(setting));
        command.add(StandInStart.class.getName());
        command.addAll(List.of(args));
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (exit != 0)
            throw new IllegalStateException("The start with the mixins applied exited with " + exit);
    }

    // The classes of the mod file: every class under the class path root that holds the mod's toml.
    private static List<Class<?>> modClasses() throws Exception {
        URL toml = StandInStart.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null)
            throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        List<String> packages = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class") && n.contains("/"))
                        .map(n -> n.substring(0, n.indexOf('/'))).distinct().forEach(packages::add);
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> top = Files.list(root)) {
                top.filter(Files::isDirectory).map(p -> p.getFileName().toString())
                        .filter(n -> !n.equals("META-INF")).forEach(packages::add);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String p : packages)
            classes.addAll(StandInLoader.scan(p));
        return classes;
    }
}
