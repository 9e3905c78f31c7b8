/*
 * Registers the mod's blocks, and for most of them a matching item, through a TravelersRegistry
 * over the game's block registry, and publishes each handle in a static field. init() drives
 * everything: it registers benches, a fake water block and three gates, then calls initV1, initV2
 * and initV4 in that order, then loops over Era to add fossil ores. Single blocks go through one
 * of five helpers that differ only in whether an item is added and which item class wraps the
 * block; colored, stone, wood and basic sets go to their own registry classes instead. Several
 * block factories read fields set a few statements earlier, so the order of statements matters.
 */
package jp.galtazo.server.block;

import com.google.common.base.Supplier;

import jp.galtazo.server.block.obj.BinBlock;
import jp.galtazo.server.block.obj.BurningLogBlock;
import jp.galtazo.server.block.obj.CustomBubbleColumnBlock;
import jp.galtazo.server.block.obj.DogwoodLeaves;
import jp.galtazo.server.block.obj.FossilBlock;
import jp.galtazo.server.block.obj.FumaroleBlock;
import jp.galtazo.server.block.obj.GeyserBlock;
import jp.galtazo.server.block.obj.JSBlockSetTypes;
import jp.galtazo.server.block.obj.JSLeavesBlock;
import jp.galtazo.server.block.obj.JSMudBlock;
import jp.galtazo.server.block.obj.JSMushroomBlock;
import jp.galtazo.server.block.obj.JSTransparentBlock;
import jp.galtazo.server.block.obj.JSTransparentSlab;
import jp.galtazo.server.block.obj.JSTransparentStairs;
import jp.galtazo.server.block.obj.JSTransparentWaterLoggedBlock;
import jp.galtazo.server.block.obj.VolcanicMagmaBlock;
import jp.galtazo.server.block.obj.coaster.CoasterRail;
import jp.galtazo.server.block.obj.entity.BugZapperBlock;
import jp.galtazo.server.block.obj.entity.JPGate;
import jp.galtazo.server.block.obj.entity.MultiGateBlock;
import jp.galtazo.server.block.obj.entity.VehicleGateBlock;
import jp.galtazo.server.block.obj.entity.feeder.AquaticFeeder;
import jp.galtazo.server.block.obj.entity.feeder.CarnivoreFeeder;
import jp.galtazo.server.block.obj.entity.feeder.HerbivoreFeeder;
import jp.galtazo.server.block.obj.entity.machine.CultivatorMachine;
import jp.galtazo.server.block.obj.entity.machine.DnaModifierMachine;
import jp.galtazo.server.block.obj.entity.machine.GeneExtractorMachine;
import jp.galtazo.server.block.obj.entity.machine.GeneticAnalyzerMachine;
import jp.galtazo.server.block.obj.entity.machine.IncubatorMachine;
import jp.galtazo.server.block.obj.fence.LegacyPole;
import jp.galtazo.server.block.obj.fence.LowPoweredPole;
import jp.galtazo.server.block.obj.fence.MediumPoweredPole;
import jp.galtazo.server.block.obj.fence.WireBlock;
import jp.galtazo.server.block.obj.furniture.BenchBlock;
import jp.galtazo.server.block.obj.group.BasicBlockSetRegistries;
import jp.galtazo.server.block.obj.group.ColoredRegistries;
import jp.galtazo.server.block.obj.group.StoneRegistries;
import jp.galtazo.server.block.obj.group.WoodRegistries;
import jp.galtazo.server.block.obj.machine.BasicCamera;
import jp.galtazo.server.block.obj.machine.GeothermalGenerator;
import jp.galtazo.server.block.obj.machine.Substation;
import jp.galtazo.server.block.obj.nest.LargeNestBlock;
import jp.galtazo.server.block.obj.nest.MediumNestBlock;
import jp.galtazo.server.block.obj.nest.SmallNestBlock;
import jp.galtazo.server.block.obj.plant.BassoniaPlant;
import jp.galtazo.server.block.obj.plant.JSBasicTriplePlant;
import jp.galtazo.server.block.obj.plant.JSDoublePlantBlock;
import jp.galtazo.server.block.obj.plant.JSPlantBlock;
import jp.galtazo.server.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.block.obj.plant.VeriformansPlant;
import jp.galtazo.server.block.obj.plant.aquatic.JSAquaticDoublePlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.JSAquaticPlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.JSSemiAquaticPlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.JSSemiAquaticTallPlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.JSWaterloggedPlantBlock;
import jp.galtazo.server.block.obj.tour.TourRailBlock;
import jp.galtazo.server.block.obj.tour.TriggerTourRailBlock;
import jp.galtazo.server.block.obj.vanilla_overrides.JSDoor;
import jp.galtazo.server.block.obj.vanilla_overrides.JSSapling;
import jp.galtazo.server.block.obj.vanilla_overrides.JSSemiAquaticSapling;
import jp.galtazo.server.block.obj.vanilla_overrides.JSStair;
import jp.galtazo.server.block.obj.vanilla_overrides.JSWaterLily;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.MultiGateBlockItem;
import jp.galtazo.server.item.obj.PoleBlockItem;
import jp.galtazo.server.world.tree.JSTreeGrowers;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.CoralBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import travelers.util.helper.TravelersRegistry;

/**
 * Every handle is a public static, non-final field that stays null until init() assigns it, so
 * code that reads one before init() has run gets null rather than a supplier. Each field is
 * assigned by exactly one statement in init() or in one of the initV methods it calls.
 */
public class JSBlocks {
    /**
     * Every block registered through this class gets the "galtazo" namespace, so "bench_oak"
     * becomes "galtazo:bench_oak".
     */
    public static final TravelersRegistry<Block> BLOCKS = new TravelersRegistry<>(BuiltInRegistries.BLOCK, "galtazo").storeValues();
    /**
     * Bench handles for the vanilla wood kinds. The registry string, not the field name, is the
     * id: BENCH_OAK_LOG is registered as "bench_oak", without the _log suffix the field carries.
     * Renaming a field leaves the id alone, while editing the string changes it.
     */
    public static Supplier<Block> BENCH_OAK_LOG;
    public static Supplier<Block> BENCH_SPRUCE_LOG;
    public static Supplier<Block> BENCH_BIRCH_LOG;
    public static Supplier<Block> BENCH_JUNGLE_LOG;
    public static Supplier<Block> BENCH_ACACIA_LOG;
    public static Supplier<Block> BENCH_DARK_OAK_LOG;
    public static Supplier<Block> BENCH_MANGROVE_LOG;
    public static Supplier<Block> BENCH_CHERRY_LOG;
    public static Supplier<Block> BENCH_CRIMSON_STEM;
    public static Supplier<Block> BENCH_WARPED_STEM;
    /**
     * Registered through registerMultiPartBlock, so the items for these three are
     * MultiGateBlockItem and not a plain BlockItem.
     */
    public static Supplier<Block> VEHICLE_GATE;
    public static Supplier<Block> VISITOR_CENTER_DOORS;
    public static Supplier<Block> JP_GATE;
    /**
     * Registered with registerBlock, so this class creates no item for it.
     */
    public static Supplier<Block> FAKE_WATER_BLOCK;
    /**
     * Machine blocks set in initV1. All five start from a copy of stone's properties and add
     * forceSolidOn and noOcclusion.
     */
    public static Supplier<Block> CULTIVATOR;
    public static Supplier<Block> DNA_MODIFIER;
    public static Supplier<Block> GENE_EXTRACTOR;
    public static Supplier<Block> GENETIC_ANALYZER;
    public static Supplier<Block> INCUBATOR;
    /**
     * Starts from a copy of the soul lantern's properties, not stone's, but adds the same
     * forceSolidOn and noOcclusion as the machines.
     */
    public static Supplier<Block> BUG_ZAPPER;
    public static Supplier<Block> HERBIVORE_FEEDER;
    public static Supplier<Block> CARNIVORE_FEEDER;
    public static Supplier<Block> AQUATIC_FEEDER;
    /**
     * Built with no-argument constructors, so none of their block properties are set here.
     */
    public static Supplier<Block> SMALL_NEST;
    public static Supplier<Block> MEDIUM_NEST;
    public static Supplier<Block> LARGE_NEST;
    /**
     * Each of these doors is a JSDoor. It differs from the others only in the BlockSetType it
     * receives.
     */
    public static Supplier<Block> SECURE_GRID_DOOR;
    public static Supplier<Block> GRID_DOOR;
    public static Supplier<Block> GLASS_DOOR;
    /**
     * A ColoredRegistries object, not a supplier. It receives the base name "glass_door", while
     * the uncolored door above is registered separately as "glass_door_basic".
     */
    public static ColoredRegistries COLORED_GLASS_DOORS;

