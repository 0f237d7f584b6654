// Stand-in for Minecraft 1.21's data component types: custom name and lore. Not the game's code, see README.md.
package net.minecraft;

public final class class_9334 {
    public static final ComponentType<class_2561> field_49631 = new ComponentType<>();
    public static final ComponentType<class_9290> field_49632 = new ComponentType<>();

    private class_9334() {
    }

    public static final class ComponentType<T> {
    }
}
