// Stand-in for Minecraft 1.21's simple inventory; not the game's code, see README.md.
package net.minecraft;

import java.util.Arrays;

public final class class_1277 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        this.stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    public int size() {
        return stacks.length;
    }

    public class_1799 stack(int slot) {
        return stacks[slot];
    }
}
