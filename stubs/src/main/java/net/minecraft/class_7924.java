// Stand-in for Minecraft 1.21's registry keys; only the loot table one. Not the game's code, see README.md.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<Registry<class_52>> field_50079 =
            new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", "loot_table"));

    private class_7924() {
    }
}
