// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

// Grows the leaves of a tree at the attachments its trunk placer returned.
public abstract class FoliagePlacer {
    protected final IntProvider radius;
    protected final IntProvider offset;

    public FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }

    // how many leaf layers, going down from the top one
    protected abstract int foliageHeight(RandomSource random);

    // Layers of leaves from the attachment (moved up by the offset) downwards, each a square of the sampled radius
    // plus the attachment's radius offset, less its corners; only air and blocks trees replace take leaves.
    public void createFoliage(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, TreeConfiguration config, FoliageAttachment attachment) {
        int r = Math.max(0, radius.sample(random) + attachment.radiusOffset());
        int top = offset.sample(random);
        int layers = foliageHeight(random);
        for (int y = top; y > top - layers; y--) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (r > 0 && Math.abs(dx) == r && Math.abs(dz) == r) {
                        continue;
                    }
                    BlockPos pos = attachment.pos().offset(dx, y, dz);
                    if (TreeFeature.validTreePos(level, pos)) {
                        setter.accept(pos, config.foliageProvider.getState(random, pos));
                    }
                }
            }
        }
    }

    // where a trunk wants leaves: the position, a change to the radius, and whether the trunk is two wide there
    public static class FoliageAttachment {
        private final BlockPos pos;
        private final int radiusOffset;
        private final boolean doubleTrunk;

        public FoliageAttachment(BlockPos pos, int radiusOffset, boolean doubleTrunk) {
            this.pos = pos;
            this.radiusOffset = radiusOffset;
            this.doubleTrunk = doubleTrunk;
        }

        public BlockPos pos() {
            return pos;
        }

        public int radiusOffset() {
            return radiusOffset;
        }
    }
}
