/*
 * Places a single orientable aquatic plant at the feature origin during world generation. The
 * state comes from the configuration's state provider. Nothing is placed if that block is not a
 * JSOrientableAquaticPlantBlock, or if the origin fails its fluid and block checks. Each
 * PlantOrientation is tested against the block on the side it would attach to, using the plant's
 * mayAttachTo, and one passing orientation is picked at random.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.block.obj.plant.aquatic.JSOrientableAquaticPlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.PlantOrientation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

public class BarnacleFeature extends Feature<SimpleBlockConfiguration> {

    public BarnacleFeature(Codec<SimpleBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<SimpleBlockConfiguration> ctx) {
        final WorldGenLevel level = ctx.m_159774_();
        final BlockPos origin = ctx.m_159777_();
        final RandomSource random = ctx.m_225041_();

        final BlockState toPlace = ctx.m_159778_().f_68069_().m_213972_(random, origin);
        final Block block = toPlace.m_60734_();

        // Returning false here means a configuration that supplies some other block simply places
        // nothing, rather than failing.
        if (!(block instanceof JSOrientableAquaticPlantBlock plant)) return false;

        if (!level.m_6425_(origin).m_205070_(FluidTags.f_13131_)) return false;
        if (!level.m_8055_(origin).m_60713_(Blocks.f_49990_)) return false;

        // Collect every orientation whose neighbouring block can support the plant
        final List<PlantOrientation> candidates = new ArrayList<>();
        // The orientation's own direction is passed to mayAttachTo, while the neighbour checked
        // sits in the derived attachedTo direction.
        for (final PlantOrientation orientation : PlantOrientation.values()) {
            final Direction attachedTo = orientation.toDirection().m_122424_();
            final BlockPos supportPos = origin.m_121945_(attachedTo);
            if (plant.mayAttachTo(level.m_8055_(supportPos), level, supportPos, orientation.toDirection())) {
                candidates.add(orientation);
            }
        }
        // With two supported orientations, the random index below is 0 or 1 and picks between
        // them; with none, placement is abandoned here.
        if (candidates.isEmpty()) return false;

        // A boolean state property is set to true together with the chosen orientation, so the
        // written state differs from the provider's in both.
        final BlockState placed = toPlace
                .m_61124_(JSOrientableAquaticPlantBlock.ORIENTATION, candidates.get(random.m_188503_(candidates.size())))
                .m_61124_(BlockStateProperties.f_61362_, Boolean.TRUE);

        level.m_7731_(origin, placed, 2);
        // Success is reported only after the block state has been written.
        return true;
    }
}
