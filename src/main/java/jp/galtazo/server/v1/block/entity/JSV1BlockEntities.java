/*
 * Registers the block entity types for the machine and feeder blocks and keeps a supplier for each
 * one in a public static field. init() fills every field by passing a name and a builder lambda to
 * the shared JSBlockEntities.BLOCK_ENTITIES register. Each lambda pairs a block entity constructor
 * with the single block it may sit on and builds the type from JSBlockEntities.type. The fields
 * stay null until init() runs, so any code that reads them, such as the cultivator constructor,
 * depends on init() having been called first.
 */
package jp.galtazo.server.v1.block.entity;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.block.entity.JSBlockEntities;
import jp.galtazo.server.v1.block.JSV1Blocks;
import jp.galtazo.server.v1.block.entity.geo.machine.CultivatorMachineEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.DnaModifierMachineEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.GeneExtractorMachineEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.IncubatorMachineEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.feeder.AquaticFeederEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.feeder.CarnivoreFeederEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.feeder.HerbivoreFeederEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.misc.BugZapperEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class JSV1BlockEntities {
  public static Supplier<BlockEntityType<?>> CULTIVATOR;
  public static Supplier<BlockEntityType<?>> DNA_MODIFIER;
  public static Supplier<BlockEntityType<?>> GENE_EXTRACTOR;
  public static Supplier<BlockEntityType<?>> GENETIC_ANALYZER;
  public static Supplier<BlockEntityType<?>> INCUBATOR;
  public static Supplier<BlockEntityType<?>> HERBIVORE_FEEDER;
  public static Supplier<BlockEntityType<?>> CARNIVORE_FEEDER;
  public static Supplier<BlockEntityType<?>> AQUATIC_FEEDER;
  public static Supplier<BlockEntityType<?>> BUG_ZAPPER;

  /**
   * Blocks are looked up inside each builder lambda, so the block suppliers are dereferenced only
   * when the registered supplier is invoked, not while init() runs.
   */
  public static void init() {
    // Builder.of with one block means only that block can host this entity type; the same shape
    // repeats for every entry below.
    CULTIVATOR = JSBlockEntities.BLOCK_ENTITIES.register(
      "cultivator",
      () -> BlockEntityType.Builder.of(
        CultivatorMachineEntity::new,
        JSV1Blocks.CULTIVATOR.get()
      ).build(JSBlockEntities.type("cultivator"))
    );

    DNA_MODIFIER = JSBlockEntities.BLOCK_ENTITIES.register(
      "dna_modifier",
      () -> BlockEntityType.Builder.of(
        DnaModifierMachineEntity::new,
        JSV1Blocks.DNA_MODIFIER.get()
      ).build(JSBlockEntities.type("dna_modifier"))
    );

    GENE_EXTRACTOR = JSBlockEntities.BLOCK_ENTITIES.register(
      "gene_extractor",
      () -> BlockEntityType.Builder.of(
        GeneExtractorMachineEntity::new,
        JSV1Blocks.GENE_EXTRACTOR.get()
      ).build(JSBlockEntities.type("gene_extractor"))
    );

    GENETIC_ANALYZER = JSBlockEntities.BLOCK_ENTITIES.register(
      "genetic_analyzer",
      () -> BlockEntityType.Builder.of(
        GeneticAnalyzerMachineEntity::new,
        JSV1Blocks.GENETIC_ANALYZER.get()
      ).build(JSBlockEntities.type("gene_analyzer"))
    );

    INCUBATOR = JSBlockEntities.BLOCK_ENTITIES.register(
      "incubator",
      () -> BlockEntityType.Builder.of(
        IncubatorMachineEntity::new,
        JSV1Blocks.INCUBATOR.get()
      ).build(JSBlockEntities.type("incubator"))
    );

    HERBIVORE_FEEDER = JSBlockEntities.BLOCK_ENTITIES.register(
      "herbivore_feeder",
      () -> BlockEntityType.Builder.of(
        HerbivoreFeederEntity::new,
        JSV1Blocks.HERBIVORE_FEEDER.get()
      ).build(JSBlockEntities.type("herbivore_feeder"))
    );

    CARNIVORE_FEEDER = JSBlockEntities.BLOCK_ENTITIES.register(
      "carnivore_feeder",
      () -> BlockEntityType.Builder.of(
        CarnivoreFeederEntity::new,
        JSV1Blocks.CARNIVORE_FEEDER.get()
      ).build(JSBlockEntities.type("carnivore_feeder"))
    );

    AQUATIC_FEEDER = JSBlockEntities.BLOCK_ENTITIES.register(
      "aquatic_feeder",
      () -> BlockEntityType.Builder.of(
        AquaticFeederEntity::new,
        JSV1Blocks.AQUATIC_FEEDER.get()
      ).build(JSBlockEntities.type("aquatic_feeder"))
    );

    BUG_ZAPPER = JSBlockEntities.BLOCK_ENTITIES.register(
      "bug_zapper",
      () -> BlockEntityType.Builder.of(
        BugZapperEntity::new,
        JSV1Blocks.BUG_ZAPPER.get()
      ).build(JSBlockEntities.type("bug_zapper"))
    );
  }
}
