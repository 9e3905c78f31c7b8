// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

// a registered kind of trunk placer, known by the codec of its placers
public class TrunkPlacerType<P extends TrunkPlacer> {
    public static final TrunkPlacerType<StraightTrunkPlacer> STRAIGHT_TRUNK_PLACER = new TrunkPlacerType<>(StraightTrunkPlacer.CODEC);
    public static final TrunkPlacerType<FancyTrunkPlacer> FANCY_TRUNK_PLACER = new TrunkPlacerType<>(FancyTrunkPlacer.CODEC);

    private final Codec<P> codec;

    public TrunkPlacerType(Codec<P> codec) {
        this.codec = codec;
    }

    public TrunkPlacerType(MapCodec<P> codec) {
        this(codec.codec());
    }
}
