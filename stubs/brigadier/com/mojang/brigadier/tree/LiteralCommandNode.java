// Stand-in for Mojang's Brigadier: com.mojang.brigadier.tree.LiteralCommandNode (a fixed word of a command), written for the stand-ins' own working (not the library's own code).
package com.mojang.brigadier.tree;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    /**
     * Unlike Brigadier's constructor, this one takes no redirect target, redirect modifier or fork
     * flag.
     */
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }

    public String getName() {
        return literal;
    }

    public void parse(StringReader reader, CommandContextBuilder<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        String rest = reader.getRemaining();
        if (rest.startsWith(literal) && (rest.length() == literal.length() || rest.charAt(literal.length()) == ' ')) {
            reader.setCursor(start + literal.length());
            context.withNode(this, start);
            return;
        }
        throw new CommandSyntaxException("Expected literal " + literal, reader.getString(), start);
    }
}
