/*
 * Rail block whose codec rebuilds a CoasterRail from its properties.
 */
package jp.galtazo.server.block.obj.coaster;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

/**
 * A piece of roller coaster track, laid like a rail.
 */
public class CoasterRail extends RailBlock {
    private final MapCodec<CoasterRail> codec = simpleCodec(CoasterRail::new);

    public CoasterRail(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull MapCodec<RailBlock> codec() {
        // codec() has to return MapCodec<RailBlock>, so the field is cast through a wildcard type.
        return (MapCodec<RailBlock>) (MapCodec<?>) codec;
    }
}
