package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A round stone boulder of radius 2 or 3, half sunk into the ground. Unlike the burnt forest
 * boulder its surface is not roughened and its base does not thin out.
 */
public class SmoothBoulderFeature extends Feature<NoneFeatureConfiguration> {

    public SmoothBoulderFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.level();
        RandomSource random = ctx.random();
        BlockPos.MutableBlockPos ground = ctx.origin().mutable();

        // Down to the first non-empty block.
        while (ground.getY() > level.getMinBuildHeight() && level.isEmptyBlock(ground)) {
            ground.move(0, -1, 0);
        }
        // Not in water.
        if (!level.getFluidState(ground).isEmpty() || !level.getFluidState(ground.above()).isEmpty()) {
            return false;
        }

        int radius = 2 + random.nextInt(2);
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        // One block in five is cobblestone, for some texture.
                        level.setBlock(ground.offset(x, y, z), random.nextInt(5) == 0
                                ? Blocks.COBBLESTONE.defaultBlockState() : Blocks.STONE.defaultBlockState(), 2);
                    }
                }
            }
        }
        return true;
    }
}
