// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/**
 * Tree settings copied once from a builder into final fields.
 */
public class TreeConfiguration implements FeatureConfiguration {
    public final BlockStateProvider trunkProvider;
    public final TrunkPlacer trunkPlacer;
    public final BlockStateProvider foliageProvider;
    public final FoliagePlacer foliagePlacer;
    // the soil put under the trunk
    public final BlockStateProvider dirtProvider;
    public final FeatureSize minimumSize;
    public final boolean ignoreVines;

    private TreeConfiguration(TreeConfigurationBuilder builder) {
        this.trunkProvider = builder.trunkProvider;
        this.trunkPlacer = builder.trunkPlacer;
        this.foliageProvider = builder.foliageProvider;
        this.foliagePlacer = builder.foliagePlacer;
        this.dirtProvider = builder.dirtProvider;
        this.minimumSize = builder.minimumSize;
        this.ignoreVines = builder.ignoreVines;
    }

    public static class TreeConfigurationBuilder {
        private final BlockStateProvider trunkProvider;
        private final TrunkPlacer trunkPlacer;
        private final BlockStateProvider foliageProvider;
        private final FoliagePlacer foliagePlacer;
        /**
         * Always plain dirt in this stub, as the builder offers no way to set the soil, whereas
         * the game's builder can change it.
         */
        private final BlockStateProvider dirtProvider = BlockStateProvider.simple(Blocks.DIRT);
        private final FeatureSize minimumSize;
        private boolean ignoreVines;

        public TreeConfigurationBuilder(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
            this.trunkProvider = trunkProvider;
            this.trunkPlacer = trunkPlacer;
            this.foliageProvider = foliageProvider;
            this.foliagePlacer = foliagePlacer;
            this.minimumSize = minimumSize;
        }

        public TreeConfigurationBuilder ignoreVines() {
            this.ignoreVines = true;
            return this;
        }

        public TreeConfiguration build() {
            return new TreeConfiguration(this);
        }
    }
}
