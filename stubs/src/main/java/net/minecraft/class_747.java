// Stand-in for Minecraft 1.21's named menu factory; not the game's code, see README.md.
package net.minecraft;

public record class_747(Factory factory, class_2561 title) {
    public interface Factory {
        class_1707 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
    }
}
