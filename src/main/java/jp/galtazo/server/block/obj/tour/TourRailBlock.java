package jp.galtazo.server.block.obj.tour;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

/**
 * Track of the tour vehicles. A touring FordExplorerEntity follows these rails by their rail shape.
 */
public class TourRailBlock extends RailBlock {
    private final MapCodec<TourRailBlock> codec = simpleCodec(TourRailBlock::new);

    public TourRailBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull MapCodec<RailBlock> codec() {
        return (MapCodec<RailBlock>) (MapCodec<?>) codec;
    }
}
