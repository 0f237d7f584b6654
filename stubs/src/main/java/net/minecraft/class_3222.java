// Stand-in for a Minecraft 1.21 player on the server: its open menu and the chat lines sent to it.
// Not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_3222 extends class_1657 {
    private final GameServer server;
    private final class_310 client;
    private final List<String> chat = new ArrayList<>();
    private class_1707 menu;
    private class_2561 menuTitle;
    private int lastSyncId;

    public class_3222(GameServer server, class_310 client) {
        this.server = server;
        this.client = client;
    }

    public class_2168 method_5671() {
        return new class_2168(this);
    }

    public GameServer method_5682() {
        return server;
    }

    public void method_17355(class_747 factory) {
        menu = factory.factory().createMenu(++lastSyncId, inventory(), this);
        menuTitle = factory.title();
    }

    public void method_7346() {
        menu = null;
        menuTitle = null;
    }

    public class_310 client() {
        return client;
    }

    public class_1707 menu() {
        return menu;
    }

    public class_2561 menuTitle() {
        return menuTitle;
    }

    public List<String> chat() {
        return chat;
    }
}
