// Part of a working replacement for YACL, which can't be had here, written from this mod's calls:
// reads and writes the @SerialEntry fields of the live instance as a JSON file, with Gson.
package dev.isxander.yacl3.config.v2.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

public final class ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final ConfigClassHandler<T> handler;
    private final Path path;

    public ConfigSerializer(ConfigClassHandler<T> handler, Path path) {
        this.handler = handler;
        this.path = path;
    }

    /**
     * A missing file, or a field that it leaves out, keeps the value the instance has.
     */
    public void load() {
        if (!Files.exists(path)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Field field : entries()) {
                if (json.has(field.getName())) {
                    field.set(handler.instance(), GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + path, e);
        }
    }

    public void save() {
        JsonObject json = new JsonObject();
        try {
            for (Field field : entries()) {
                json.add(field.getName(), GSON.toJsonTree(field.get(handler.instance())));
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(json));
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot save " + path, e);
        }
    }

    private List<Field> entries() {
        return Arrays.stream(handler.instance().getClass().getDeclaredFields())
                .filter(field -> field.isAnnotationPresent(SerialEntry.class))
                .peek(field -> field.setAccessible(true))
                .toList();
    }
}
