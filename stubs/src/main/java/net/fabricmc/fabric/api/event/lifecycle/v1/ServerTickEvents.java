// Stand-in for Fabric API's server tick event; not Fabric's code, see README.md.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.GameServer;

public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(EndTick.class);

    private ServerTickEvents() {
    }

    public interface EndTick {
        void onEndTick(GameServer server);
    }
}
