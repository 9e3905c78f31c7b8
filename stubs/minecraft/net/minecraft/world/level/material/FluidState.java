// Stand-in for Minecraft: net.minecraft.world.level.material.FluidState, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// A fluid with an amount (8 = full block) and whether it is falling.
public final class FluidState {
    /**
     * The amount and falling flag are plain fields in this stub, whereas Minecraft's fluid state
     * holds them as state properties and getAmount asks the fluid type.
     */
    private final Fluid type;
    private final int amount;
    private final boolean falling;

    FluidState(Fluid type, int amount, boolean falling) {
        this.type = type;
        this.amount = amount;
        this.falling = falling;
    }

    public Fluid getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isEmpty() {
        return type.isEmptyFluid();
    }

    public boolean isSource() {
        return type.isSource(this);
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return type.builtInRegistryHolder().is(tag);
    }

    public float getOwnHeight() {
        return amount / 9.0F;
    }

    public float getHeight(BlockGetter level, BlockPos pos) {
        return level.getFluidState(pos.above()).getType().isSame(type) ? 1.0F : getOwnHeight();
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock(this);
    }

    public void tick(Level level, BlockPos pos) {
        type.tick(level, pos, this);
    }

    @Override
    public String toString() {
        return type.getClass().getSimpleName() + "{amount=" + amount + (falling ? ", falling" : "") + "}";
    }
}
