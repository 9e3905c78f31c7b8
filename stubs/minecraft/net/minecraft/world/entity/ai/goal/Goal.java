// Stand-in for Minecraft: net.minecraft.world.entity.ai.goal.Goal, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

// A behaviour a mob runs while canUse/canContinueToUse allow; its flags name the controls it takes.
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public boolean isInterruptable() {
        return true;
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    public void setFlags(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