    /**
     * The plain block, stair and slab are single suppliers. Each COLORED_ field holds a
     * ColoredRegistries set built from the same kind of factory and the same iron-block
     * properties.
     */
    public static Supplier<Block> CORRUGATED_IRON;
    public static Supplier<Block> CORRUGATED_IRON_STAIR;
    public static ColoredRegistries COLORED_CORRUGATED_IRONS_STAIR;
    public static Supplier<Block> CORRUGATED_IRON_SLAB;
    public static ColoredRegistries COLORED_CORRUGATED_IRONS;
    public static ColoredRegistries COLORED_CORRUGATED_IRONS_SLAB;
    /**
     * Same pattern as corrugated iron, but built on mud-brick properties.
     */
    public static Supplier<Block> ROOF_TILES;
    public static Supplier<Block> ROOF_TILES_STAIR;
    public static ColoredRegistries COLORED_ROOF_TILES_STAIRS;
    public static Supplier<Block> ROOF_TILES_SLAB;
    public static ColoredRegistries COLORED_ROOF_TILES;
    public static ColoredRegistries COLORED_ROOF_TILES_SLAB;

    /**
     * Thatch blocks copy hay block properties. The base block is a RotatedPillarBlock, so it keeps
     * an axis like hay does.
     */
    public static Supplier<Block> THATCH;
    public static Supplier<Block> THATCH_STAIRS;
    public static Supplier<Block> THATCH_SLAB;
    public static Supplier<Block> IRON_PILLAR;

    /**
     * Path blocks copy dirt properties but replace the sound with the dripstone block sound. The
     * base block is registered as "big_tile_path".
     */
    public static Supplier<Block> BIG_TILE;
    public static Supplier<Block> BIG_TILE_STAIR;
    public static Supplier<Block> BIG_TILE_SLAB;
    public static Supplier<Block> MIXED_PATH;
    public static Supplier<Block> MIXED_PATH_STAIR;
    public static Supplier<Block> MIXED_PATH_SLAB;

    /**
     * See-through building blocks. They mix JSTransparentBlock, JSTransparentWaterLoggedBlock,
     * slab and stair variants, all starting from a copy of glass properties.
     */
    public static Supplier<Block> CAMO_NET;
    public static Supplier<Block> CLEAR_GLASS;
    public static Supplier<Block> REINFORCED_GLASS;
    public static Supplier<Block> HEAVY_DUTY_GRID;
    public static Supplier<Block> HEAVY_DUTY_GRID_SLAB;
    public static Supplier<Block> HEAVY_DUTY_GRID_STAIRS;
    public static Supplier<Block> HEAVY_DUTY_BARS;
    public static Supplier<Block> HEAVY_DUTY_BARS_SLAB;
    public static Supplier<Block> HEAVY_DUTY_BARS_STAIRS;

    /**
     * Each BasicBlockSetRegistries receives a base name, block properties and item properties. The
     * members of each set are built inside that class, not here.
     */
    public static BasicBlockSetRegistries FACILITY_CONCRETE;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_BRICKS;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_BRICKS_CRACKED;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_BRICKS_MOSSY;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_CRACKED;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_MOSSY;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_PANEL;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_PANEL_MOSSY;
    /**
     * Pillars are single RotatedPillarBlock suppliers. All three start from a copy of stone-brick
     * properties.
     */
    public static Supplier<Block> FACILITY_CONCRETE_PILLAR;
    public static Supplier<Block> FACILITY_CONCRETE_PILLAR_CRACKED;
    public static Supplier<Block> FACILITY_CONCRETE_PILLAR_MOSSY;

//  Trees
    public static WoodRegistries ARAUCARIOXYLON;
    /**
     * Registered under the string "gordonopteris". These fields are spelled GORDONPTERIS, while
     * the bench field BENCH_GORDONOPTERIS uses the registry spelling.
     */
    public static WoodRegistries GORDONPTERIS;
    public static WoodRegistries LEPIDODENDRON;
    public static WoodRegistries SPINIFRUCTUS;
    /**
     * Each sapling takes its tree grower from JSTreeGrowers, not from the WoodRegistries field
     * above it. Only the lepidodendron sapling uses JSSemiAquaticSapling.
     */
    public static Supplier<Block> ARAUCARIOXYLON_SAPLING;
    public static Supplier<Block> GORDONPTERIS_SAPLING;
    public static Supplier<Block> LEPIDODENDRON_SAPLING;
    public static Supplier<Block> SPINIFRUCTUS_SAPLING;

//  Plants
    public static Supplier<Block> ARCHAEOMARASMIUS;
    public static Supplier<Block> CYCADEOIDEA;
    /**
     * Registered under the string "ladinia_simplex", which is spelled differently from the field.
     */
    public static Supplier<Block> LADINA_SIMPLEX;
    public static Supplier<Block> SELAGINELLITES;

    /**
     * Six separate blocks built from identical factories, a JSPlantBlock with short-grass
     * properties. They differ only in their registry names.
     */
    public static Supplier<Block> ZINGIBEROPSIS_BASIC;
    public static Supplier<Block> ZINGIBEROPSIS_ORANGE;
    public static Supplier<Block> ZINGIBEROPSIS_PINK;
    public static Supplier<Block> ZINGIBEROPSIS_RED;
    public static Supplier<Block> ZINGIBEROPSIS_WHITE;
    public static Supplier<Block> ZINGIBEROPSIS_YELLOW;

    /**
     * ROYAL_FERN is a single-block JSPlantBlock. The next six fields are JSDoublePlantBlock
     * instances, and all of them copy short-grass properties.
     */
    public static Supplier<Block> ROYAL_FERN;
    public static Supplier<Block> HELICONIA;
    public static Supplier<Block> WEST_INDIAN_LILAC;
    public static Supplier<Block> SWISS_CHEESE_PLANT;
    public static Supplier<Block> ALETHOPTERIS;
    public static Supplier<Block> CLADOPHLEBIS;
    public static Supplier<Block> NEUROPTERIS;
    public static Supplier<Block> VERIFORMANS;
    /**
     * The first three fields are JSAquaticPlantBlock instances. INOCERAMUS is a
     * JSWaterloggedPlantBlock, and all four copy seagrass properties.
     */
    public static Supplier<Block> CAPRINA;
    public static Supplier<Block> CREMNOCERAMUS;
    public static Supplier<Block> HIPPURITELLA;
    public static Supplier<Block> INOCERAMUS;
    /**
     * The only block in this class whose item supplier is kept in a field. Its item is registered
     * directly in initV1 under "cobbania_corrugata", without going through a helper.
     */
    public static Supplier<Block> COBANNIA_CORRUGATA;
    public static Supplier<Item> COBANNIA_CORRUGATA_ITEM;
    public static Supplier<Block> NEOCALAMITES;

