/*
 * Three-part position marker whose serialized names and toString output are "upper", "middle" and
 * "lower", for use as block state values.
 */
package jp.galtazo.server.block.obj.plant;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum TripleBlockPart implements StringRepresentable {
    UPPER,
    MIDDLE,
    LOWER;

    public String toString() {
        return this.getSerializedName();
    }

    @NotNull
    public String getSerializedName() {
        return this == UPPER ? "upper" : (this == MIDDLE ? "middle" : "lower");
    }

}
