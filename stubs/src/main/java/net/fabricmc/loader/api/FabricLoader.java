// Stand-in for Fabric Loader: mods are the fabric.mod.json files on the classpath plus the stand-in mods
// that the host names; entrypoints come from those files. Not Fabric's code, see README.md.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> standInMods = new HashSet<>();
    private final Map<String, Object> instances = new HashMap<>();
    /**
     * Relative to the working directory unless setConfigDir changes it; Fabric's config directory
     * is fixed under the game directory.
     */
    private Path configDir = Path.of("config");

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return standInMods.contains(id) || modFiles().stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
    }

    public Path getConfigDir() {
        return configDir;
    }

    /** One instance of each class named under the key, shared by every key that names it. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : modFiles()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement name : all.getAsJsonArray(key)) {
                // Each entry must be a plain class name here; Fabric also accepts objects with an
                // adapter and value, and method or field references.
                entrypoints.add(type.cast(instances.computeIfAbsent(name.getAsString(), FabricLoader::create)));
            }
        }
        return entrypoints;
    }

    public void addStandInMod(String id) {
        standInMods.add(id);
    }

    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }

    /** Every fabric.mod.json on the classpath, parsed. */
    public static List<JsonObject> modFiles() {
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            return mods;
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot create entrypoint " + className, exception);
        }
    }
}
