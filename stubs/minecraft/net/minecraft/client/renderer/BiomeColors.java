// Stand-in for Minecraft: net.minecraft.client.renderer.BiomeColors, written from the mod's calls (not Minecraft's code).
// Tinting is rendering: the stand-in has no per-biome tint and gives the default foliage colour.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.FoliageColor;

public final class BiomeColors {
    private BiomeColors() {
    }

    public static int getAverageFoliageColor(BlockAndTintGetter level, BlockPos pos) {
        return FoliageColor.getDefaultColor();
    }
}
