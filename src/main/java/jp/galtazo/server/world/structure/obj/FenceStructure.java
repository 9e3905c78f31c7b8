package jp.galtazo.server.world.structure.obj;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import jp.galtazo.server.world.structure.JSStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The abandoned fence structure. Its only data are the structure settings (the biomes it may
 * start in, its step and terrain adjustment); it starts at the centre of the chosen chunk.
 */
public class FenceStructure extends Structure {
    public static final MapCodec<FenceStructure> CODEC = simpleCodec(FenceStructure::new);

    public FenceStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // The centre column of the chunk, at y 0. JSStructurePieces registers no fence piece, so
        // the generator adds none.
        BlockPos centre = new BlockPos(context.chunkPos().x * 16 + 8, 0, context.chunkPos().z * 16 + 8);
        return Optional.of(new GenerationStub(centre, builder -> {}));
    }

    @Override
    public StructureType<?> type() {
        return JSStructures.FENCE_TYPE.get();
    }
}
