package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Carves a winding trench into the sea floor. It only starts where water sits directly above the
 * floor.
 */
public class RavineFeature extends Feature<RavineFeature.RavineFeatureConfig> {
    public RavineFeature(Codec<RavineFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<RavineFeatureConfig> ctx) {
        WorldGenLevel level = ctx.level();
        RandomSource random = ctx.random();
        RavineFeatureConfig cfg = ctx.config();

        BlockPos origin = ctx.origin();
        int floorY = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, origin.getX(), origin.getZ());
        // Snapping to the ocean-floor heightmap makes origin the first block over the floor.
        origin = new BlockPos(origin.getX(), floorY, origin.getZ());

        // On dry land nothing is carved and false is returned.
        if (!level.getBlockState(origin).is(Blocks.WATER)) {
            return false;
        }

        int length = cfg.length();
        int width = cfg.width();
        int depth = cfg.depth();

        double angle = random.nextDouble() * Math.PI * 2;
        // The bias is fixed per ravine in [-0.05, 0.05) radians per step, so the path drifts
        // steadily one way. The per-step jitter below adds [-0.1, 0.1).
        double turnBias = (random.nextDouble() - 0.5) * 0.1;
        double px = origin.getX() + 0.5;
        double pz = origin.getZ() + 0.5;

        for (int i = 0; i < length; i++) {
            angle += turnBias + (random.nextDouble() - 0.5) * 0.2;
            // Each step moves one block along the current heading.
            px += Math.cos(angle);
            pz += Math.sin(angle);

            int cx = (int) Math.floor(px);
            int cz = (int) Math.floor(pz);

            int floor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, cx, cz);
            BlockPos center = new BlockPos(cx, floor, cz);

            double perpX = -Math.sin(angle);
            double perpZ = Math.cos(angle);

            // The half-width varies by -1, 0 or +1 each step. For example, width 3 gives 2 to 4.
            int stepWidth = width + random.nextInt(3) - 1;

            for (int w = -stepWidth; w <= stepWidth; w++) {
                int ox = (int) Math.round(perpX * w);
                int oz = (int) Math.round(perpZ * w);

                double norm = Math.abs((double) w / stepWidth);
                // The depth falls off as a parabola across the cut. With depth 6 and stepWidth 4,
                // w = 2 gives norm 0.5 and 6 * 0.75 = 4.5, truncated to 4.
                int maxDepth = (int) (depth * (1.0 - norm * norm));

                BlockPos edge = center.offset(ox, 0, oz);

                // The heightmap gives the first block over the floor, so d 0 is the water (or, on
                // land, the air) above it and d 1 to maxDepth are cut out of the floor. Below sea
                // level the cut fills with water, as the sea over it would; above it (where the
                // trench runs onto land) it stays open, as a carver leaves it.
                for (int d = 0; d <= maxDepth; d++) {
                    BlockPos pos = edge.below(d);
                    if (!level.getBlockState(pos).isAir()) {
                        BlockState fill = pos.getY() < level.getSeaLevel() ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState();
                        // Flag 2 sends the change to clients without neighbour updates.
                        level.setBlock(pos, fill, 2);
                    }
                }
            }
        }

        // True whenever the water check passed, even if no block changed.
        return true;
    }

    public record RavineFeatureConfig(int width, int length, int depth) implements FeatureConfiguration {
        public static final Codec<RavineFeatureConfig> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.INT.fieldOf("width").forGetter(RavineFeatureConfig::width),
                        Codec.INT.fieldOf("length").forGetter(RavineFeatureConfig::length),
                        Codec.INT.fieldOf("depth").forGetter(RavineFeatureConfig::depth)
                ).apply(instance, RavineFeatureConfig::new)
        );
    }
}
