// Stand-in for Minecraft 1.21's packet codecs: the string one. Not the game's code, see README.md.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public void encode(class_9129 buffer, String value) {
            buffer.writeString(value);
        }

        @Override
        public String decode(class_9129 buffer) {
            return buffer.readString();
        }
    };

    private class_9135() {
    }
}
