// Stand-in for a Minecraft 1.21 player; not the game's code, see README.md.
package net.minecraft;

public class class_1657 {
    private final class_1661 inventory = new class_1661();

    public class_1661 inventory() {
        return inventory;
    }
}
