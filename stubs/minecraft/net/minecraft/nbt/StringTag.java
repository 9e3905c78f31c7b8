// Stand-in for Minecraft: net.minecraft.nbt.StringTag (an NBT string), written for the stand-ins' own working (not Minecraft's code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    public byte getId() {
        return TAG_STRING;
    }

    public Tag copy() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    public String getAsString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag s && value.equals(s.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // This always uses double quotes. Minecraft switches to single quotes when a double quote
        // comes first, so a"b prints as 'a"b' there and "a\"b" here.
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
