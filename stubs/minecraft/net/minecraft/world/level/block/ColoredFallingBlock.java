// Stand-in for Minecraft: net.minecraft.world.level.block.ColoredFallingBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.util.ColorRGBA;

// A falling block (sand, gravel) with the colour of its dust.
public class ColoredFallingBlock extends Block {
    protected final ColorRGBA dustColor;

    public ColoredFallingBlock(ColorRGBA dustColor, Properties properties) {
        super(properties);
        this.dustColor = dustColor;
    }

    @Override
    protected MapCodec<? extends ColoredFallingBlock> codec() {
        return MapCodec.unit(() -> new ColoredFallingBlock(dustColor, Properties.of()));
    }
}
