// Stand-in for Minecraft: net.minecraft.world.level.BlockAndTintGetter, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

// Blocks plus light levels (0..15).
public interface BlockAndTintGetter extends BlockGetter {
    int getBrightness(LightLayer layer, BlockPos pos);

    // Sky light lowered by the given darkening, or block light if higher.
    default int getRawBrightness(BlockPos pos, int skyDarkening) {
        return Math.max(getBrightness(LightLayer.SKY, pos) - skyDarkening, getBrightness(LightLayer.BLOCK, pos));
    }

    default boolean canSeeSky(BlockPos pos) {
        return getBrightness(LightLayer.SKY, pos) >= getMaxLightLevel();
    }
}
