/*
 * Reads feature ids from the inheritedFeatures array of the cobbreeding config file in the
 * loader's config directory, falling back to a fixed list. It also turns an id into a display
 * label. readInheritedFeatures returns an empty list for a plain miss and throws on errors, and
 * inheritedFeatures treats both outcomes the same way.
 */
package com.meltato.guide.menu;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class CobbreedingConfig {
    private static final String CONFIG_FILE = "cobbreeding/main.json";
    /**
     * Immutable through List.of, as is the copy returned by a successful read, so callers cannot
     * change either list.
     */
    private static final List<String> DEFAULT_INHERITED_FEATURES = List.of(
            "bagworm_cloak",
            "color",
            "dance_style",
            "fish_stripes",
            "striped",
            "magikarp_jump",
            "mooshtank",
            "region_bias",
            "alolan",
            "galarian",
            "hisuian",
            "paldean",
            "bull_breed",
            "tatsugiri_texture",
            "whiscash_nero",
            "wooper_heart"
    );

    private CobbreedingConfig() {
    }

    /**
     * The file is read again on every call. A missing file, an empty list, an IOException, an
     * IllegalStateException (for example a root that is not an object), or gson's JsonParseException
     * (a file that does not parse) all return DEFAULT_INHERITED_FEATURES.
     */
    public static List<String> inheritedFeatures() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        try {
            List<String> configured = readInheritedFeatures(configPath);
            if (!configured.isEmpty()) {
                return configured;
            }
        } catch (IOException | IllegalStateException | JsonParseException ignored) {
        }
        return DEFAULT_INHERITED_FEATURES;
    }

    /**
     * Example: "dance-style_x" becomes "dance_style_x", splits into dance, style and x, and
     * returns "Dance Style X". Doubled, leading or trailing separators give empty words, which are
     * skipped. Only the first letter changes, so an all-caps word keeps its caps.
     */
    public static String displayName(String feature) {
        String[] words = feature.replace('-', '_').split("_");
        List<String> displayWords = new ArrayList<>();
        for (String word : words) {
            if (!word.isEmpty()) {
                displayWords.add(word.substring(0, 1).toUpperCase() + word.substring(1));
            }
        }
        return String.join(" ", displayWords);
    }

    private static List<String> readInheritedFeatures(Path configPath) throws IOException {
        // A missing path or a directory counts as no configuration, not as an error.
        if (!Files.isRegularFile(configPath)) {
            return List.of();
        }
        try (Reader reader = Files.newBufferedReader(configPath)) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            JsonElement element = config.get("inheritedFeatures");
            if (element == null || !element.isJsonArray()) {
                return List.of();
            }
            JsonArray features = element.getAsJsonArray();
            List<String> result = new ArrayList<>();
            for (JsonElement feature : features) {
                // Nested arrays, objects and JSON nulls are skipped. Numbers and booleans are kept
                // in string form, so 5 becomes "5".
                if (!feature.isJsonPrimitive()) {
                    continue;
                }
                String value = feature.getAsString().trim();
                // Entries that trim to nothing are dropped, so [" ", ""] yields an empty list and
                // therefore the defaults. Duplicates are kept in the order listed.
                if (!value.isEmpty()) {
                    result.add(value);
                }
            }
            return List.copyOf(result);
        }
    }
}
