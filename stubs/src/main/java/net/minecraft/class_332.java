// Stand-in for Minecraft 1.21's draw context: nothing is drawn; text, items and models are recorded with
// their positions, and those outside the scissor are left out. Fills are ignored. Not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class class_332 {
    private final List<Draw> draws = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final class_4587 pose = new class_4587(this);

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_51433(TextRenderer renderer, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y);
        return x + renderer.method_1727(text);
    }

    public void method_51430(TextRenderer renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        record("text", text.text(), x, y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item", String.valueOf(stack.item()), x, y);
    }

    /**
     * The game intersects a new scissor with the one already on top; this stub pushes the
     * rectangle unchanged, so only the innermost one limits recording.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissors.push(new int[] {x1, y1, x2, y2});
    }

    public void method_44380() {
        scissors.pop();
    }

    public class_4587 method_51448() {
        return pose;
    }

    public void method_51452() {
    }

    /**
     * Positions are recorded without the pose translation that the game applies to what it draws.
     */
    public void record(String kind, String value, int x, int y) {
        int[] scissor = scissors.peek();
        if (scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3]) {
            draws.add(new Draw(kind, value, x, y));
        }
    }

    public List<Draw> draws() {
        return draws;
    }

    public record Draw(String kind, String value, int x, int y) {
        @Override
        public String toString() {
            return kind + " \"" + value + "\" at " + x + "," + y;
        }
    }
}
