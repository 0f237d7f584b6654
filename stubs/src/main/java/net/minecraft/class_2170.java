// Stand-in for Minecraft 1.21's command manager; not the game's code, see README.md.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public CommandDispatcher<class_2168> dispatcher() {
        return dispatcher;
    }

    /** Drops one leading slash and runs the rest; an unknown command is told to the player. */
    public void method_44252(class_2168 source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        if (!dispatcher.execute(input, source)) {
            source.method_9207().chat().add("Unknown or incomplete command: " + input);
        }
    }
}
