// Stand-in for the Minecraft 1.21 client: its screen, its player, queued tasks and ticks.
// Not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public Player field_1724;
    private final TextRenderer textRenderer = new TextRenderer();
    private final Map<class_8710.class_9154<?>, ClientPlayNetworking.PlayPayloadHandler<?>> receivers = new HashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private int width = 854;
    private int height = 480;

    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** Sets the screen and inits it at the window size; null closes it. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    /** Resizes the window; the open screen is initialised again at the new size, as on a resize. */
    public void setWindowSize(int width, int height) {
        this.width = width;
        this.height = height;
        method_1507(field_1755);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        List<Runnable> now = List.copyOf(tasks);
        tasks.clear();
        now.forEach(Runnable::run);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public TextRenderer textRenderer() {
        return textRenderer;
    }

    public Map<class_8710.class_9154<?>, ClientPlayNetworking.PlayPayloadHandler<?>> receivers() {
        return receivers;
    }

    public static final class Player {
        public final Connection field_3944;

        Player(Connection connection) {
            this.field_3944 = connection;
        }
    }

    public static final class Connection {
        private final GameServer server;
        private final class_3222 player;

        Connection(GameServer server, class_3222 player) {
            this.server = server;
            this.player = player;
        }

        /** Sends a command, without its slash, to be run as this player on the server's next tick. */
        public void method_45730(String command) {
            server.receive(() -> server.method_3734().method_44252(player.method_5671(), command));
        }
    }
}
