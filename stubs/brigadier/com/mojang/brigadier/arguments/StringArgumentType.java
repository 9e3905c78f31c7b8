// Stand-in for Mojang's Brigadier: com.mojang.brigadier.arguments.StringArgumentType (here: the rest of the line), written from the mod's calls (not the library's own code).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    // takes all the remaining input
    public String parse(StringReader reader) {
        String text = reader.getRemaining();
        reader.setCursor(reader.getString().length());
        return text;
    }
}
