/*
 * Registers the fence structure type at mod init, then supplies data-generation bootstraps for the
 * fence structure and for the structure set that spaces it out. bootstrapSet looks up FENCE with
 * getOrThrow, so the structure bootstrap's entry must be visible when sets are built.
 */
package jp.galtazo.server.world.structure;

import com.google.common.base.Supplier;

import java.util.List;
import java.util.Map;

import jp.galtazo.JSCommon;
import jp.galtazo.server.world.structure.obj.FenceStructure;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;

import travelers.util.helper.TravelersRegistry;

public class JSStructures {
    public static final TravelersRegistry<StructureType> STRUCTURE_TYPE = new TravelersRegistry<>(BuiltInRegistries.STRUCTURE_TYPE, "galtazo");

    public static Supplier<StructureType> FENCE_TYPE;

    public static void init() {
        // The outer supplier yields the StructureType, itself a lambda returning
        // FenceStructure.CODEC, which the game uses to read and write fence structures.
        FENCE_TYPE = STRUCTURE_TYPE.register("fence", () -> () -> FenceStructure.CODEC);
        JSStructurePieces.init();
    }


    public static final ResourceKey<Structure> FENCE = ResourceKey.create(Registries.STRUCTURE, JSCommon.createId("fence"));

    public static void bootstrap(BootstrapContext<Structure> context) {
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        // Fence structures start only in biomes tagged as jungle, add no spawn overrides, generate
        // in the surface-structures step and blend into the ground with thin beard adjustment.
        context.register(FENCE, new FenceStructure(
                new Structure.StructureSettings(
                        biomes.getOrThrow(BiomeTags.IS_JUNGLE),
                        Map.of(),
                        GenerationStep.Decoration.SURFACE_STRUCTURES,
                        TerrainAdjustment.BEARD_THIN
                )
        ));
    }


    public static final ResourceKey<StructureSet> FENCE_SET = ResourceKey.create(Registries.STRUCTURE_SET, JSCommon.createId("fence"));

    public static void bootstrapSet(BootstrapContext<StructureSet> context) {
        HolderGetter<Structure> structures = context.lookup(Registries.STRUCTURE);
        context.register(FENCE_SET, new StructureSet(
                List.of(StructureSet.entry(structures.getOrThrow(FENCE), 1)),
                new RandomSpreadStructurePlacement(24, 12, RandomSpreadType.LINEAR, 12345678)
        ));
    }
}
