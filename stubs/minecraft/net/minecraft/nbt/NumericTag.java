// Stand-in for Minecraft: net.minecraft.nbt.NumericTag (a numeric NBT value), written for the stand-ins' own working (not Minecraft's code).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    public byte getAsByte() {
        return getAsNumber().byteValue();
    }

    public short getAsShort() {
        return getAsNumber().shortValue();
    }

    public int getAsInt() {
        return getAsNumber().intValue();
    }

    public long getAsLong() {
        return getAsNumber().longValue();
    }

    public float getAsFloat() {
        return getAsNumber().floatValue();
    }

    public double getAsDouble() {
        return getAsNumber().doubleValue();
    }

    public Tag copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Boxed equals makes 0.0 and -0.0 unequal and NaN equal to itself, unlike Minecraft's
        // float and double tags, which compare values with ==.
        return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumericTag) o).getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }
}