    /**
     * JSTallPlantBlock instances, each built with its own integer constructor argument: 6, 4 and 5
     * in declaration order.
     */
    public static Supplier<Block> OMPHALOPHLOIOS;
    public static Supplier<Block> RHAMNUS_SALICIFOLIUS;
    public static Supplier<Block> TEMPSKYA;

    /**
     * Benches for the mod's own woods. Like the vanilla benches, each is built with BenchBlock's
     * no-argument constructor.
     */
    public static Supplier<Block> BENCH_ARAUCARIOXYLON;
    public static Supplier<Block> BENCH_GORDONOPTERIS;
    public static Supplier<Block> BENCH_LEPIDODENDRON;
    public static Supplier<Block> BENCH_SPINIFRUCTUS;

    /**
     * Registered as "wet_mud". It copies coarse dirt properties.
     */
    public static Supplier<Block> MUD;
    public static Supplier<Block> VOLCANIC_MAGMA;
    /**
     * Registered without an item, under the name "bubble_block".
     */
    public static Supplier<Block> CUSTOM_BUBBLE_BLOCK;

//  Fumarole Blocks: Geyser and Fumarole. 2
    public static Supplier<Block> GEYSER_BLOCK;
    public static Supplier<Block> FUMAROLE;

    /**
     * A plain Block that copies stone properties.
     */
    public static Supplier<Block> VOLCANIC_ROCK;

//  Deadwood Log, Burning Log, Burnt Log, Ash, Scorched Earth. 5
    public static Supplier<Block> DEAD_WOOD;
    public static Supplier<Block> BURNING_LOG;
    public static Supplier<Block> BURNT_LOG;
    public static Supplier<Block> ASH;
    public static Supplier<Block> SCORCHED_EARTH;

//  Bin. 1
    public static Supplier<Block> BIN;

    //  Amber Block, Rough Amber Block. 2
    public static Supplier<Block> AMBER_BLOCK;
    public static Supplier<Block> ROUGH_AMBER_BLOCK;

//  Lab Door, High Security Door
    public static Supplier<Block> LAB_DOOR;
    public static Supplier<Block> HIGH_SECURITY_DOOR;

    /**
     * StoneRegistries sets. Every one receives a copy of stone-brick properties, and what each set
     * holds is decided inside StoneRegistries.
     */
    public static StoneRegistries SHALE;
    public static StoneRegistries POLISHED_SHALE;
    public static StoneRegistries MOSSY_POLISHED_SHALE;
    public static StoneRegistries SHALE_BRICKS;
    public static StoneRegistries MOSSY_SHALE_BRICKS;
    public static StoneRegistries INTRICATE_SHALE_BRICKS;
    public static StoneRegistries MOSSY_INTRICATE_SHALE_BRICKS;

    public static StoneRegistries RHYOLITE;
    public static StoneRegistries POLISHED_RHYOLITE;
    public static StoneRegistries MOSSY_POLISHED_RHYOLITE;
    public static StoneRegistries RHYOLITE_BRICKS;
    public static StoneRegistries MOSSY_RHYOLITE_BRICKS;
    public static StoneRegistries INTRICATE_RHYOLITE_BRICKS;
    public static StoneRegistries MOSSY_INTRICATE_RHYOLITE_BRICKS;

    /**
     * Three of these four override leaves() with an anonymous subclass in initV2. SAHNIOXYLON also
     * passes an extra true flag to the constructor.
     */
    public static WoodRegistries DOG_WOOD;
    public static WoodRegistries BRACHYPHYLLUM;
    public static WoodRegistries CHEIROLEPIDIAN;
    public static WoodRegistries SAHNIOXYLON;

    public static Supplier<Block> BRACHYPHYLLUM_SAPLING;
    public static Supplier<Block> CHEIROLEPIDIAN_SAPLING;
    public static Supplier<Block> DOG_WOOD_SAPLING;
    public static Supplier<Block> SAHNIOXYLON_SAPLING;

    /**
     * Registered through registerLilypad, so each item is a PlaceOnWaterBlockItem. The eight
     * blocks share one factory and differ only by name.
     */
    public static Supplier<Block> BRASENITES_KANSENSE_BASIC;
    public static Supplier<Block> BRASENITES_KANSENSE_BLUE;
    public static Supplier<Block> BRASENITES_KANSENSE_LIGHTBLUE;
    public static Supplier<Block> BRASENITES_KANSENSE_MAGENTA;
    public static Supplier<Block> BRASENITES_KANSENSE_ORANGE;
    public static Supplier<Block> BRASENITES_KANSENSE_PINK;
    public static Supplier<Block> BRASENITES_KANSENSE_RED;
    public static Supplier<Block> BRASENITES_KANSENSE_YELLOW;

    /**
     * MONTSECHIA is aquatic, NATHORSTIANA and ORONTIUM_MACKII are semi-aquatic, and all three copy
     * seagrass properties. GONDWANAGARICITES is a mushroom.
     */
    public static Supplier<Block> MONTSECHIA;
    public static Supplier<Block> NATHORSTIANA;
    public static Supplier<Block> ORONTIUM_MACKII;
    public static Supplier<Block> GONDWANAGARICITES;

    /**
     * Seven JSMushroomBlock variants copying red mushroom properties. They differ only by registry
     * name.
     */
    public static Supplier<Block> MABELIA_BASIC;
    public static Supplier<Block> MABELIA_LIGHTBLUE;
    public static Supplier<Block> MABELIA_ORANGE;
    public static Supplier<Block> MABELIA_PINK;
    public static Supplier<Block> MABELIA_RED;
    public static Supplier<Block> MABELIA_WHITE;
    public static Supplier<Block> MABELIA_YELLOW;

    /**
     * Unlike the double plants set in initV1, these double, tall and triple plants copy red
     * mushroom properties instead of short grass.
     */
    public static Supplier<Block> PLEUROMEIA;
    public static Supplier<Block> WILLIAMSONIA;
    public static Supplier<Block> ZAMITES;
    public static Supplier<Block> DICKSONIA;
    public static Supplier<Block> DICROIDIUM;
    public static Supplier<Block> SCALY_TREE_FERN;
    public static Supplier<Block> ELEPHANT_GRASS;

    /**
     * BASSONIA_LARGE is declared first but registered after BASSONIA. It is a
     * JSAquaticDoublePlantBlock copying tall seagrass properties.
     */
    public static Supplier<Block> BASSONIA_LARGE;
    public static Supplier<Block> BASSONIA;

    /**
     * The dead block must be registered first, because the live CoralBlock's factory reads
     * YUKONENSIS_DEAD_BLOCK.
     */
    public static Supplier<Block> YUKONENSIS_DEAD_BLOCK;
    public static Supplier<Block> YUKONENSIS_BLOCK;

    /**
     * The low and medium poles get a PoleBlockItem through registerFenceBlock. LEGACY_POLE,
     * registered as "pole", gets a plain BlockItem.
     */
    public static Supplier<Block> LEGACY_POLE;
    public static Supplier<Block> LOW_POWERED_POLE;
    public static Supplier<Block> MEDIUM_POWERED_POLE;

    public static Supplier<Block> WIRE_BLOCK;

    /**
     * Both rails copy vanilla rail properties. Only the block class differs between them.
     */
    public static Supplier<Block> TOUR_RAIL;
    public static Supplier<Block> TOUR_RAIL_TRIGGER;

    public static Supplier<Block> COASTER_RAIL;

    /**
     * All three start from Properties.of(), so none of their settings are copied from a vanilla
     * block.
     */
    public static Supplier<Block> GEOTHERMAL_MACHINE;
    public static Supplier<Block> SUBSTATION;
    public static Supplier<Block> SIMPLE_CAMERA;

