// Stand-in for Mojang's Brigadier: com.mojang.brigadier.arguments.FloatArgumentType (a float argument within bounds), written from the mod's calls (not the library's own code).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * Brigadier also offers floatArg() and floatArg(min), filling missing bounds with
     * -Float.MAX_VALUE and Float.MAX_VALUE; only this two-bound form exists here.
     */
    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float value = reader.readFloat();
        if (value < minimum) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Float must not be less than " + minimum + ", found " + value, reader.getString(), start);
        }
        if (value > maximum) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Float must not be more than " + maximum + ", found " + value, reader.getString(), start);
        }
        return value;
    }
}
