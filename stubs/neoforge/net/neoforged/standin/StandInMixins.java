// Stand-in for the NeoForge launcher's class transformation: applies the mods' mixins with sponge-mixin as classes load, written for the stand-ins (not the library's own code).
package net.neoforged.standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.throwables.MixinApplyError;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

// A java agent: -javaagent:<the galtazo-stubs jar>[=SIDE] (the tests get it through surefire's argLine; StandInStart
// starts itself again with it). Before the program starts it bootstraps sponge-mixin on StandInMixinService, adds the
// mixin configs that the [[mixins]] entries of each META-INF/neoforge.mods.toml on the class path name, and from then
// on hands each class the system class loader loads to the mixin transformer, as the host's loader does. SIDE (CLIENT,
// the default, or SERVER) picks the configs' "client" or "server" mixins; the stand-in launches are clients.
// A target whose mixins cannot be applied loads as it is; the error is printed and kept (notApplied). The classes
// sponge-mixin makes for a target out of its mixins' inner classes are defined in the system class loader along with
// the target (through its defineClass, which java.lang is opened to the agent for), as the host's loader defines them.
public final class StandInMixins implements ClassFileTransformer {
    private static final Pattern MIXIN_CONFIG = Pattern.compile("(?m)^\\s*\\[\\[mixins]]\\s*\\n\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static IMixinTransformer transformer;
    private static Method defineClass;
    private static final List<Config> configs = new ArrayList<>();
    // target class -> the mixins (config:name) being applied to it; mixin -> the class it was applied to; target
    // class -> why its mixins were not applied
    private static final Map<String, List<String>> mixing = new HashMap<>();
    private static final Map<String, String> applied = new TreeMap<>();
    private static final Map<String, String> notApplied = new TreeMap<>();

    public static void premain(String side, Instrumentation instrumentation) throws IOException, ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(side == null || side.isEmpty() ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.valueOf(side));
        Enumeration<URL> tomls = ClassLoader.getSystemResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            try (InputStream in = tomls.nextElement().openStream()) {
                Matcher m = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find())
                    Mixins.addConfiguration(m.group(1));
            }
        }
        configs.addAll(Mixins.getConfigs());
        StandInMixinService.enterDefaultPhase();
        transformer = StandInMixinService.createTransformer((StandInMixinService) MixinService.getService());
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(), Map.of("java.lang", Set.of(StandInMixins.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        instrumentation.addTransformer(new StandInMixins());
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        return apply(loader, className, redefined, bytes);
    }

    private static synchronized byte[] apply(ClassLoader loader, String className, Class<?> redefined, byte[] bytes) {
        // sponge-mixin and ASM load their own classes while transforming: those are not handed back to it
        if (loader != ClassLoader.getSystemClassLoader() || className == null || redefined != null
                || className.startsWith("org/spongepowered/") || className.startsWith("org/objectweb/asm/"))
            return null;
        String name = className.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(name, name, bytes);
            for (String mixin : mixing.getOrDefault(name, List.of()))
                applied.put(mixin, name);
            if (out == bytes)
                return null;
            // the classes the target's constant pool names that sponge-mixin generates
            ClassReader reader = new ClassReader(out);
            char[] buffer = new char[reader.getMaxStringLength()];
            for (int i = 1; i < reader.getItemCount(); i++) {
                int item = reader.getItem(i);
                if (item == 0 || reader.readByte(item - 1) != 7)  // CONSTANT_Class
                    continue;
                String ref = reader.readUTF8(item, buffer).replace('/', '.');
                byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), ref);
                if (generated != null)
                    defineClass.invoke(loader, ref, generated, 0, generated.length);
            }
            return out;
        } catch (Throwable t) {
            Throwable cause = t;
            boolean reported = false;  // sponge-mixin reports the mixins it failed to apply itself
            for (; cause.getCause() != null; cause = cause.getCause())
                reported |= cause instanceof MixinApplyError;
            notApplied.put(name, cause.getMessage());
            if (!reported)
                System.err.println("Mixins not applied to " + name + ": " + cause);
            return null;
        } finally {
            mixing.remove(name);
        }
    }

    // sponge-mixin's audit trail: the mixin (named "config:mixin ...") is being applied to the target.
    static synchronized void mixing(String target, String mixin) {
        mixing.computeIfAbsent(target.replace('/', '.'), t -> new ArrayList<>()).add(mixin.split(" ")[0]);
    }

    public static boolean active() {
        return transformer != null;
    }

    // Whether the class lies in a mixin config's package: a mixin, which the host never loads as a class.
    public static boolean isMixin(String className) {
        for (Config config : configs)
            if (className.startsWith(config.getConfig().getMixinPackage()))
                return true;
        return false;
    }

    // Loads the mixin targets no class has loaded yet (without initialising them), so that each mixin is applied.
    public static void loadTargets() {
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    Class.forName(target, false, ClassLoader.getSystemClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    notApplied.put(target, e.toString());
                }
            }
        }
    }

    public static synchronized Map<String, String> applied() {
        return new TreeMap<>(applied);
    }

    public static synchronized Map<String, String> notApplied() {
        return new TreeMap<>(notApplied);
    }
}
