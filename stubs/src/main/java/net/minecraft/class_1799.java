// Stand-in for a Minecraft 1.21 item stack with data components; not the game's code, see README.md.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private final Map<class_9334.ComponentType<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public <T> void method_57379(class_9334.ComponentType<T> type, T value) {
        components.put(type, value);
    }

    public class_1792 item() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9334.ComponentType<T> type) {
        return (T) components.get(type);
    }
}
