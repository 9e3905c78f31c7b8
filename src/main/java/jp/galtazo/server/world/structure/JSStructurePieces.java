/*
 * Binds a TravelersRegistry to the game's structure piece registry under the "galtazo" namespace
 * and holds a fence piece type field; JSStructures.init calls init after registering its own
 * types.
 */
package jp.galtazo.server.world.structure;

import com.google.common.base.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

import travelers.util.helper.TravelersRegistry;

public class JSStructurePieces {
    public static final TravelersRegistry<StructurePieceType> STRUCTURE_TYPE = new TravelersRegistry<>(BuiltInRegistries.STRUCTURE_PIECE, "galtazo");

    public static Supplier<StructurePieceType> FENCE_PIECE;

    public static void init() {
    }
}
