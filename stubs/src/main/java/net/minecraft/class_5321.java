// Stand-in for Minecraft 1.21's registry key: a registry's id and an entry's id. Not the game's code, see README.md.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    public static <T> class_5321<T> method_29179(class_5321<? extends Registry<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value(), value);
    }
}
