// Stand-in for Minecraft: net.minecraft.world.level.material.Fluid, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.material;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// A kind of fluid. Its states are kept by amount (1..8) and falling flag.
public abstract class Fluid {
    private final FluidState[] states = new FluidState[18];

    protected Fluid() {
    }

    public final FluidState defaultFluidState() {
        return getState(isEmptyFluid() ? 0 : 8, false);
    }

    // The interned state of this fluid with the given amount.
    protected final FluidState getState(int amount, boolean falling) {
        int i = Math.max(0, Math.min(8, amount)) * 2 + (falling ? 1 : 0);
        if (states[i] == null) {
            states[i] = new FluidState(this, Math.max(0, Math.min(8, amount)), falling);
        }
        return states[i];
    }

    protected boolean isEmptyFluid() {
        return false;
    }

    public boolean isSame(Fluid other) {
        return other == this;
    }

    public boolean isSource(FluidState state) {
        return false;
    }

    public int getTickDelay(LevelReader level) {
        return 5;
    }

    // The block that stands for the fluid when it is placed on its own.
    protected BlockState createLegacyBlock(FluidState state) {
        return Blocks.AIR.defaultBlockState();
    }

    protected void tick(Level level, BlockPos pos, FluidState state) {
    }

    // the sound of filling a bucket with this fluid; the stand-in plays no sounds
    public Optional<SoundEvent> getPickupSound() {
        return Optional.empty();
    }

    public Holder<Fluid> builtInRegistryHolder() {
        return BuiltInRegistries.FLUID.wrapAsHolder(this);
    }
}
