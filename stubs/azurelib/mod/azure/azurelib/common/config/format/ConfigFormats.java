// Stand-in for AzureLib: mod.azure.azurelib.common.config.format.ConfigFormats, written from the mod's calls (not AzureLib's code).
// json(): the @Configurable fields as one JSON object, read and written with gson; an enum with a serialized name
// (StringRepresentable) is stored as that name.
package mod.azure.azurelib.common.config.format;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import mod.azure.azurelib.common.config.Configurable;

import net.minecraft.util.StringRepresentable;

public final class ConfigFormats {
    private ConfigFormats() {
    }

    public static IConfigFormat json() {
        return new Json();
    }

    private static final class Json implements IConfigFormat {
        private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

        @Override
        public String extension() {
            return "json";
        }

        @Override
        public void read(Path file, Object instance) throws IOException {
            JsonObject json;
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }
            for (Field field : configFields(instance.getClass())) {
                JsonElement value = json.get(field.getName());
                if (value == null) {
                    continue;
                }
                if (field.getType().isEnum() && StringRepresentable.class.isAssignableFrom(field.getType())) {
                    // a name no constant has leaves the field at its default
                    for (Object constant : field.getType().getEnumConstants()) {
                        if (((StringRepresentable) constant).getSerializedName().equals(value.getAsString())) {
                            set(field, instance, constant);
                        }
                    }
                } else {
                    set(field, instance, gson.fromJson(value, field.getGenericType()));
                }
            }
        }

        @Override
        public void write(Path file, Object instance) throws IOException {
            JsonObject json = new JsonObject();
            for (Field field : configFields(instance.getClass())) {
                Object value = get(field, instance);
                json.add(field.getName(), value instanceof StringRepresentable named && value instanceof Enum<?>
                        ? new JsonPrimitive(named.getSerializedName()) : gson.toJsonTree(value, field.getGenericType()));
            }
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                gson.toJson(json, writer);
            }
        }

        private static List<Field> configFields(Class<?> type) {
            List<Field> fields = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Configurable.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }

        private static Object get(Field field, Object instance) {
            try {
                return field.get(instance);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object instance, Object value) {
            try {
                field.set(instance, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
