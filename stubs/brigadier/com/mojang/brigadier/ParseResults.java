// Stand-in for Mojang's Brigadier: com.mojang.brigadier.ParseResults (the outcome of parsing a command line), written for the stand-ins' own working (not the library's own code).
package com.mojang.brigadier;

import java.util.Map;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

// reader: where parsing stopped; exceptions: why the nodes tried there failed
public record ParseResults<S>(CommandContextBuilder<S> context, StringReader reader, Map<CommandNode<S>, CommandSyntaxException> exceptions) {
}
