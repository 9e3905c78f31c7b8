/*
 * Registers the block entity types for the mod's signs, nests, gates, lab machines, feeders, power
 * blocks and camera, and exposes each one as a static Supplier. init() assigns the fields by
 * calling BLOCK_ENTITIES.register with an id and a lambda. Each lambda builds the type from a
 * constructor reference and the JSBlocks blocks that the type may sit on, and it asks type() for
 * the data-fixer type matching a name. The JSBlocks lookups sit inside the lambdas, so they run
 * only when a lambda is invoked, and those blocks must be obtainable by then.
 */
package jp.galtazo.server.block.entity;

import com.google.common.base.Supplier;
import com.mojang.datafixers.types.Type;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.LargeNestBlockEntity;
import jp.galtazo.server.block.entity.obj.MediumNestBlockEntity;
import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.block.entity.obj.SmallNestBlockEntity;
import jp.galtazo.server.block.entity.obj.WireBlockEntity;
import jp.galtazo.server.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;
import jp.galtazo.server.block.entity.obj.machine.CultivatorMachineEntity;
import jp.galtazo.server.block.entity.obj.machine.DnaModifierMachineEntity;
import jp.galtazo.server.block.entity.obj.machine.GeneExtractorMachineEntity;
import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.block.entity.obj.machine.GeothermalGeneratorEntity;
import jp.galtazo.server.block.entity.obj.machine.IncubatorMachineEntity;
import jp.galtazo.server.block.entity.obj.machine.SubstationEntity;
import jp.galtazo.server.block.entity.obj.machine.feeder.AquaticFeederEntity;
import jp.galtazo.server.block.entity.obj.machine.feeder.CarnivoreFeederEntity;
import jp.galtazo.server.block.entity.obj.machine.feeder.HerbivoreFeederEntity;
import jp.galtazo.server.block.entity.obj.machine.misc.BugZapperEntity;
import jp.galtazo.server.block.entity.obj.vanilla.JSHangingSignBlockEntity;
import jp.galtazo.server.block.entity.obj.vanilla.JSSignBlockEntity;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.block.entity.BlockEntityType;

import travelers.util.helper.TravelersRegistry;

/**
 * Holds the mod's block entity types under the "galtazo" namespace. Every Supplier field
 * stays null until init() has run.
 */
public class JSBlockEntities {

	/**
	 * Every registration in init() goes through this one instance. It targets the vanilla block
	 * entity type registry, together with the namespace string passed here.
	 */
	public static final TravelersRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new TravelersRegistry<>(BuiltInRegistries.BLOCK_ENTITY_TYPE, "galtazo");
	
	/**
	 * A field name need not match its registry id: MEDIUM_NEST is registered as "nest", MULTI_GATE
	 * as "vehicle_gate" and POLE as "electrified_pole".
	 */
	public static Supplier<BlockEntityType<?>> HANGING_SIGN;
	public static Supplier<BlockEntityType<?>> SIGN;
	public static Supplier<BlockEntityType<?>> SMALL_NEST;
	public static Supplier<BlockEntityType<?>> MEDIUM_NEST;
	public static Supplier<BlockEntityType<?>> LARGE_NEST;
	public static Supplier<BlockEntityType<?>> MULTI_GATE;
	public static Supplier<BlockEntityType<?>> JP_GATE;
	public static Supplier<BlockEntityType<?>> CULTIVATOR;
	public static Supplier<BlockEntityType<?>> DNA_MODIFIER;
	public static Supplier<BlockEntityType<?>> GENE_EXTRACTOR;
	public static Supplier<BlockEntityType<?>> GENETIC_ANALYZER;
	public static Supplier<BlockEntityType<?>> INCUBATOR;
	public static Supplier<BlockEntityType<?>> HERBIVORE_FEEDER;
	public static Supplier<BlockEntityType<?>> CARNIVORE_FEEDER;
	public static Supplier<BlockEntityType<?>> AQUATIC_FEEDER;
	public static Supplier<BlockEntityType<?>> BUG_ZAPPER;
	public static Supplier<BlockEntityType<?>> WIRE;
	public static Supplier<BlockEntityType<?>> TRIGGER_TOUR_RAIL;
	public static Supplier<BlockEntityType<?>> POLE;
	public static Supplier<BlockEntityType<?>> GEOTHERMAL_GENERATOR;
	public static Supplier<BlockEntityType<?>> SUBSTATION;
	public static Supplier<BlockEntityType<?>> SIMPLE_CAMERA;
	
