// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.TreeFeature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

// Grows a tree: the trunk placer builds the trunk, then the foliage placer grows leaves at each attachment it returned.
public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    // a tree may grow into air and into blocks trees replace
    public static boolean validTreePos(LevelSimulatedReader level, BlockPos pos) {
        return level.isStateAtPosition(pos, state -> state.isAir() || state.is(BlockTags.REPLACEABLE_BY_TREES));
    }

    @Override
    public boolean place(FeaturePlaceContext<TreeConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        TreeConfiguration config = context.config();
        if (!validTreePos(level, origin)) {
            return false;
        }
        // flag 3: update neighbours and send to clients
        BiConsumer<BlockPos, BlockState> setter = (pos, state) -> level.setBlock(pos, state, 3);
        int height = config.trunkPlacer.getTreeHeight(random);
        List<FoliagePlacer.FoliageAttachment> attachments = config.trunkPlacer.placeTrunk(level, setter, random, height, origin, config);
        for (FoliagePlacer.FoliageAttachment attachment : attachments) {
            config.foliagePlacer.createFoliage(level, setter, random, config, attachment);
        }
        return true;
    }
}