    /**
     * Plain Blocks copying stone properties. Nothing in this class gives them behavior beyond
     * that.
     */
    public static Supplier<Block> BALLOON_TOUR_CHECKPOINT_LAND;
    public static Supplier<Block> BALLOON_TOUR_CHECKPOINT_FLAG;

    /**
     * Both are set in initV4, with the sapling registered before the wood set.
     */
    public static WoodRegistries REDWOOD;
    public static Supplier<Block> REDWOOD_SAPLING;

    /**
     * Entry point that fills every field in this class. It must run before any field is read. A
     * second call would submit every name to BLOCKS again and reassign all fields.
     */
    public static void init() {
        // BenchBlock::new serves as the Supplier, so each bench is built by BenchBlock's
        // no-argument constructor whenever the registry invokes it.
        BENCH_OAK_LOG =  registerBlockWItem("bench_oak", BenchBlock::new, new Item.Properties());
        BENCH_SPRUCE_LOG =  registerBlockWItem("bench_spruce", BenchBlock::new, new Item.Properties());
        BENCH_BIRCH_LOG =  registerBlockWItem("bench_birch", BenchBlock::new, new Item.Properties());
        BENCH_JUNGLE_LOG =  registerBlockWItem("bench_jungle", BenchBlock::new, new Item.Properties());
        BENCH_ACACIA_LOG =  registerBlockWItem("bench_acacia", BenchBlock::new, new Item.Properties());
        BENCH_DARK_OAK_LOG =  registerBlockWItem("bench_dark_oak", BenchBlock::new, new Item.Properties());
        BENCH_MANGROVE_LOG =  registerBlockWItem("bench_mangrove", BenchBlock::new, new Item.Properties());
        BENCH_CHERRY_LOG =  registerBlockWItem("bench_cherry", BenchBlock::new, new Item.Properties());

        BENCH_CRIMSON_STEM =  registerBlockWItem("bench_crimson", BenchBlock::new, new Item.Properties());
        BENCH_WARPED_STEM =  registerBlockWItem("bench_warped", BenchBlock::new, new Item.Properties());

        // Starts from a full copy of water's properties, then turns off occlusion and makes
        // isViewBlocking return false for every state and position.
        FAKE_WATER_BLOCK = registerBlock("fake_water", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noOcclusion().isViewBlocking((state, blockGetter, blockPos) -> false)));

        // strength(5.0f, 5.0f) sets both destroy time and explosion resistance to 5.
        VEHICLE_GATE = registerMultiPartBlock("vehicle_gate", () -> new VehicleGateBlock(BlockBehaviour.Properties.of().strength(5.0f, 5.0f)), new Item.Properties());

        // The integers 3 and 4 and the false flag are passed to MultiGateBlock as they are. The
        // last argument repeats the registry name as a separate literal, so editing one string
        // leaves the other unchanged.
        VISITOR_CENTER_DOORS = registerMultiPartBlock("visitor_center_doors", () -> new MultiGateBlock(BlockBehaviour.Properties.of().strength(5.0f, 5.0f), 3, 4, false, "visitor_center_doors"), new Item.Properties());
        JP_GATE = registerMultiPartBlock("jp_gate", () -> new JPGate(BlockBehaviour.Properties.of().strength(5.0f, 5.0f)), new Item.Properties());
        // Each initV method reads only fields it has set itself. Their relative order therefore
        // changes only the order in which entries reach BLOCKS, not which fields are ready.
        initV1();
        initV2();
        initV4();