	/**
	 * Each field takes the value that register returns. The lambdas depend only on JSBlocks
	 * entries and type(), not on each other, so the order of these calls sets no dependency
	 * between the types. JSBlocks must be set up before any lambda runs, because each lambda calls
	 * get() on its blocks.
	 */
	public static void init() {
		// A block entity type is valid only on the blocks listed in Builder.of. For that reason
		// both the wall and the standing hanging sign of each of the nine woods appear here. A new
		// wood needs both of its hanging sign blocks added to this list, or the type will not be
		// valid on them.
		HANGING_SIGN = BLOCK_ENTITIES.register("hanging_sign",
				() -> BlockEntityType.Builder.of(JSHangingSignBlockEntity::new,
						JSBlocks.ARAUCARIOXYLON.HANGING_SIGN_WALL.get(), JSBlocks.ARAUCARIOXYLON.HANGING_SIGN.get(),
						JSBlocks.GORDONPTERIS.HANGING_SIGN_WALL.get(), JSBlocks.GORDONPTERIS.HANGING_SIGN.get(),
						JSBlocks.LEPIDODENDRON.HANGING_SIGN_WALL.get(), JSBlocks.LEPIDODENDRON.HANGING_SIGN.get(),
						JSBlocks.SPINIFRUCTUS.HANGING_SIGN_WALL.get(), JSBlocks.SPINIFRUCTUS.HANGING_SIGN.get(),
						JSBlocks.DOG_WOOD.HANGING_SIGN_WALL.get(), JSBlocks.DOG_WOOD.HANGING_SIGN.get(),
						JSBlocks.BRACHYPHYLLUM.HANGING_SIGN_WALL.get(), JSBlocks.BRACHYPHYLLUM.HANGING_SIGN.get(),
						JSBlocks.CHEIROLEPIDIAN.HANGING_SIGN_WALL.get(), JSBlocks.CHEIROLEPIDIAN.HANGING_SIGN.get(),
						JSBlocks.SAHNIOXYLON.HANGING_SIGN_WALL.get(), JSBlocks.SAHNIOXYLON.HANGING_SIGN.get(),
						JSBlocks.REDWOOD.HANGING_SIGN_WALL.get(), JSBlocks.REDWOOD.HANGING_SIGN.get()
					).build(type("hanging_sign")));
		
		// This list covers the same nine woods as the hanging signs, giving each wood's standing
		// and wall sign, so one JSSignBlockEntity type serves all 18 blocks.
		SIGN = BLOCK_ENTITIES.register("sign",
				() -> BlockEntityType.Builder.of(JSSignBlockEntity::new,
						JSBlocks.ARAUCARIOXYLON.SIGN.get(), JSBlocks.ARAUCARIOXYLON.WALL_SIGN.get(),
						JSBlocks.GORDONPTERIS.SIGN.get(), JSBlocks.GORDONPTERIS.WALL_SIGN.get(),
						JSBlocks.LEPIDODENDRON.SIGN.get(), JSBlocks.LEPIDODENDRON.WALL_SIGN.get(),
						JSBlocks.SPINIFRUCTUS.SIGN.get(), JSBlocks.SPINIFRUCTUS.WALL_SIGN.get(),
						JSBlocks.DOG_WOOD.SIGN.get(), JSBlocks.DOG_WOOD.WALL_SIGN.get(),
						JSBlocks.BRACHYPHYLLUM.SIGN.get(), JSBlocks.BRACHYPHYLLUM.WALL_SIGN.get(),
						JSBlocks.CHEIROLEPIDIAN.SIGN.get(), JSBlocks.CHEIROLEPIDIAN.WALL_SIGN.get(),
						JSBlocks.SAHNIOXYLON.SIGN.get(), JSBlocks.SAHNIOXYLON.WALL_SIGN.get(),
						JSBlocks.REDWOOD.SIGN.get(), JSBlocks.REDWOOD.WALL_SIGN.get()
					).build(type("sign"))
				);
		
		SMALL_NEST = BLOCK_ENTITIES.register("small_nest", 
				() -> BlockEntityType.Builder.of(SmallNestBlockEntity::new, JSBlocks.SMALL_NEST.get()).build(type("small_nest")));
		
		// The registry stores the id "nest", not the field name. Changing this id changes the key
		// that saved block entities of this type refer to.
		MEDIUM_NEST = BLOCK_ENTITIES.register("nest",
				() -> BlockEntityType.Builder.of(MediumNestBlockEntity::new, JSBlocks.MEDIUM_NEST.get()).build(type("nest")));
		
		LARGE_NEST = BLOCK_ENTITIES.register("large_nest", 
				() -> BlockEntityType.Builder.of(LargeNestBlockEntity::new, JSBlocks.LARGE_NEST.get()).build(type("large_nest")));
		
		// A single MultiGateBlockEntity type serves three blocks, the vehicle gate, the JP gate
		// and the visitor center doors, all under the one id "vehicle_gate".
		MULTI_GATE = BLOCK_ENTITIES.register("vehicle_gate",
				() -> BlockEntityType.Builder.of(MultiGateBlockEntity::new,
						JSBlocks.VEHICLE_GATE.get(),
						JSBlocks.JP_GATE.get(),
						JSBlocks.VISITOR_CENTER_DOORS.get()
					).build(type("vehicle_gate")));
		
		// From here through the incubator, each machine gets its own type, bound to exactly one
		// block.
		CULTIVATOR = BLOCK_ENTITIES.register("cultivator",
				() -> BlockEntityType.Builder.of(CultivatorMachineEntity::new, 
						JSBlocks.CULTIVATOR.get()
					).build(type("cultivator")));
		
		DNA_MODIFIER = BLOCK_ENTITIES.register("dna_modifier",
				() -> BlockEntityType.Builder.of(DnaModifierMachineEntity::new, 
						JSBlocks.DNA_MODIFIER.get()
					).build(type("dna_modifier")));
		
		GENE_EXTRACTOR = BLOCK_ENTITIES.register("gene_extractor",
				() -> BlockEntityType.Builder.of(GeneExtractorMachineEntity::new,
						JSBlocks.GENE_EXTRACTOR.get()
					).build(type("gene_extractor")));
		
		GENETIC_ANALYZER = BLOCK_ENTITIES.register("genetic_analyzer",
				() -> BlockEntityType.Builder.of(GeneticAnalyzerMachineEntity::new,
						JSBlocks.GENETIC_ANALYZER.get()
					).build(type("gene_analyzer")));
		
		INCUBATOR = BLOCK_ENTITIES.register("incubator",
				() -> BlockEntityType.Builder.of(IncubatorMachineEntity::new, 
						JSBlocks.INCUBATOR.get()
					).build(type("incubator")));
		
		HERBIVORE_FEEDER = BLOCK_ENTITIES.register("herbivore_feeder",
				() -> BlockEntityType.Builder.of(HerbivoreFeederEntity::new,
						JSBlocks.HERBIVORE_FEEDER.get()
					).build(type("herbivore_feeder")));
		
		CARNIVORE_FEEDER = BLOCK_ENTITIES.register("carnivore_feeder",
				() -> BlockEntityType.Builder.of(CarnivoreFeederEntity::new,
						JSBlocks.CARNIVORE_FEEDER.get()
					).build(type("carnivore_feeder")));
		
		AQUATIC_FEEDER = BLOCK_ENTITIES.register("aquatic_feeder",
				() -> BlockEntityType.Builder.of(AquaticFeederEntity::new,
						JSBlocks.AQUATIC_FEEDER.get()
					).build(type("aquatic_feeder")));
		
		BUG_ZAPPER = BLOCK_ENTITIES.register("bug_zapper", 
				() -> BlockEntityType.Builder.of(BugZapperEntity::new, 
						JSBlocks.BUG_ZAPPER.get()
					).build(type("bug_zapper")));
		
		TRIGGER_TOUR_RAIL = BLOCK_ENTITIES.register("trigger_tour_rail",
				() -> BlockEntityType.Builder.of(TriggerTourRailEntity::new,
						JSBlocks.TOUR_RAIL_TRIGGER.get()
					).build(type("trigger_tour_rail")));
		
		// One PoleBlockEntity type covers both the low and the medium powered pole blocks.
		POLE = BLOCK_ENTITIES.register("electrified_pole",
				() -> BlockEntityType.Builder.of(PoleBlockEntity::new, 
						JSBlocks.LOW_POWERED_POLE.get(),
						JSBlocks.MEDIUM_POWERED_POLE.get()
					).build(type("low_tier_pole")));
		
		// One entity per legacy wire node; it keeps that node's links.
		WIRE = BLOCK_ENTITIES.register("wire",
				() -> BlockEntityType.Builder.of(WireBlockEntity::new,
						JSBlocks.WIRE_BLOCK.get()
					).build(type("wire")));
		
		GEOTHERMAL_GENERATOR = BLOCK_ENTITIES.register("geothermal_generator",
				() -> BlockEntityType.Builder.of(GeothermalGeneratorEntity::new, 
						JSBlocks.GEOTHERMAL_MACHINE.get()
					).build(type("geothermal_generator")));
		
		SUBSTATION = BLOCK_ENTITIES.register("substation",
				() -> BlockEntityType.Builder.of(SubstationEntity::new, 
						JSBlocks.SUBSTATION.get()
					).build(type("substation")));
		
		// The field and the id say simple_camera while the constructor is BasicCameraEntity, so
		// search for both names when changing this registration.
		SIMPLE_CAMERA = BLOCK_ENTITIES.register("simple_camera",
				() -> BlockEntityType.Builder.of(BasicCameraEntity::new,
						JSBlocks.SIMPLE_CAMERA.get()
					).build(type("simple_camera")));
	}
	
	/**
	 * Fetches, under References.BLOCK_ENTITY, the data-fixer choice type for the given name
	 * through Util.fetchChoiceType. Each build call in init() passes this result to Builder.build.
	 */
	public static Type<?> type(String name) {
		return Util.fetchChoiceType(References.BLOCK_ENTITY, name);
	}
	
}
