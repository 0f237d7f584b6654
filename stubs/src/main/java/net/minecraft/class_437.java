// Stand-in for a Minecraft 1.21 screen; not the game's code, see README.md.
package net.minecraft;

public abstract class class_437 {
    private final class_2561 title;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected TextRenderer field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer();
        method_25426();
    }

    protected void method_25426() {
    }

    /**
     * The game's screen draws its background and its widgets here, but this base render draws
     * nothing.
     */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public class_2561 title() {
        return title;
    }
}
