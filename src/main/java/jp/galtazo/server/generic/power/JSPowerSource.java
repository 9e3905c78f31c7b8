package jp.galtazo.server.generic.power;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

public interface JSPowerSource {
    int powerCapacity();
    // Radius in blocks within which this source supplies power
    double powerRange();

    void setRegistered(boolean registered);

    BlockPos getActualPosition();

    /**
     * Null unless overridden. A sub-source returning null here is never registered.
     */
    default @Nullable BlockPos getSubSourcePosition() {
        return null;
    }

    boolean isPowering();
    boolean isSubSource();
}
