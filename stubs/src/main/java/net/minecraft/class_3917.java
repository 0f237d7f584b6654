// Stand-in for Minecraft 1.21's menu types: the 9x3 chest. Not the game's code, see README.md.
package net.minecraft;

public final class class_3917 {
    public static final class_3917 field_17326 = new class_3917();

    private class_3917() {
    }
}
