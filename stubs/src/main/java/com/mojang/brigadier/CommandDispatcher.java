// Stand-in for Brigadier's dispatcher: literal commands without arguments. Not Brigadier's code, see README.md.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal(), command.command());
    }

    /** Runs the command that the whole input names; false when there is none. */
    public boolean execute(String input, S source) {
        Command<S> command = commands.get(input.trim());
        if (command == null) {
            return false;
        }
        command.run(new CommandContext<>(source));
        return true;
    }
}
