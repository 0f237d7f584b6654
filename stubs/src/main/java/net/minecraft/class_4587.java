// Stand-in for Minecraft 1.21's matrix stack: it tracks the translation only, since nothing is drawn.
// Not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public final class class_4587 {
    private final class_332 graphics;
    private final Deque<double[]> pushed = new ArrayDeque<>();
    private double[] translation = {0, 0, 0};

    class_4587(class_332 graphics) {
        this.graphics = graphics;
    }

    public void method_22903() {
        pushed.push(translation.clone());
    }

    public void method_22909() {
        if (pushed.isEmpty()) {
            throw new IllegalStateException("Pose stack is empty");
        }
        translation = pushed.pop();
    }

    public void method_22904(double x, double y, double z) {
        translation[0] += x;
        translation[1] += y;
        translation[2] += z;
    }

    public void method_22905(float x, float y, float z) {
    }

    public class_332 graphics() {
        return graphics;
    }

    public int x() {
        return (int) translation[0];
    }

    public int y() {
        return (int) translation[1];
    }
}
