/*
 * Creates TrunkPlacerType instances from a MapCodec; codec() turns the MapCodec into the Codec
 * that the TrunkPlacerType constructor takes.
 */
package jp.galtazo.compat.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class JSWorldgen {

    public static <P extends TrunkPlacer> TrunkPlacerType<P> trunkPlacerType(MapCodec<P> codec) {
        return new TrunkPlacerType<>(codec.codec());
    }
}
