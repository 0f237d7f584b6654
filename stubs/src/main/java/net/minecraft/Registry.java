// Stand-in for a Minecraft 1.21 registry (id to entry); not the game's code, see README.md.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class Registry<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public T register(class_2960 id, T value) {
        // A repeated id overwrites here; Minecraft's registry throws on a duplicate key.
        entries.put(id, value);
        return value;
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    public class_2960 idOf(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
