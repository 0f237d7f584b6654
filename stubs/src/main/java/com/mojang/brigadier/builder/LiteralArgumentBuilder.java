// Stand-in for Brigadier's literal builder; not Brigadier's code, see README.md.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

public final class LiteralArgumentBuilder<S> {
    private final String literal;
    private Command<S> command;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    /**
     * Unlike Brigadier's builder, this one has no then for child nodes.
     */
    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public String literal() {
        return literal;
    }

    public Command<S> command() {
        return command;
    }
}
