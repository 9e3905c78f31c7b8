/*
 * Base for structure pieces that opt out of terrain adjustment. The beardifier box is the piece's
 * own box from m_73547_, the adjustment is always NONE and the ground delta is always 0, so
 * subclasses supply only their geometry and generation.
 */
package jp.galtazo.compat.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.common.world.PieceBeardifierModifier;

/**
 * {@link StructurePiece} that also implements {@link PieceBeardifierModifier};
 * Intended for pieces that work with no terrain adjustment at all.
 */
public abstract class JSBeardlessPiece extends StructurePiece implements PieceBeardifierModifier {

    protected JSBeardlessPiece(StructurePieceType type,
                               int genDepth,
                               BoundingBox box) {
        super(type, genDepth, box);
    }

    /**
     * Used when a piece is reloaded from saved NBT; the other constructor takes an explicit
     * BoundingBox for a new piece.
     */
    protected JSBeardlessPiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
    }

    @Override
    public BoundingBox getBeardifierBox() {
        return m_73547_();
    }

    @Override
    public TerrainAdjustment getTerrainAdjustment() {
        return TerrainAdjustment.NONE;
    }

    @Override
    public int getGroundLevelDelta() {
        return 0;
    }
}
