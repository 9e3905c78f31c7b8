/*
 * Places a schematic tree at the origin after two checks: the block below must be in the config's
 * ground set, and the origin itself must be replaceable. On a ServerLevel it hands the work to
 * SchematicTreeQueue.enqueue with a value drawn from the context's random source. On any other
 * level it calls SchematicTreeQueue.placeNow with the random source itself.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

import org.jetbrains.annotations.NotNull;

public class SchematicTreeFeature extends Feature<SchematicTreeConfig> {

    public SchematicTreeFeature(Codec<SchematicTreeConfig> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(@NotNull FeaturePlaceContext<SchematicTreeConfig> ctx) {
        final WorldGenLevel level = ctx.m_159774_();
        final BlockPos origin = ctx.m_159777_();
        final SchematicTreeConfig config = ctx.m_159778_();

        // The ground check runs before the replaceability check, and if either fails the method
        // returns false without placing or queuing anything.
        if (!isValidGround(level, origin, config)) return false;
        if (!isReplaceable(level, origin)) return false;

        // Server levels defer placement to the queue; other levels place immediately
        if (level instanceof ServerLevel serverLevel) {
            // The result is whatever enqueue reports, and it receives a drawn number rather than
            // the random source object.
            return SchematicTreeQueue.enqueue(serverLevel, origin, config, ctx.m_225041_().m_188505_());
        }

        return SchematicTreeQueue.placeNow(level, origin, config, ctx.m_225041_());
    }

    private boolean isReplaceable(LevelSimulatedReader level, BlockPos pos) {
        // The origin is replaceable if its state passes any one of three checks, the last being
        // membership of a block tag.
        return level.m_7433_(pos, state -> state.m_60795_() || state.m_247087_() || state.m_204336_(BlockTags.f_13104_));
    }

    private boolean isValidGround(LevelSimulatedReader level, BlockPos pos, SchematicTreeConfig config) {
        // Only the block directly below the origin is tested, and the match is by Block, so any
        // state of a listed block qualifies.
        return level.m_7433_(pos.m_7495_(), state ->
                config.validGroundBlocks.contains(state.m_60734_())
        );
    }
}
