// Stand-in for a Minecraft 1.21 key binding: the host queues presses, method_1436 takes one.
// Not the game's code, see README.md.
package net.minecraft;

public final class class_304 {
    private final String translationKey;
    private int queuedPresses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
    }

    public boolean method_1436() {
        if (queuedPresses == 0) {
            return false;
        }
        queuedPresses--;
        return true;
    }

    public void press() {
        queuedPresses++;
    }

    public String translationKey() {
        return translationKey;
    }
}
