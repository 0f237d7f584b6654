// Stand-in for Minecraft 1.21's text renderer: every character is 6 px wide. Not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class TextRenderer {
    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** Wraps on spaces; a word wider than the width gets a line of its own. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && method_1727(joined) > width) {
                lines.add(new class_5481(line));
                joined = word;
            }
            line = joined;
        }
        lines.add(new class_5481(line));
        return lines;
    }

    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / CHAR_WIDTH));
    }
}
