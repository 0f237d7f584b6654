// Stand-in for Minecraft 1.21's input keys: the key type and the unbound key. Not the game's code, see README.md.
package net.minecraft;

public final class class_3675 {
    public static final Key field_16237 = new Key(-1);

    private class_3675() {
    }

    public enum class_307 {
        field_1668
    }

    public static final class Key {
        private final int code;

        private Key(int code) {
            this.code = code;
        }

        public int method_1444() {
            return code;
        }
    }
}
