// Stand-in for Minecraft 1.21's chest menu; not the game's code, see README.md.
package net.minecraft;

public class class_1707 {
    private final class_1277 inventory;

    public class_1707(class_3917 type, int syncId, class_1661 playerInventory, class_1277 inventory, int rows) {
        this.inventory = inventory;
    }

    /** The default click: the player's own slots hold nothing here, so nothing changes. */
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
    }

    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    public class_1277 inventory() {
        return inventory;
    }
}
