/*
 * Reads an optional JSON file under the Fabric config directory into an immutable ban list of
 * species, abilities, moves and items, plus one limit entry per restricted label. load reads the
 * party-wide default first, then the shared-count groups and the species-by-label map, and merges
 * labels from three sources into one ordered set. Each label then becomes a LimitedCategory
 * through buildCategory. Any failure yields an empty ban list. displayName turns raw identifiers
 * into title-cased text.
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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class ZaRoyaleBanListConfig {
    private static final String CONFIG_FILE = "zaroyale/banlists.json";

    private ZaRoyaleBanListConfig() {
    }

    /**
     * A missing file, a read failure (IOException), a file that does not parse (gson's
     * JsonParseException), a top-level value that is not a JSON object (IllegalStateException) or a
     * listed key of the wrong JSON kind (ClassCastException) all yield BanList.empty().
     */
    public static BanList load() {
        // The relative path puts the file at zaroyale/banlists.json inside the config directory.
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        if (!Files.isRegularFile(configPath)) {
            return BanList.empty();
        }

        try (Reader reader = Files.newBufferedReader(configPath)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // This default applies to any label that no shared group names; a missing or
            // non-numeric value gives 0.
            int defaultAllowed = intValue(json.get("maxLegendaryPerParty"), 0);
            // Groups are read first because a group without its own number falls back to this
            // default.
            List<SharedGroup> sharedGroups = readSharedGroups(json.getAsJsonArray("sharedCounts"), defaultAllowed);
            Map<String, List<String>> categories = readSpeciesByCategory(json.getAsJsonObject("restrictedLegendarySpeciesByLabel"));

            List<String> labels = readStringArray(json.getAsJsonArray("restrictedLegendaryLabels"));
            // The LinkedHashSet keeps first-seen order and drops repeats: labels [a,b], map keys
            // [b,c] and a group [c,d] give a,b,c,d.
            LinkedHashSet<String> ordered = new LinkedHashSet<>(labels);
            ordered.addAll(categories.keySet());
            for (SharedGroup group : sharedGroups) {
                ordered.addAll(group.labels());
            }

            List<LimitedCategory> limitedCategories = new ArrayList<>();
            for (String label : ordered) {
                // A label with no entry in the species map still gets a category, with an empty
                // species list.
                limitedCategories.add(buildCategory(label, categories.getOrDefault(label, List.of()), sharedGroups, defaultAllowed));
            }

            // The bannedSpecies key fills the bannedPokemon component; a key holding a non-array
            // value throws here and the whole load falls back to empty.
            return new BanList(
                    readStringArray(json.getAsJsonArray("bannedSpecies")),
                    readStringArray(json.getAsJsonArray("bannedAbilities")),
                    readStringArray(json.getAsJsonArray("bannedMoves")),
                    readStringArray(json.getAsJsonArray("bannedItems")),
                    List.copyOf(limitedCategories)
            );
        } catch (IOException | IllegalStateException | JsonParseException | ClassCastException ignored) {
            return BanList.empty();
        }
    }

    /**
     * Only the text after the first colon is kept, dashes and underscores become spaces, and each
     * word's first letter is capitalised: " ns:ice_cream-cone " gives "Ice Cream Cone", while null
     * or blank input gives "Unknown".
     */
    public static String displayName(String raw) {
        String value = raw == null ? "" : raw.trim();
        int namespace = value.indexOf(':');
        // A trailing colon with nothing after it leaves the value whole, so "ns:" stays "ns:" and
        // becomes "Ns:".
        if (namespace >= 0 && namespace + 1 < value.length()) {
            value = value.substring(namespace + 1);
        }
        value = value.replace('-', ' ').replace('_', ' ').trim();
        if (value.isEmpty()) {
            return "Unknown";
        }
        String[] words = value.split("\\s+");
        List<String> result = new ArrayList<>();
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            // Only the first character changes case; the rest of each word keeps its original
            // case.
            result.add(word.substring(0, 1).toUpperCase() + word.substring(1));
        }
        return String.join(" ", result);
    }

    /**
     * Every group naming the label overrides the limit, so the last matching group wins;
     * sharedWith is the union of the other labels in those groups. Groups [a,b] with 2 and [a,c]
     * with 1 give label a a limit of 1, shared with [b,c].
     */
    private static LimitedCategory buildCategory(String label, List<String> pokemon, List<SharedGroup> sharedGroups, int defaultAllowed) {
        int allowed = defaultAllowed;
        LinkedHashSet<String> shared = new LinkedHashSet<>();
        for (SharedGroup group : sharedGroups) {
            if (!group.labels().contains(label)) {
                continue;
            }
            allowed = group.allowed();
            shared.addAll(group.labels());
        }
        // Adding and then removing the label leaves sharedWith empty for an ungrouped label and
        // ensures it never lists the label itself.
        if (shared.isEmpty()) {
            shared.add(label);
        }
        shared.remove(label);
        return new LimitedCategory(label, allowed, List.copyOf(shared), List.copyOf(pokemon));
    }

    private static Map<String, List<String>> readSpeciesByCategory(JsonObject json) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (json == null) {
            return result;
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // A value that is not an array is skipped, so the other labels still load.
            if (!entry.getValue().isJsonArray()) {
                continue;
            }
            result.put(entry.getKey(), readStringArray(entry.getValue().getAsJsonArray()));
        }
        return result;
    }

    private static List<SharedGroup> readSharedGroups(JsonArray json, int defaultAllowed) {
        List<SharedGroup> result = new ArrayList<>();
        if (json == null) {
            return result;
        }
        for (JsonElement element : json) {
            // A non-array entry is ignored rather than failing the load.
            if (!element.isJsonArray()) {
                continue;
            }
            int allowed = defaultAllowed;
            LinkedHashSet<String> labels = new LinkedHashSet<>();
            // A number in the group sets its shared limit; strings are the labels sharing it.
            for (JsonElement value : element.getAsJsonArray()) {
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    // If a group holds several numbers, the last one wins; with none, the default
                    // stays.
                    allowed = value.getAsInt();
                    continue;
                }
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    String label = value.getAsString().trim();
                    if (!label.isEmpty()) {
                        labels.add(label);
                    }
                }
            }
            // A group with no usable labels is dropped, even if it set a number.
            if (!labels.isEmpty()) {
                result.add(new SharedGroup(allowed, List.copyOf(labels)));
            }
        }
        return result;
    }

    /**
     * A missing array gives an empty list; non-string entries and blank strings are skipped, and
     * values are trimmed.
     */
    private static List<String> readStringArray(JsonArray json) {
        if (json == null) {
            return List.of();
        }
        List<String> values = new ArrayList<>();
        for (JsonElement element : json) {
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                continue;
            }
            String value = element.getAsString().trim();
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return List.copyOf(values);
    }

    private static int intValue(JsonElement element, int fallback) {
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            return fallback;
        }
        return element.getAsInt();
    }

    /**
     * One entry of sharedCounts: the limit and the ordered, de-duplicated labels that share it.
     */
    private record SharedGroup(int allowed, List<String> labels) {
    }

    public record BanList(
            List<String> bannedPokemon,
            List<String> bannedAbilities,
            List<String> bannedMoves,
            List<String> bannedItems,
            List<LimitedCategory> limitedCategories
    ) {
        public static BanList empty() {
            return new BanList(List.of(), List.of(), List.of(), List.of(), List.of());
        }
    }

    /**
     * id is the label, allowed its party limit, sharedWith the other labels counted against the
     * same limit, and pokemon the species listed under the label.
     */
    public record LimitedCategory(String id, int allowed, List<String> sharedWith, List<String> pokemon) {
    }
}
