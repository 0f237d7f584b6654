// Stand-in for the Minecraft 1.21 server: commands, players and ticks. Not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import standin.casinorocket.CasinoRocketBlocks;

public final class GameServer {
    private final class_2170 commandManager = new class_2170();
    private final List<Runnable> pending = new ArrayList<>();

    /** Call after the mods' entrypoints ran: commands register, then casinorocket's blocks. */
    public void start() {
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.dispatcher(), null, null);
        if (FabricLoader.getInstance().isModLoaded("casinorocket")) {
            CasinoRocketBlocks.register();
        }
    }

    /** Joins a player whose game runs on the given client. */
    public class_3222 connect(class_310 client) {
        class_3222 player = new class_3222(this, client);
        client.field_1724 = new class_310.Player(new class_310.Connection(this, player));
        return player;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    /** Work that arrives from a client runs on the next tick, as a packet would. */
    public void receive(Runnable task) {
        pending.add(task);
    }

    public void tick() {
        List<Runnable> tasks = List.copyOf(pending);
        pending.clear();
        tasks.forEach(Runnable::run);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
