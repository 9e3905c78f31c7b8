// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.OreFeature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

// A vein: up to 'size' blocks scattered in a ball around the origin, each replacing a block that one of the targets
// accepts with that target's state.
public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<OreConfiguration> context) {
        OreConfiguration config = context.config();
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        int radius = Math.max(1, (int) Math.ceil(Math.cbrt(config.size)));
        int placed = 0;
        for (int i = 0; i < config.size; i++) {
            BlockPos pos = origin.offset(random.nextInt(2 * radius + 1) - radius, random.nextInt(2 * radius + 1) - radius, random.nextInt(2 * radius + 1) - radius);
            BlockState current = level.getBlockState(pos);
            for (OreConfiguration.TargetBlockState target : config.targetStates) {
                if (target.target.test(current, random)) {
                    level.setBlock(pos, target.state, 2);
                    placed++;
                    break;
                }
            }
        }
        return placed > 0;
    }
}
