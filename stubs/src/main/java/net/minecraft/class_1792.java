// Stand-in for a Minecraft 1.21 item, shown by its registry id; not the game's code, see README.md.
package net.minecraft;

public class class_1792 {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.idOf(this));
    }
}
