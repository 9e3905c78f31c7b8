// Stand-in for Mojang's Brigadier: com.mojang.brigadier.Command (what a command node runs), written for the stand-ins' own working (not the library's own code).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
