/*
 * Base for template-built structure pieces that report a terrain-adjustment mode and a beardifier
 * box to Forge through PieceBeardifierModifier. Subclasses set beardAdjustment and beardShift, and
 * the overrides read them whenever the beardifier asks; the ground level delta stays at 0.
 */
package jp.galtazo.compat.world;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.world.PieceBeardifierModifier;

/**
 * {@link TemplateStructurePiece} that also implements {@link PieceBeardifierModifier};
 * Use this if the piece has terrains adjustment.
 */
public abstract class JSBeardedTemplatePiece extends TemplateStructurePiece implements PieceBeardifierModifier {

    protected TerrainAdjustment beardAdjustment = TerrainAdjustment.NONE;
    /**
     * Vertical offset in blocks that getBeardifierBox adds to the piece box; 0 leaves the box
     * untouched.
     */
    protected int beardShift = 0;

    protected JSBeardedTemplatePiece(StructurePieceType type,
                                     int genDepth,
                                     StructureTemplateManager structureManager,
                                     ResourceLocation location,
                                     String name,
                                     StructurePlaceSettings settings,
                                     BlockPos pos) {
        super(type, genDepth, structureManager, location, name, settings, pos);
    }

    /**
     * Rebuilds a piece from saved NBT. Neither beard field is read from the tag here, so both keep
     * their defaults unless the subclass constructor sets them.
     */
    protected JSBeardedTemplatePiece(StructurePieceType type,
                                     CompoundTag tag,
                                     StructureTemplateManager structureManager,
                                     Function<ResourceLocation, StructurePlaceSettings> settings) {
        super(type, tag, structureManager, settings);
    }

    @Override
    public BoundingBox getBeardifierBox() {
        BoundingBox box = this.m_73547_();
        // With no shift, the piece's own box object is returned rather than a copy.
        if (beardShift == 0) return box;
        // The shift goes into the second and fifth constructor arguments, which BoundingBox takes
        // as minimum and maximum Y, so the height is kept; for example, a box spanning Y 64 to 70
        // with beardShift -2 becomes Y 62 to 68.
        return new BoundingBox(
                box.m_162395_(), box.m_162396_() + beardShift, box.m_162398_(),
                box.m_162399_(), box.m_162400_() + beardShift, box.m_162401_());
    }

    @Override
    public TerrainAdjustment getTerrainAdjustment() {
        return beardAdjustment;
    }

    @Override
    public int getGroundLevelDelta() {
        return 0;
    }
}
