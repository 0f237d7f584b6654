// Stand-in for Minecraft 1.21's loot tables: reads data/<ns>/loot_table/<path>.json from the classpath
// and lists the items its entries name. Not the game's code, see README.md.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private class_52() {
    }

    /** The item ids that the table's pools name, or null when no such table ships. */
    public static List<String> items(class_5321<class_52> key) throws IOException {
        String path = "data/" + key.value().method_12836() + "/loot_table/" + key.value().method_12832() + ".json";
        try (InputStream in = class_52.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            List<String> items = new ArrayList<>();
            for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pools")) {
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    items.add(entry.getAsJsonObject().get("name").getAsString());
                }
            }
            return items;
        }
    }
}