        // Runs after every other registration, so fossil ores are the last blocks this method
        // submits.
        for (Era era : Era.values()) {
            // The fluvial and marine flags are checked independently. An era may get none, one or
            // both ore blocks.
            if(era.isHasFossilOre()) {
                // For an era whose getEraName() returns "abc", this registers
                // "abc_fluvial_fossil_ore". The handle is stored back on the era through
                // setFossilOre, and the lambda captures that loop's era.
                era.setFossilOre(registerBlockWItem(era.getEraName() + "_fluvial_fossil_ore", () -> new FossilBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE), era), new Item.Properties()));
            }
            if(era.isHasMarineOre()) {
                // Same as the fluvial case with the "_marine_fossil_ore" suffix, stored through
                // setMarineOre. Both ores copy iron ore properties.
                era.setMarineOre(registerBlockWItem(era.getEraName() + "_marine_fossil_ore", () -> new FossilBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE), era), new Item.Properties()));
            }
        }

    }

    /**
     * Registers the machines, feeders, nests, doors, building blocks, first wood sets, plants and
     * mod-wood benches. Stairs must come after their base blocks because the stair factories read
     * those fields.
     */
    private static void initV1() {
        // forceSolidOn makes the block count as solid even though noOcclusion turns off face
        // culling against neighbours.
        CULTIVATOR = registerBlockWItem("cultivator", () -> new CultivatorMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());
        DNA_MODIFIER = registerBlockWItem("dna_modifier", () -> new DnaModifierMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());
        GENE_EXTRACTOR = registerBlockWItem("gene_extractor", () -> new GeneExtractorMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());
        GENETIC_ANALYZER = registerBlockWItem("genetic_analyzer", () -> new GeneticAnalyzerMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());
        INCUBATOR = registerBlockWItem("incubator", () -> new IncubatorMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());

        BUG_ZAPPER = registerBlockWItem("bug_zapper", () -> new BugZapperBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SOUL_LANTERN).forceSolidOn().noOcclusion()), new Item.Properties());
        HERBIVORE_FEEDER = registerBlockWItem("herbivore_feeder", () -> new HerbivoreFeeder(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());
        CARNIVORE_FEEDER = registerBlockWItem("carnivore_feeder", () -> new CarnivoreFeeder(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());
        AQUATIC_FEEDER = registerBlockWItem("aquatic_feeder", () -> new AquaticFeeder(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()), new Item.Properties());
        // The nest constructors take no arguments here, unlike the machines, which receive
        // Properties.
        SMALL_NEST = registerBlockWItem("small_nest", () -> new SmallNestBlock(), new Item.Properties());
        MEDIUM_NEST = registerBlockWItem("medium_nest", () -> new MediumNestBlock(), new Item.Properties());
        LARGE_NEST = registerBlockWItem("large_nest", () -> new LargeNestBlock(), new Item.Properties());

        // The door's BlockSetType decides which vanilla door sounds and flags apply: IRON here,
        // COPPER for the grid door below, and a custom JSBlockSetTypes value for glass doors.
        SECURE_GRID_DOOR = registerBlockWItem("secure_grid_door", () -> new JSDoor(BlockSetType.IRON, BlockBehaviour.Properties.of().noOcclusion()), new Item.Properties());
        GRID_DOOR = registerBlockWItem("grid_door", () -> new JSDoor(BlockSetType.COPPER, BlockBehaviour.Properties.of().noOcclusion()), new Item.Properties());
        GLASS_DOOR = registerBlockWItem("glass_door_basic", () -> new JSDoor(JSBlockSetTypes.GLASS_DOOR, BlockBehaviour.Properties.of().noOcclusion()), new Item.Properties());
        // The supplier builds a new JSDoor on each call. A ColoredRegistries set can therefore
        // call it once per member without sharing an instance.
        COLORED_GLASS_DOORS = new ColoredRegistries("glass_door", () -> new JSDoor(JSBlockSetTypes.GLASS_DOOR, BlockBehaviour.Properties.of().noOcclusion()), new Item.Properties());

        CORRUGATED_IRON = registerBlockWItem("corrugated_iron", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)), new Item.Properties());
        // The lambda reads CORRUGATED_IRON.get() only when the registry invokes it. That works
        // only because CORRUGATED_IRON was assigned on the line above; swapping the two lines
        // would leave the field null.
        CORRUGATED_IRON_STAIR = registerBlockWItem("corrugated_iron_stair", () -> new JSStair(CORRUGATED_IRON.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)), new Item.Properties());
        // Every colored stair takes its base state from the plain corrugated iron block, not from
        // a colored one.
        COLORED_CORRUGATED_IRONS_STAIR = new ColoredRegistries("corrugated_iron_stair", () -> new JSStair(CORRUGATED_IRON.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)), new Item.Properties());
        CORRUGATED_IRON_SLAB = registerBlockWItem("corrugated_iron_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)), new Item.Properties());
        COLORED_CORRUGATED_IRONS = new ColoredRegistries("corrugated_iron", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)), new Item.Properties());
        COLORED_CORRUGATED_IRONS_SLAB = new ColoredRegistries("corrugated_iron_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)), new Item.Properties());

        // Roof tiles copy mud-brick properties. The block, stair and slab follow the same order as
        // corrugated iron.
        ROOF_TILES = registerBlockWItem("roof_tiles", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)), new Item.Properties());
        ROOF_TILES_STAIR = registerBlockWItem("roof_tiles_stair", () -> new JSStair(ROOF_TILES.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)), new Item.Properties());
        // The colored set uses the base name "roof_tiles_stairs", while the plain stair above is
        // "roof_tiles_stair".
        COLORED_ROOF_TILES_STAIRS = new ColoredRegistries("roof_tiles_stairs", () -> new JSStair(ROOF_TILES.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)), new Item.Properties());
        ROOF_TILES_SLAB = registerBlockWItem("roof_tiles_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)), new Item.Properties());
        COLORED_ROOF_TILES = new ColoredRegistries("roof_tiles", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)), new Item.Properties());
        COLORED_ROOF_TILES_SLAB = new ColoredRegistries("roof_tiles_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)), new Item.Properties());

        // A RotatedPillarBlock so the block can be placed along any axis. The thatch stair below
        // takes THATCH's default state as its base.
        THATCH = registerBlockWItem("thatch", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.HAY_BLOCK)), new Item.Properties());
        THATCH_STAIRS = registerBlockWItem("thatch_stairs", () -> new JSStair(THATCH.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.HAY_BLOCK)), new Item.Properties());
        THATCH_SLAB = registerBlockWItem("thatch_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.HAY_BLOCK)), new Item.Properties());
        IRON_PILLAR = registerBlockWItem("iron_pillar", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)), new Item.Properties());

        // Dirt properties with the dripstone sound. The mixed path blocks below use the same
        // settings under different names.
        BIG_TILE = registerBlockWItem("big_tile_path", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)), new Item.Properties());
        BIG_TILE_STAIR = registerBlockWItem("big_tile_path_stairs", () -> new JSStair(BIG_TILE.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)), new Item.Properties());
        BIG_TILE_SLAB = registerBlockWItem("big_tile_path_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)), new Item.Properties());
        MIXED_PATH = registerBlockWItem("mixed_path", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)), new Item.Properties());
        MIXED_PATH_STAIR = registerBlockWItem("mixed_path_stairs", () -> new JSStair(MIXED_PATH.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)), new Item.Properties());
        MIXED_PATH_SLAB = registerBlockWItem("mixed_path_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)), new Item.Properties());

        // dynamicShape lets the shape vary per state, forceSolidOff stops it counting as solid,
        // and randomTicks enables random ticks for the block class to use. The false flag is
        // passed to JSTransparentWaterLoggedBlock as it is.
        CAMO_NET = registerBlockWItem("camo_net", () -> new JSTransparentWaterLoggedBlock(BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .dynamicShape()
                .forceSolidOff()
                .noOcclusion()
                .sound(SoundType.ROOTED_DIRT)
                .randomTicks(), false), new Item.Properties());
        // Although noOcclusion turns off face culling, isSuffocating and isViewBlocking both
        // return true, so the block still suffocates and blocks vision like a full block. The true
        // flag differs from the camo net's false.
        CLEAR_GLASS = registerBlockWItem("clear_glass", () -> new JSTransparentBlock(BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .noOcclusion()
                .isSuffocating((state, blockGetter, blockPos) -> true)
                .isViewBlocking((state, blockGetter, blockPos) -> true)
                .sound(SoundType.GLASS)
                .randomTicks(), true), new Item.Properties());
        // Identical to clear glass except for the metal sound.
        REINFORCED_GLASS = registerBlockWItem("reinforced_glass", () -> new JSTransparentBlock(BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .noOcclusion()
                .isSuffocating((state, blockGetter, blockPos) -> true)
                .isViewBlocking((state, blockGetter, blockPos) -> true)
                .sound(SoundType.METAL)
                .randomTicks(), true), new Item.Properties());
        // Unlike the camo net, this omits noOcclusion and dynamicShape but keeps forceSolidOff and
        // randomTicks. The bars below use the same settings.
        HEAVY_DUTY_GRID = registerBlockWItem("heavy_duty_grid", () -> new JSTransparentWaterLoggedBlock(BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks(), false), new Item.Properties());
        HEAVY_DUTY_GRID_SLAB = registerBlockWItem("heavy_duty_grid_slab", () -> new JSTransparentSlab(BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()), new Item.Properties());
        // The stair reads HEAVY_DUTY_GRID.get() for its base state, so the grid must stay
        // registered above it.
        HEAVY_DUTY_GRID_STAIRS = registerBlockWItem("heavy_duty_grid_stairs", () -> new JSTransparentStairs(HEAVY_DUTY_GRID.get().defaultBlockState(), BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()), new Item.Properties());
        HEAVY_DUTY_BARS = registerBlockWItem("heavy_duty_bars", () -> new JSTransparentWaterLoggedBlock(BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks(), false), new Item.Properties());
        HEAVY_DUTY_BARS_SLAB = registerBlockWItem("heavy_duty_bars_slab", () -> new JSTransparentSlab(BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()), new Item.Properties());
        HEAVY_DUTY_BARS_STAIRS = registerBlockWItem("heavy_duty_bars_stairs", () -> new JSTransparentStairs(HEAVY_DUTY_BARS.get().defaultBlockState(), BlockBehaviour.Properties
                .ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()), new Item.Properties());

        // Plain, bricks and panel sets copy stone-brick properties, the cracked sets copy cracked
        // stone bricks, and the mossy ones copy the properties given on each line.
        FACILITY_CONCRETE = new BasicBlockSetRegistries("facility_concrete", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        FACILITY_CONCRETE_BRICKS = new BasicBlockSetRegistries("facility_concrete_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        FACILITY_CONCRETE_BRICKS_CRACKED = new BasicBlockSetRegistries("facility_concrete_bricks_cracked", BlockBehaviour.Properties.ofFullCopy(Blocks.CRACKED_STONE_BRICKS), new Item.Properties());
        FACILITY_CONCRETE_BRICKS_MOSSY = new BasicBlockSetRegistries("facility_concrete_bricks_mossy", BlockBehaviour.Properties.ofFullCopy(Blocks.MOSSY_STONE_BRICKS), new Item.Properties());
        FACILITY_CONCRETE_CRACKED = new BasicBlockSetRegistries("facility_concrete_cracked", BlockBehaviour.Properties.ofFullCopy(Blocks.CRACKED_STONE_BRICKS), new Item.Properties());
        FACILITY_CONCRETE_MOSSY = new BasicBlockSetRegistries("facility_concrete_mossy", BlockBehaviour.Properties.ofFullCopy(Blocks.MOSSY_STONE_BRICKS), new Item.Properties());
        FACILITY_CONCRETE_PANEL = new BasicBlockSetRegistries("facility_concrete_panel", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        FACILITY_CONCRETE_PANEL_MOSSY = new BasicBlockSetRegistries("facility_concrete_panel_mossy", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        // The three pillars are RotatedPillarBlocks that copy stone-brick properties.
        FACILITY_CONCRETE_PILLAR = registerBlockWItem("facility_concrete_pillar", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)), new Item.Properties());
        FACILITY_CONCRETE_PILLAR_CRACKED = registerBlockWItem("facility_concrete_pillar_cracked", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)), new Item.Properties());
        FACILITY_CONCRETE_PILLAR_MOSSY = registerBlockWItem("facility_concrete_pillar_mossy", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)), new Item.Properties());

        // Each WoodRegistries receives a name, a map color and item properties. Lepidodendron uses
        // light green where the others use brown.
        ARAUCARIOXYLON = new WoodRegistries("araucarioxylon", MapColor.COLOR_BROWN, new Item.Properties());
        // The extra true argument is passed to WoodRegistries as it is. Its effect is decided
        // inside that class.
        GORDONPTERIS = new WoodRegistries("gordonopteris", MapColor.COLOR_BROWN, new Item.Properties(), true);
        LEPIDODENDRON = new WoodRegistries("lepidodendron", MapColor.COLOR_LIGHT_GREEN, new Item.Properties());

        SPINIFRUCTUS = new WoodRegistries("spinifructus", MapColor.COLOR_BROWN, new Item.Properties());

        // JSTreeGrowers supplies the tree grower, and every sapling copies acacia sapling
        // properties. Lepidodendron's sapling is a JSSemiAquaticSapling.
        ARAUCARIOXYLON_SAPLING = registerBlockWItem("araucarioxylon_sapling", () -> new JSSapling(JSTreeGrowers.ARAUCARIOXYLON, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        GORDONPTERIS_SAPLING = registerBlockWItem("gordonopteris_sapling", () -> new JSSapling(JSTreeGrowers.GORDONOPTERIS, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        LEPIDODENDRON_SAPLING = registerBlockWItem("lepidodendron_sapling", () -> new JSSemiAquaticSapling(JSTreeGrowers.LEPIDODENDRON, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        SPINIFRUCTUS_SAPLING = registerBlockWItem("spinifructus_sapling", () -> new JSSapling(JSTreeGrowers.SPINIFRUCTUS, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());

        // A mushroom block with red mushroom properties. The three plants below are JSPlantBlock
        // instances with short-grass properties.
        ARCHAEOMARASMIUS = registerBlockWItem("archaeomarasmius", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        CYCADEOIDEA = registerBlockWItem("cycadeoidea", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        LADINA_SIMPLEX = registerBlockWItem("ladinia_simplex", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        SELAGINELLITES = registerBlockWItem("selaginellites", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());

        ZINGIBEROPSIS_BASIC = registerBlockWItem("zingiberopsis_basic", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        ZINGIBEROPSIS_ORANGE = registerBlockWItem("zingiberopsis_orange", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        ZINGIBEROPSIS_PINK = registerBlockWItem("zingiberopsis_pink", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        ZINGIBEROPSIS_RED = registerBlockWItem("zingiberopsis_red", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        ZINGIBEROPSIS_WHITE = registerBlockWItem("zingiberopsis_white", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        ZINGIBEROPSIS_YELLOW = registerBlockWItem("zingiberopsis_yellow", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());

        ROYAL_FERN = registerBlockWItem("royal_fern", () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        // JSDoublePlantBlock instances with short-grass properties. Heliconia through neuropteris
        // share the same factory shape.
        HELICONIA = registerBlockWItem("heliconia", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        WEST_INDIAN_LILAC = registerBlockWItem("west_indian_lilac", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        SWISS_CHEESE_PLANT = registerBlockWItem("swiss_cheese_plant", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        ALETHOPTERIS = registerBlockWItem("alethopteris", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        CLADOPHLEBIS = registerBlockWItem("cladophlebis", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        NEUROPTERIS = registerBlockWItem("neuropteris", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());

        // A VeriformansPlant with short-grass properties.
        VERIFORMANS = registerBlockWItem("veriformans", () -> new VeriformansPlant(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());

        // Caprina, cremnoceramus and hippuritella copy seagrass properties as JSAquaticPlantBlock.
        // Inoceramus below uses JSWaterloggedPlantBlock instead.
        CAPRINA = registerBlockWItem("caprina", () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());
        CREMNOCERAMUS = registerBlockWItem("cremnoceramus", () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());
        HIPPURITELLA = registerBlockWItem("hippuritella", () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());
        INOCERAMUS = registerBlockWItem("inoceramus", () -> new JSWaterloggedPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());

        // Registered without an item through registerBlock. noCollission lets entities pass
        // through the pad.
        COBANNIA_CORRUGATA = registerBlock("cobbania_corrugata", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()));
        // The item is registered by hand with the same name as the block, and its factory reads
        // COBANNIA_CORRUGATA.get(). This mirrors registerLilypad but keeps the item handle.
        COBANNIA_CORRUGATA_ITEM = JSItems.registerItem("cobbania_corrugata", () -> new PlaceOnWaterBlockItem(COBANNIA_CORRUGATA.get(), new Item.Properties()));

        // The integer 8 is passed to JSSemiAquaticTallPlantBlock as it is, and the block copies
        // short-grass properties.
        NEOCALAMITES = registerBlockWItem("neocalamites", () -> new JSSemiAquaticTallPlantBlock(8, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());

        // Each tall plant receives its own integer: 6, 4 and 5.
        OMPHALOPHLOIOS = registerBlockWItem("omphalophloios", () -> new JSTallPlantBlock(6, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        RHAMNUS_SALICIFOLIUS = registerBlockWItem("rhamnus_salicifolius", () -> new JSTallPlantBlock(4, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());
        TEMPSKYA = registerBlockWItem("tempskya", () -> new JSTallPlantBlock(5, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)), new Item.Properties());

        // The benches reuse BenchBlock's no-argument constructor, as the vanilla-wood benches do
        // in init().
        BENCH_ARAUCARIOXYLON =  registerBlockWItem("bench_araucarioxylon", BenchBlock::new, new Item.Properties());
        BENCH_GORDONOPTERIS =  registerBlockWItem("bench_gordonopteris", BenchBlock::new, new Item.Properties());
        BENCH_LEPIDODENDRON =  registerBlockWItem("bench_lepidodendron", BenchBlock::new, new Item.Properties());
        BENCH_SPINIFRUCTUS =  registerBlockWItem("bench_spinifructus", BenchBlock::new, new Item.Properties());
    }

    /**
     * Registers terrain, volcanic and fire blocks, amber, doors, stone sets, more wood sets and
     * saplings, further plants, coral, poles, wires, rails and machines. Coral is the one place
     * here where a factory reads an earlier field.
     */
    private static void initV2() {
        MUD = registerBlockWItem("wet_mud", () -> new JSMudBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.COARSE_DIRT)), new Item.Properties());
        // The light-level function returns 10 for every state, so the block always emits light
        // level 10.
        VOLCANIC_MAGMA = registerBlockWItem("volcanic_magma", () -> new VolcanicMagmaBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.MAGMA_BLOCK).lightLevel((state) -> 10)), new Item.Properties());

        // Copies bubble column properties and is registered without an item.
        CUSTOM_BUBBLE_BLOCK = registerBlock("bubble_block", () -> new CustomBubbleColumnBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BUBBLE_COLUMN)));
        // Geyser and fumarole copy dirt properties but use the stone sound.
        GEYSER_BLOCK = registerBlockWItem("geyser", () -> new GeyserBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.STONE)), new Item.Properties());
        FUMAROLE = registerBlockWItem("fumarole", () -> new FumaroleBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.STONE)), new Item.Properties());
        VOLCANIC_ROCK = registerBlockWItem("volcanic_rock", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)), new Item.Properties());

        // strength(0.5f, 0.1f) sets destroy time 0.5 and explosion resistance 0.1, overriding the
        // values copied from oak log.
        DEAD_WOOD = registerBlockWItem("deadwood_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).strength(0.5f, 0.1f)), new Item.Properties());
        // Emits light level 6 in every state, with destroy time 1.0 and explosion resistance 0.2.
        BURNING_LOG = registerBlockWItem("burning_log", () -> new BurningLogBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).lightLevel((state) -> 6).strength(1.0f, 0.2f)), new Item.Properties());
        BURNT_LOG = registerBlockWItem("burnt_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).strength(0.5f, 0.1f)), new Item.Properties());
        // ColoredFallingBlock takes a ColorRGBA for its falling dust particles, and the block
        // copies gravel properties, so it falls like gravel.
        ASH = registerBlockWItem("ash", () -> new ColoredFallingBlock(new ColorRGBA(0x61605F), BlockBehaviour.Properties.ofFullCopy(Blocks.GRAVEL)), new Item.Properties());
        // A plain Block that copies grass block properties.
        SCORCHED_EARTH = registerBlockWItem("scorched_earth", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.GRASS_BLOCK)), new Item.Properties());

        // BinBlock::new serves as the supplier, so its properties come from BinBlock's own
        // constructor.
        BIN = registerBlockWItem("bin", BinBlock::new, new Item.Properties());

        // Starts from default properties, then sets an orange map color, the dripstone sound and
        // noOcclusion. The false flag is passed to JSTransparentBlock as it is.
        AMBER_BLOCK = registerBlockWItem("amber_block", () -> new JSTransparentBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).sound(SoundType.DRIPSTONE_BLOCK).noOcclusion(), false), new Item.Properties());
        // The same settings as amber, but as a plain Block rather than a JSTransparentBlock.
        ROUGH_AMBER_BLOCK = registerBlockWItem("rough_amber_block", () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).sound(SoundType.DRIPSTONE_BLOCK).noOcclusion()), new Item.Properties());

        // Copies iron door properties with the COPPER set type.
        LAB_DOOR = registerBlockWItem("lab_door", () -> new JSDoor(BlockSetType.COPPER, BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_DOOR)), new Item.Properties());
        // strength(6.0f) sets both destroy time and explosion resistance to 6, overriding the
        // copied iron door values.
        HIGH_SECURITY_DOOR = registerBlockWItem("high_security_door", () -> new JSDoor(BlockSetType.IRON, BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_DOOR).strength(6.0f)), new Item.Properties());

        // Every shale and rhyolite set receives a copy of stone-brick properties and new item
        // properties.
        SHALE = new StoneRegistries("shale", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        POLISHED_SHALE = new StoneRegistries("polished_shale", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        MOSSY_POLISHED_SHALE = new StoneRegistries("mossy_polished_shale", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        SHALE_BRICKS = new StoneRegistries("shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        MOSSY_SHALE_BRICKS = new StoneRegistries("mossy_shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        INTRICATE_SHALE_BRICKS = new StoneRegistries("intricate_shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        MOSSY_INTRICATE_SHALE_BRICKS = new StoneRegistries("mossy_intricate_shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        RHYOLITE = new StoneRegistries("rhyolite", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        POLISHED_RHYOLITE = new StoneRegistries("polished_rhyolite", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        MOSSY_POLISHED_RHYOLITE = new StoneRegistries("mossy_polished_rhyolite", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        RHYOLITE_BRICKS = new StoneRegistries("rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        MOSSY_RHYOLITE_BRICKS = new StoneRegistries("mossy_rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        INTRICATE_RHYOLITE_BRICKS = new StoneRegistries("intricate_rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());
        MOSSY_INTRICATE_RHYOLITE_BRICKS = new StoneRegistries("mossy_intricate_rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        // The anonymous subclass overrides leaves() to return a vanilla LeavesBlock. Each call
        // builds a new block from the properties below.
        BRACHYPHYLLUM = new WoodRegistries("brachyphyllum", MapColor.COLOR_BROWN, new Item.Properties()){
            @Override
            public Block leaves() {
                // isValidSpawn allows only ocelots and parrots to spawn on the leaves, and
                // PushReaction.DESTROY makes pistons break them instead of moving them.
                // isRedstoneConductor, isSuffocating and isViewBlocking all return false.
                return new LeavesBlock(BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .strength(0.2f)
                .randomTicks()
                .sound(SoundType.GRASS)
                .noOcclusion()
                .isValidSpawn((state, level, pos, type) -> type == EntityType.OCELOT || type == EntityType.PARROT)
                .isSuffocating((state, level, pos) -> false)
                .isViewBlocking((state, level, pos) -> false)
                .ignitedByLava()
                .pushReaction(PushReaction.DESTROY)
                .isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // Same leaves settings as brachyphyllum, returned as a vanilla LeavesBlock.
        CHEIROLEPIDIAN = new WoodRegistries("cheirolepidian", MapColor.COLOR_BROWN, new Item.Properties()){
            @Override
            public Block leaves() {
                return new LeavesBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .strength(0.2f)
                    .randomTicks()
                    .sound(SoundType.GRASS)
                    .noOcclusion()
                    .isValidSpawn((state, level, pos, type) -> type == EntityType.OCELOT || type == EntityType.PARROT)
                    .isSuffocating((state, level, pos) -> false)
                    .isViewBlocking((state, level, pos) -> false)
                    .ignitedByLava()
                    .pushReaction(PushReaction.DESTROY)
                    .isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // Passes the extra true flag to WoodRegistries and returns a JSLeavesBlock built with true
        // plus the same leaves properties used above.
        SAHNIOXYLON = new WoodRegistries("sahnioxylon", MapColor.COLOR_BROWN, new Item.Properties(), true){
            @Override
            public Block leaves() {
                return new JSLeavesBlock(true, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .strength(0.2f)
                    .randomTicks()
                    .sound(SoundType.GRASS)
                    .noOcclusion()
                    .isValidSpawn((state, level, pos, type) -> type == EntityType.OCELOT || type == EntityType.PARROT)
                    .isSuffocating((state, level, pos) -> false)
                    .isViewBlocking((state, level, pos) -> false)
                    .ignitedByLava()
                    .pushReaction(PushReaction.DESTROY)
                    .isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // Returns a DogwoodLeaves block with the same leaves properties as the other overridden
        // sets.
        DOG_WOOD = new WoodRegistries("dogwood", MapColor.COLOR_BROWN, new Item.Properties()){
            @Override
            public Block leaves() {
                return new DogwoodLeaves(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .strength(0.2f)
                    .randomTicks()
                    .sound(SoundType.GRASS)
                    .noOcclusion()
                    .isValidSpawn((state, level, pos, type) -> type == EntityType.OCELOT || type == EntityType.PARROT)
                    .isSuffocating((state, level, pos) -> false)
                    .isViewBlocking((state, level, pos) -> false)
                    .ignitedByLava()
                    .pushReaction(PushReaction.DESTROY)
                    .isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // Each sapling uses its JSTreeGrowers entry and copies acacia sapling properties, like the
        // initV1 saplings.
        BRACHYPHYLLUM_SAPLING = registerBlockWItem("brachyphyllum_sapling", () -> new JSSapling(JSTreeGrowers.BRACHYPHYLLUM, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        CHEIROLEPIDIAN_SAPLING = registerBlockWItem("cheirolepidian_sapling", () -> new JSSapling(JSTreeGrowers.CHEIROLEPIDIAN, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        DOG_WOOD_SAPLING = registerBlockWItem("dogwood_sapling", () -> new JSSapling(JSTreeGrowers.DOG_WOOD, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        SAHNIOXYLON_SAPLING = registerBlockWItem("sahnioxylon_sapling", () -> new JSSapling(JSTreeGrowers.SAHNIOXYLON, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());

        // Each pad is a JSWaterLily with noCollission, and registerLilypad gives it a
        // PlaceOnWaterBlockItem.
        BRASENITES_KANSENSE_BASIC = registerLilypad("brasenites_kansense_basic", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_BLUE = registerLilypad("brasenites_kansense_blue", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_LIGHTBLUE = registerLilypad("brasenites_kansense_lightblue", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_MAGENTA = registerLilypad("brasenites_kansense_magenta", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_ORANGE = registerLilypad("brasenites_kansense_orange", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_PINK = registerLilypad("brasenites_kansense_pink", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_RED = registerLilypad("brasenites_kansense_red", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_YELLOW = registerLilypad("brasenites_kansense_yellow", () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission()), new Item.Properties());

        // Aquatic and semi-aquatic plants copy seagrass properties, while gondwanagaricites is a
        // mushroom with red mushroom properties.
        MONTSECHIA = registerBlockWItem("montsechia", () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());
        NATHORSTIANA = registerBlockWItem("nathorstiana", () -> new JSSemiAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());
        ORONTIUM_MACKII = registerBlockWItem("orontium_mackii", () -> new JSSemiAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());
        GONDWANAGARICITES = registerBlockWItem("gondwanagaricites", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        MABELIA_BASIC = registerBlockWItem("mabelia_basic", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_LIGHTBLUE = registerBlockWItem("mabelia_lightblue", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_ORANGE = registerBlockWItem("mabelia_orange", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_PINK = registerBlockWItem("mabelia_pink", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_RED = registerBlockWItem("mabelia_red", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_WHITE = registerBlockWItem("mabelia_white", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_YELLOW = registerBlockWItem("mabelia_yellow", () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        // These double plants copy red mushroom properties, not short grass as the initV1 double
        // plants do.
        PLEUROMEIA = registerBlockWItem("pleuromeia", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        WILLIAMSONIA = registerBlockWItem("williamsonia", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        ZAMITES = registerBlockWItem("zamites", () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        // The integers 5, 5 and 8 are passed to JSTallPlantBlock as they are.
        DICKSONIA = registerBlockWItem("dicksonia", () -> new JSTallPlantBlock(5, BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        DICROIDIUM = registerBlockWItem("dicroidium", () -> new JSTallPlantBlock(5, BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        SCALY_TREE_FERN = registerBlockWItem("scaly_tree_fern", () -> new JSTallPlantBlock(8, BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        // The false and true flags are passed to JSBasicTriplePlant as they are.
        ELEPHANT_GRASS = registerBlockWItem("elephant_grass", () -> new JSBasicTriplePlant(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM), false, true), new Item.Properties());

        // BASSONIA copies seagrass properties, and the large variant copies tall seagrass
        // properties.
        BASSONIA = registerBlockWItem("bassonia", () -> new BassoniaPlant(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)), new Item.Properties());
        BASSONIA_LARGE = registerBlockWItem("bassonia_large", () -> new JSAquaticDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.TALL_SEAGRASS)), new Item.Properties());

        YUKONENSIS_DEAD_BLOCK = registerBlockWItem("yukonensis_dead_block", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEAD_BRAIN_CORAL_BLOCK)), new Item.Properties());
        // The factory reads YUKONENSIS_DEAD_BLOCK.get(), which was assigned on the line above. A
        // vanilla CoralBlock turns into the block it is given when it is not next to water.
        YUKONENSIS_BLOCK = registerBlockWItem("yukonensis_block", () -> new CoralBlock(YUKONENSIS_DEAD_BLOCK.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.BRAIN_CORAL_BLOCK)), new Item.Properties());

        // Through registerFenceBlock these poles get a PoleBlockItem. Both copy iron block
        // properties with dynamicShape.
        LOW_POWERED_POLE = registerFenceBlock("low_powered_pole", () -> new LowPoweredPole(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).dynamicShape()), new Item.Properties());
        MEDIUM_POWERED_POLE = registerFenceBlock("medium_powered_pole", () -> new MediumPoweredPole(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).dynamicShape()), new Item.Properties());

        // requiresCorrectToolForDrops makes the block drop only when mined with the proper tool.
        // strength(5.0F, 6.0F) sets destroy time 5 and explosion resistance 6.
        WIRE_BLOCK = registerBlockWItem("wire_block", () -> new WireBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL).forceSolidOn().noOcclusion()), new Item.Properties());

        // Both checkpoints are plain Blocks copying stone properties.
        BALLOON_TOUR_CHECKPOINT_LAND = registerBlockWItem("balloon_tour_checkpoint_land", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)), new Item.Properties());
        BALLOON_TOUR_CHECKPOINT_FLAG = registerBlockWItem("balloon_tour_checkpoint_flag", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)), new Item.Properties());

        // Both rails copy vanilla rail properties.
        TOUR_RAIL = registerBlockWItem("tour_rail", () -> new TourRailBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RAIL)), new Item.Properties());
        TOUR_RAIL_TRIGGER = registerBlockWItem("tour_rail_trigger", () -> new TriggerTourRailBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RAIL)), new Item.Properties());

        // strength(0.7f) sets destroy time and explosion resistance to 0.7, with the metal sound.
        COASTER_RAIL = registerBlockWItem("coaster_rail", () -> new CoasterRail(BlockBehaviour.Properties.of().strength(0.7f).sound(SoundType.METAL)), new Item.Properties());

        // Registered as "pole" through registerBlockWItem, so unlike the powered poles it gets a
        // plain BlockItem.
        LEGACY_POLE = registerBlockWItem("pole", () -> new LegacyPole(BlockBehaviour.Properties.of()), new Item.Properties());
        // Like the substation and camera below, it starts from default properties with nothing
        // copied from a vanilla block.
        GEOTHERMAL_MACHINE = registerBlockWItem("geothermal_machine", () -> new GeothermalGenerator(BlockBehaviour.Properties.of()), new Item.Properties());

        SUBSTATION = registerBlockWItem("substation", () -> new Substation(BlockBehaviour.Properties.of()), new Item.Properties());

        SIMPLE_CAMERA = registerBlockWItem("simple_camera", () -> new BasicCamera(BlockBehaviour.Properties.of()), new Item.Properties());
    }

    /**
     * Registers the redwood sapling and wood set. The sapling takes JSTreeGrowers.REDWOOD, not the
     * REDWOOD field, so registering it first does not read an unset field.
     */
    private static void initV4() {
        REDWOOD_SAPLING = registerBlockWItem("redwood_sapling", () -> new JSSapling(JSTreeGrowers.REDWOOD, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        REDWOOD = new WoodRegistries("redwood", MapColor.COLOR_BROWN, new Item.Properties());
    }

    /**
     * Registers only the block under the given name and returns the registry's handle. No item is
     * created, so callers that need one must register it themselves, as initV1 does for cobbania.
     */
    public static Supplier<Block> registerBlock(String name, Supplier<Block> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * Registers the block, then an item under the same name. The returned handle is the block one;
     * the handle from JSItems.registerItem is not kept.
     */
    public static Supplier<Block> registerBlockWItem(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        // The lambda calls blockRegistryObject.get() only when the item supplier runs, not during
        // this call. The properties argument is captured and handed to the BlockItem at that
        // point.
        JSItems.registerItem(name, () -> new BlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }

    /**
     * Same steps as registerBlockWItem, but the item is a PoleBlockItem.
     */
    public static Supplier<Block> registerFenceBlock(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        JSItems.registerItem(name, () -> new PoleBlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }

    /**
     * Same steps as registerBlockWItem, but the item is a MultiGateBlockItem.
     */
    public static Supplier<Block> registerMultiPartBlock(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        JSItems.registerItem(name, () -> new MultiGateBlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }

    /**
     * Same steps as registerBlockWItem, but the item is a PlaceOnWaterBlockItem.
     */
    public static Supplier<Block> registerLilypad(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        JSItems.registerItem(name, () -> new PlaceOnWaterBlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }
}
