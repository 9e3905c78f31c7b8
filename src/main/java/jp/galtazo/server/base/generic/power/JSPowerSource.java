package jp.galtazo.server.base.generic.power;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

public interface JSPowerSource {
    int powerCapacity();

    /**
     * @return The range within which the power source can serve power users
     */
    double powerRange();

    /**
     * Set true by the manager on registration and false on removal.
     */
    void setRegistered(boolean b);

    BlockPos getActualPosition();

    /**
     * The source at the absolute centre of the power range
     *
     */
    @Nullable
    default BlockPos getSubSourcePosition() {
        return null;
    }

    boolean isPowering();

    boolean isSubSource();
}
