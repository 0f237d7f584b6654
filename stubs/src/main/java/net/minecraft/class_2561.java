// Stand-in for Minecraft 1.21's text: literal text; formatting and style are kept but not rendered.
// Not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public final class class_2561 {
    private final String text;
    private final List<class_124> formatting = new ArrayList<>();
    private Style style = new Style(null);

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_2561 method_27694(UnaryOperator<Style> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public String getString() {
        return text;
    }

    public record Style(Boolean italic) {
        public Style method_10978(Boolean italic) {
            return new Style(italic);
        }
    }
}
