// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.RandomPatchFeature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

// Tries the patch's placed feature 'tries' times around the origin, each within the spreads (both ways).
public class RandomPatchFeature extends Feature<RandomPatchConfiguration> {
    public RandomPatchFeature(Codec<RandomPatchConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<RandomPatchConfiguration> context) {
        RandomPatchConfiguration config = context.config();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        int xz = config.xzSpread() + 1;
        int y = config.ySpread() + 1;
        int placed = 0;
        for (int i = 0; i < config.tries(); i++) {
            BlockPos pos = origin.offset(random.nextInt(xz) - random.nextInt(xz), random.nextInt(y) - random.nextInt(y), random.nextInt(xz) - random.nextInt(xz));
            if (config.feature().value().place(context.level(), random, pos)) {
                placed++;
            }
        }
        return placed > 0;
    }
}
