// Stand-in for AzureLib: mod.azure.azurelib.AzureLibMod, written from the mod's calls (not AzureLib's code).
// registerConfig builds the @Config class, then reads config/<id>.<ext> when it exists or writes it from the defaults when not.
package mod.azure.azurelib;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;

import mod.azure.azurelib.common.config.Config;
import mod.azure.azurelib.common.config.ConfigHolder;
import mod.azure.azurelib.common.config.format.IConfigFormat;

public final class AzureLibMod {
    /** Config files live in "config" under the working directory. */
    public static final Path CONFIG_DIR = Path.of("config");

    private AzureLibMod() {
    }

    public static <T> ConfigHolder<T> registerConfig(Class<T> configClass, IConfigFormat format) {
        Config config = configClass.getAnnotation(Config.class);
        if (config == null) {
            throw new IllegalArgumentException(configClass.getName() + " is not annotated with @Config");
        }
        T instance;
        try {
            instance = configClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalArgumentException("cannot build config " + configClass.getName(), e);
        }
        Path file = CONFIG_DIR.resolve(config.id() + "." + format.extension());
        try {
            if (Files.exists(file)) {
                format.read(file, instance);
            } else {
                format.write(file, instance);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("config " + file, e);
        }
        return new ConfigHolder<>(instance);
    }
}
