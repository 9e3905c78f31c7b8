// Stand-in for Mojang's Brigadier: com.mojang.brigadier.tree.RootCommandNode (the root of the command tree), written for the stand-ins' own working (not the library's own code).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, s -> true);
    }

    public String getName() {
        return "";
    }

    public void parse(StringReader reader, CommandContextBuilder<S> context) {
    }
}
