// Stand-in for Mojang's Brigadier: com.mojang.brigadier.arguments.ArgumentType (parses one argument from the command line), written for the stand-ins' own working (not the library's own code).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
