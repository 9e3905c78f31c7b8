/*
 * Registers the v1 block set and later lists it for display. init() fills static holders for
 * machines, doors, building blocks, wood sets, saplings and plants through the JSBlocks helpers
 * and three group types: ColoredRegistries, BasicBlockSetRegistries and WoodRegistries. Each
 * holder stays null until init() assigns it, and each stored Supplier builds or fetches its block
 * only when called. addBlocks and addPlants return Runnables that, when run, push entries in a
 * fixed order into a caller's Consumer<ItemLike>. They read these holders, the base JSBlocks
 * holders and JSV1Items, so they must run after all of those are initialised.
 */
package jp.galtazo.server.v1.block;

import com.google.common.base.Supplier;

import java.util.Collection;
import java.util.function.Consumer;

import jp.galtazo.server.base.block.JSBlocks;
import jp.galtazo.server.base.block.obj.JSBlockSetTypes;
import jp.galtazo.server.base.block.obj.JSTransparentBlock;
import jp.galtazo.server.base.block.obj.JSTransparentSlab;
import jp.galtazo.server.base.block.obj.JSTransparentStairs;
import jp.galtazo.server.base.block.obj.JSTransparentWaterLoggedBlock;
import jp.galtazo.server.base.block.obj.furniture.BenchBlock;
import jp.galtazo.server.base.block.obj.group.BasicBlockSetRegistries;
import jp.galtazo.server.base.block.obj.group.ColoredRegistries;
import jp.galtazo.server.base.block.obj.group.WoodRegistries;
import jp.galtazo.server.base.block.obj.plant.JSAquaticPlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSDoublePlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSPlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSSemiAquaticTallPlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSWaterloggedPlantBlock;
import jp.galtazo.server.base.block.obj.plant.VeriformansPlant;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSDoor;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSSapling;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSSemiAquaticSapling;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSStair;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSWaterLily;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.item.JSItems;
import jp.galtazo.server.v1.block.obj.entity.BugZapperBlock;
import jp.galtazo.server.v1.block.obj.entity.feeder.AquaticFeeder;
import jp.galtazo.server.v1.block.obj.entity.feeder.CarnivoreFeeder;
import jp.galtazo.server.v1.block.obj.entity.feeder.HerbivoreFeeder;
import jp.galtazo.server.v1.block.obj.entity.machine.CultivatorMachine;
import jp.galtazo.server.v1.block.obj.entity.machine.DnaModifierMachine;
import jp.galtazo.server.v1.block.obj.entity.machine.GeneExtractorMachine;
import jp.galtazo.server.v1.block.obj.entity.machine.GeneticAnalyzerMachine;
import jp.galtazo.server.v1.block.obj.entity.machine.IncubatorMachine;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v1.world.tree.JSV1TreeGrowers;
import jp.galtazo.server.v2.block.obj.JSMushroomBlock;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;

import travelers.util.helper.TravelersRegistry;

/**
 * All members are static, so every caller shares one set of holders; init() writes them, and the
 * Runnables returned by addBlocks and addPlants read them later.
 */
public class JSV1Blocks {

    /**
     * A block registry under the galtazo namespace. The registrations in init() go through
     * JSBlocks, not through this field.
     */
    public static final TravelersRegistry<Block> BLOCKS = new TravelersRegistry<>(BuiltInRegistries.BLOCK, "galtazo").storeValues();

    //machines
    public static Supplier<Block> CULTIVATOR;
    /**
     * Like CULTIVATOR above, each machine holder is assigned in init() from registerBlockWItem's
     * return value, so it is null before init() runs, and calling get() on it then throws a
     * NullPointerException.
     */
    public static Supplier<Block> DNA_MODIFIER;
    public static Supplier<Block> GENE_EXTRACTOR;
    public static Supplier<Block> GENETIC_ANALYZER;
    public static Supplier<Block> INCUBATOR;
    public static Supplier<Block> BUG_ZAPPER;
    public static Supplier<Block> HERBIVORE_FEEDER;
    public static Supplier<Block> CARNIVORE_FEEDER;
    public static Supplier<Block> AQUATIC_FEEDER;

    //door
    public static Supplier<Block> SECURE_GRID_DOOR;
    public static Supplier<Block> GRID_DOOR;
    public static Supplier<Block> GLASS_DOOR;
    /**
     * A group holder rather than a single Supplier: init() builds it from one glass-door factory,
     * and addBlocks reaches its members only through collect().
     */
    public static ColoredRegistries COLORED_GLASS_DOORS;

    //Corrugated iron
    public static Supplier<Block> CORRUGATED_IRON;
    public static Supplier<Block> CORRUGATED_IRON_STAIR;
    /**
     * Static fields without initializers have no ordering effect; the order that matters is
     * registration order in init() and emission order in addBlocks, which lists this stair group
     * after the plain stair.
     */
    public static ColoredRegistries COLORED_CORRUGATED_IRONS_STAIR;
    public static Supplier<Block> CORRUGATED_IRON_SLAB;
    public static ColoredRegistries COLORED_CORRUGATED_IRONS;
    public static ColoredRegistries COLORED_CORRUGATED_IRONS_SLAB;

    //Roof tiles
    public static Supplier<Block> ROOF_TILES;
    public static Supplier<Block> ROOF_TILES_STAIR;
    public static ColoredRegistries COLORED_ROOF_TILES_STAIRS;
    public static Supplier<Block> ROOF_TILES_SLAB;
    public static ColoredRegistries COLORED_ROOF_TILES;
    public static ColoredRegistries COLORED_ROOF_TILES_SLAB;

    //Thatch
    public static Supplier<Block> THATCH;
    public static Supplier<Block> THATCH_STAIRS;
    public static Supplier<Block> THATCH_SLAB;

    //Pillars
    public static Supplier<Block> IRON_PILLAR;

    //Paths
    public static Supplier<Block> BIG_TILE;
    public static Supplier<Block> BIG_TILE_STAIR;
    public static Supplier<Block> BIG_TILE_SLAB;
    public static Supplier<Block> MIXED_PATH;
    public static Supplier<Block> MIXED_PATH_STAIR;
    public static Supplier<Block> MIXED_PATH_SLAB;

    //Building Blocks transparent
    public static Supplier<Block> CAMO_NET;
    public static Supplier<Block> CLEAR_GLASS;
    public static Supplier<Block> REINFORCED_GLASS;
    public static Supplier<Block> HEAVY_DUTY_GRID;
    public static Supplier<Block> HEAVY_DUTY_GRID_SLAB;
    public static Supplier<Block> HEAVY_DUTY_GRID_STAIRS;
    public static Supplier<Block> HEAVY_DUTY_BARS;
    public static Supplier<Block> HEAVY_DUTY_BARS_SLAB;
    public static Supplier<Block> HEAVY_DUTY_BARS_STAIRS;

    //Facility Concrete
    public static BasicBlockSetRegistries FACILITY_CONCRETE;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_BRICKS;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_BRICKS_CRACKED;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_BRICKS_MOSSY;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_CRACKED;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_MOSSY;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_PANEL;
    public static BasicBlockSetRegistries FACILITY_CONCRETE_PANEL_MOSSY;

    /**
     * The pillar variants are single Suppliers, registered one by one rather than through a
     * BasicBlockSetRegistries group, and addBlocks emits them after all eight concrete groups.
     */
    public static Supplier<Block> FACILITY_CONCRETE_PILLAR;
    public static Supplier<Block> FACILITY_CONCRETE_PILLAR_CRACKED;
    public static Supplier<Block> FACILITY_CONCRETE_PILLAR_MOSSY;

    //Trees
    public static WoodRegistries ARAUCARIOXYLON;
    /**
     * Each WoodRegistries holder is built in init() from a name, a MapColor and item properties;
     * addPlants emits its members through collect(), followed by that wood's boats, sapling and
     * bench.
     */
    public static WoodRegistries GORDONPTERIS;
    public static WoodRegistries LEPIDODENDRON;
    public static WoodRegistries SPINIFRUCTUS;

    //Saplings
    public static Supplier<Block> ARAUCARIOXYLON_SAPLING;
    public static Supplier<Block> GORDONPTERIS_SAPLING;
    public static Supplier<Block> LEPIDODENDRON_SAPLING;
    public static Supplier<Block> SPINIFRUCTUS_SAPLING;

    //Flora
    public static Supplier<Block> ARCHAEOMARASMIUS;
    public static Supplier<Block> CYCADEOIDEA;
    public static Supplier<Block> LADINA_SIMPLEX;
    public static Supplier<Block> SELAGINELLITES;
    public static Supplier<Block> ZINGIBEROPSIS_BASIC;
    public static Supplier<Block> ZINGIBEROPSIS_ORANGE;
    public static Supplier<Block> ZINGIBEROPSIS_PINK;
    public static Supplier<Block> ZINGIBEROPSIS_RED;
    public static Supplier<Block> ZINGIBEROPSIS_WHITE;
    public static Supplier<Block> ZINGIBEROPSIS_YELLOW;
    public static Supplier<Block> ROYAL_FERN;

    //Double Tall Flora
    public static Supplier<Block> HELICONIA;
    public static Supplier<Block> WEST_INDIAN_LILAC;
    public static Supplier<Block> SWISS_CHEESE_PLANT; //Monstera deliciosa
    public static Supplier<Block> ALETHOPTERIS;
    public static Supplier<Block> CLADOPHLEBIS;
    public static Supplier<Block> NEUROPTERIS;

    //Ferns
    public static Supplier<Block> VERIFORMANS;

    //Aquatic
    public static Supplier<Block> CAPRINA;
    public static Supplier<Block> CREMNOCERAMUS;
    public static Supplier<Block> HIPPURITELLA;
    public static Supplier<Block> INOCERAMUS;

    //Water plants
    public static Supplier<Block> COBANNIA_CORRUGATA;
    /**
     * Separate item holder: COBANNIA_CORRUGATA is registered without an item, and addPlants emits
     * this item instead of the block.
     */
    public static Supplier<Item> COBANNIA_CORRUGATA_ITEM;

    public static Supplier<Block> NEOCALAMITES;

    //Generic Flora
    public static Supplier<Block> OMPHALOPHLOIOS;
    public static Supplier<Block> RHAMNUS_SALICIFOLIUS;
    public static Supplier<Block> TEMPSKYA;

    //Benches
    public static Supplier<Block> BENCH_ARAUCARIOXYLON;
    /**
     * Each bench holder matches one WoodRegistries set above, and addPlants emits it directly
     * after that set's sapling.
     */
    public static Supplier<Block> BENCH_GORDONOPTERIS;
    public static Supplier<Block> BENCH_LEPIDODENDRON;
    public static Supplier<Block> BENCH_SPINIFRUCTUS;


    //Registers the v1 blocks
    public static void init(){

        //Machines
        CULTIVATOR = JSBlocks.registerBlockWItem(
                "cultivator",
                () -> new CultivatorMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        // Same recipe as the cultivator: stone's full settings plus forceSolidOn, so the block
        // still counts as solid although noOcclusion stops it hiding neighbouring faces. Each
        // lambda call builds a new Properties, so no two machines share one builder.
        DNA_MODIFIER = JSBlocks.registerBlockWItem(
                "dna_modifier",
                () -> new DnaModifierMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        GENE_EXTRACTOR = JSBlocks.registerBlockWItem(
                "gene_extractor",
                () -> new GeneExtractorMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        GENETIC_ANALYZER = JSBlocks.registerBlockWItem(
                "genetic_analyzer",
                () -> new GeneticAnalyzerMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        INCUBATOR = JSBlocks.registerBlockWItem(
                "incubator",
                () -> new IncubatorMachine(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        // The bug zapper takes its full settings from the vanilla soul lantern, including light
        // emission and sound, instead of from stone like the other machines.
        BUG_ZAPPER = JSBlocks.registerBlockWItem(
                "bug_zapper",
                () -> new BugZapperBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SOUL_LANTERN).forceSolidOn().noOcclusion()),
                new Item.Properties());

        // The three feeders use the machine recipe unchanged; only the block class differs.
        // addBlocks emits them in the order herbivore, aquatic, carnivore, not in this
        // registration order.
        HERBIVORE_FEEDER = JSBlocks.registerBlockWItem(
                "herbivore_feeder",
                () -> new HerbivoreFeeder(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        CARNIVORE_FEEDER = JSBlocks.registerBlockWItem(
                "carnivore_feeder",
                () -> new CarnivoreFeeder(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        AQUATIC_FEEDER = JSBlocks.registerBlockWItem(
                "aquatic_feeder",
                () -> new AquaticFeeder(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).forceSolidOn().noOcclusion()),
                new Item.Properties());

        //Doors
        SECURE_GRID_DOOR = JSBlocks.registerBlockWItem("secure_grid_door", () -> new JSDoor(BlockSetType.IRON,BlockBehaviour.Properties.of().noOcclusion()), new Item.Properties());
        // Properties.of() starts from defaults instead of copying a vanilla block. The
        // BlockSetType passed to JSDoor is the vanilla bundle of door sounds and the open-by-hand
        // flag: IRON for the secure door, COPPER for the grid door.
        GRID_DOOR = JSBlocks.registerBlockWItem("grid_door", () -> new JSDoor(BlockSetType.COPPER, BlockBehaviour.Properties.of().noOcclusion()), new Item.Properties());
        // The plain glass door is registered under glass_door_basic, a path distinct from the
        // glass_door base name handed to COLORED_GLASS_DOORS below; both use
        // JSBlockSetTypes.GLASS_DOOR.
        GLASS_DOOR = JSBlocks.registerBlockWItem("glass_door_basic", () -> new JSDoor(JSBlockSetTypes.GLASS_DOOR, BlockBehaviour.Properties.of().noOcclusion()), new Item.Properties());
        // The supplier builds a fresh JSDoor and Properties on every call, so the group can invoke
        // it repeatedly without members sharing one instance.
        COLORED_GLASS_DOORS = new ColoredRegistries(
                "glass_door",
                () -> new JSDoor(JSBlockSetTypes.GLASS_DOOR, BlockBehaviour.Properties.of().noOcclusion()),
                new Item.Properties()
        );

        //Corrugated iron
        CORRUGATED_IRON = JSBlocks.registerBlockWItem(
                "corrugated_iron",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)),
                new Item.Properties()
        );

        // The stair reads CORRUGATED_IRON inside the lambda, so the base holder is consulted only
        // when the factory runs. It must already be assigned by then; that is why the base block
        // is registered first.
        CORRUGATED_IRON_STAIR = JSBlocks.registerBlockWItem(
                "corrugated_iron_stair",
                () -> new JSStair(CORRUGATED_IRON.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)),
                new Item.Properties()
        );

        // Every colored stair is built on the default state of the plain CORRUGATED_IRON block,
        // not on a colored block, while taking iron-block settings of its own.
        COLORED_CORRUGATED_IRONS_STAIR = new ColoredRegistries(
                "corrugated_iron_stair",
                () -> new JSStair(CORRUGATED_IRON.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)),
                new Item.Properties()
        );

        CORRUGATED_IRON_SLAB = JSBlocks.registerBlockWItem(
                "corrugated_iron_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)),
                new Item.Properties()
        );

        // Colored full blocks come from the same iron-block recipe as the plain one; the group
        // receives a factory, not a finished block.
        COLORED_CORRUGATED_IRONS = new ColoredRegistries(
                "corrugated_iron",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)),
                new Item.Properties()
        );

        COLORED_CORRUGATED_IRONS_SLAB = new ColoredRegistries(
                "corrugated_iron_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)),
                new Item.Properties()
        );

        //Roof tiles
        ROOF_TILES = JSBlocks.registerBlockWItem(
                "roof_tiles",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)),
                new Item.Properties()
        );

        // Same lazy base lookup as the corrugated iron stair: ROOF_TILES must be assigned before
        // this factory runs. All roof tile shapes copy MUD_BRICKS settings.
        ROOF_TILES_STAIR = JSBlocks.registerBlockWItem(
                "roof_tiles_stair",
                () -> new JSStair(ROOF_TILES.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)),
                new Item.Properties()
        );

        // As with corrugated iron, all colored roof tile stairs use the plain ROOF_TILES default
        // state as their base.
        COLORED_ROOF_TILES_STAIRS = new ColoredRegistries(
                "roof_tiles_stairs",
                () -> new JSStair(ROOF_TILES.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)),
                new Item.Properties()
        );

        ROOF_TILES_SLAB = JSBlocks.registerBlockWItem(
                "roof_tiles_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)),
                new Item.Properties()
        );

        COLORED_ROOF_TILES = new ColoredRegistries(
                "roof_tiles",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)),
                new Item.Properties()
        );

        COLORED_ROOF_TILES_SLAB = new ColoredRegistries(
                "roof_tiles_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.MUD_BRICKS)),
                new Item.Properties()
        );

        //Thatch
        THATCH = JSBlocks.registerBlockWItem(
                "thatch",
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.HAY_BLOCK)),
                new Item.Properties()
        );

        // The base is a RotatedPillarBlock, whose default state has the vertical axis, so the
        // stair takes that state.
        THATCH_STAIRS = JSBlocks.registerBlockWItem(
                "thatch_stairs",
                () -> new JSStair(THATCH.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.HAY_BLOCK)),
                new Item.Properties()
        );

        // The slab copies HAY_BLOCK settings directly and does not reference THATCH, so it has no
        // ordering dependency on the base holder.
        THATCH_SLAB = JSBlocks.registerBlockWItem(
                "thatch_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.HAY_BLOCK)),
                new Item.Properties()
        );

        //Pillars
        IRON_PILLAR = JSBlocks.registerBlockWItem(
                "iron_pillar",
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)),
                new Item.Properties());

        //Paths
        BIG_TILE = JSBlocks.registerBlockWItem(
                "big_tile_path",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)),
                new Item.Properties()
        );
        // ofFullCopy(Blocks.DIRT) brings back dirt's sound, so each path shape calls
        // sound(DRIPSTONE_BLOCK) again to match the full block.
        BIG_TILE_STAIR = JSBlocks.registerBlockWItem(
                "big_tile_path_stairs",
                () -> new JSStair(BIG_TILE.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)),
                new Item.Properties()
        );
        BIG_TILE_SLAB = JSBlocks.registerBlockWItem(
                "big_tile_path_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)),
                new Item.Properties()
        );

        // The mixed path family repeats the big tile recipe of dirt settings plus dripstone sound;
        // the stair waits for MIXED_PATH in the same way.
        MIXED_PATH = JSBlocks.registerBlockWItem(
                "mixed_path",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)),
                new Item.Properties()
        );
        MIXED_PATH_STAIR = JSBlocks.registerBlockWItem(
                "mixed_path_stairs",
                () -> new JSStair(MIXED_PATH.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)),
                new Item.Properties()
        );
        MIXED_PATH_SLAB = JSBlocks.registerBlockWItem(
                "mixed_path_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.DRIPSTONE_BLOCK)),
                new Item.Properties()
        );

        //Transparent
        CAMO_NET = JSBlocks.registerBlockWItem(
                "camo_net",
                () -> new JSTransparentWaterLoggedBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .dynamicShape()
                .forceSolidOff()
                .noOcclusion()
                .sound(SoundType.ROOTED_DIRT)
                .randomTicks(),
                false),
                new Item.Properties()
        );
        // Vanilla glass settings turn suffocation and view blocking off; these predicates turn
        // both back on for every state and position, so a player inside the block suffocates and
        // has their view blocked. The trailing boolean is true here and false for the camo net and
        // heavy-duty blocks.
        CLEAR_GLASS = JSBlocks.registerBlockWItem(
                "clear_glass",
                () -> new JSTransparentBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .noOcclusion()
                .isSuffocating((bi, bg, bp) -> true)
                .isViewBlocking((bi, bg, bp) -> true)
                .sound(SoundType.GLASS)
                .randomTicks(),
                true),
                new Item.Properties()
        );
        // Identical to clear glass except for the metal sound.
        REINFORCED_GLASS = JSBlocks.registerBlockWItem(
                "reinforced_glass",
                () -> new JSTransparentBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .noOcclusion()
                .isSuffocating((bi, bg, bp) -> true)
                .isViewBlocking((bi, bg, bp) -> true)
                .sound(SoundType.METAL)
                .randomTicks(),
                true),
                new Item.Properties()
        );
        // No noOcclusion call is made here because the copied glass settings already disable
        // occlusion. forceSolidOff makes the block never count as solid, and randomTicks enables
        // random ticks, whose handling lives in the block class.
        HEAVY_DUTY_GRID = JSBlocks.registerBlockWItem(
                "heavy_duty_grid",
                () -> new JSTransparentWaterLoggedBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks(),
                false),
                new Item.Properties()
        );
        // The slab repeats the grid's sound, solidity and random-tick settings, but it is built on
        // its own and does not depend on HEAVY_DUTY_GRID.
        HEAVY_DUTY_GRID_SLAB = JSBlocks.registerBlockWItem(
                "heavy_duty_grid_slab",
                () -> new JSTransparentSlab(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()),
                new Item.Properties()
        );
        // The stair reads HEAVY_DUTY_GRID's default state when its factory runs, so the grid
        // holder must be assigned first.
        HEAVY_DUTY_GRID_STAIRS = JSBlocks.registerBlockWItem(
                "heavy_duty_grid_stairs",
                () -> new JSTransparentStairs(HEAVY_DUTY_GRID.get().defaultBlockState(),BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()),
                new Item.Properties()
        );
        HEAVY_DUTY_BARS = JSBlocks.registerBlockWItem(
                "heavy_duty_bars",
                () -> new JSTransparentWaterLoggedBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks(),
                false),
                new Item.Properties()
        );
        // The bars slab and stairs mirror the grid pair; the stairs depend on HEAVY_DUTY_BARS in
        // the same lazy way.
        HEAVY_DUTY_BARS_SLAB = JSBlocks.registerBlockWItem(
                "heavy_duty_bars_slab",
                () -> new JSTransparentSlab(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()),
                new Item.Properties()
        );
        HEAVY_DUTY_BARS_STAIRS = JSBlocks.registerBlockWItem(
                "heavy_duty_bars_stairs",
                () -> new JSTransparentStairs(HEAVY_DUTY_BARS.get().defaultBlockState(),BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                .sound(SoundType.METAL)
                .forceSolidOff()
                .randomTicks()),
                new Item.Properties()
        );

        //Facility Concrete
        FACILITY_CONCRETE = new BasicBlockSetRegistries(
                "facility_concrete",
                BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS),
                new Item.Properties()
        );
        // BasicBlockSetRegistries receives a Properties instance directly, not a factory, and
        // addBlocks emits its members through collect() and addToOutput.
        FACILITY_CONCRETE_BRICKS = new BasicBlockSetRegistries(
                "facility_concrete_bricks",
                BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS),
                new Item.Properties()
        );
        // The cracked variants copy CRACKED_STONE_BRICKS settings and the mossy variants copy
        // MOSSY_STONE_BRICKS settings.
        FACILITY_CONCRETE_BRICKS_CRACKED = new BasicBlockSetRegistries(
                "facility_concrete_bricks_cracked",
                BlockBehaviour.Properties.ofFullCopy(Blocks.CRACKED_STONE_BRICKS),
                new Item.Properties()
        );
        FACILITY_CONCRETE_BRICKS_MOSSY = new BasicBlockSetRegistries(
                "facility_concrete_bricks_mossy",
                BlockBehaviour.Properties.ofFullCopy(Blocks.MOSSY_STONE_BRICKS),
                new Item.Properties()
        );
        FACILITY_CONCRETE_CRACKED = new BasicBlockSetRegistries(
                "facility_concrete_cracked",
                BlockBehaviour.Properties.ofFullCopy(Blocks.CRACKED_STONE_BRICKS),
                new Item.Properties()
        );
        FACILITY_CONCRETE_MOSSY = new BasicBlockSetRegistries(
                "facility_concrete_mossy",
                BlockBehaviour.Properties.ofFullCopy(Blocks.MOSSY_STONE_BRICKS),
                new Item.Properties()
        );
        FACILITY_CONCRETE_PANEL = new BasicBlockSetRegistries(
                "facility_concrete_panel",
                BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS),
                new Item.Properties()
        );
        // The mossy panel copies plain STONE_BRICKS settings, as the unweathered panel does.
        FACILITY_CONCRETE_PANEL_MOSSY = new BasicBlockSetRegistries(
                "facility_concrete_panel_mossy",
                BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS),
                new Item.Properties()
        );

        // The three concrete pillars are RotatedPillarBlocks with identical STONE_BRICKS settings;
        // only their registry names set them apart.
        FACILITY_CONCRETE_PILLAR = JSBlocks.registerBlockWItem(
                "facility_concrete_pillar",
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)),
                new Item.Properties()
        );
        FACILITY_CONCRETE_PILLAR_CRACKED = JSBlocks.registerBlockWItem(
                "facility_concrete_pillar_cracked",
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)),
                new Item.Properties()
        );
        FACILITY_CONCRETE_PILLAR_MOSSY = JSBlocks.registerBlockWItem(
                "facility_concrete_pillar_mossy",
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)),
                new Item.Properties()
        );

        //Trees

        ARAUCARIOXYLON = new WoodRegistries("araucarioxylon", MapColor.COLOR_BROWN, new Item.Properties());

        // The wood sets differ only by name and MapColor here; three use COLOR_BROWN.
        GORDONPTERIS = new WoodRegistries("gordonopteris", MapColor.COLOR_BROWN, new Item.Properties());

        // Lepidodendron is the one wood set with COLOR_LIGHT_GREEN.
        LEPIDODENDRON = new WoodRegistries("lepidodendron", MapColor.COLOR_LIGHT_GREEN, new Item.Properties());

        SPINIFRUCTUS = new WoodRegistries("spinifructus",MapColor.COLOR_BROWN, new Item.Properties());

        ARAUCARIOXYLON_SAPLING = JSBlocks.registerBlockWItem(
                "araucarioxylon_sapling",
                () -> new JSSapling(JSV1TreeGrowers.ARAUCARIOXYLON, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)),
                new Item.Properties()
        );

        // Each sapling receives its tree grower from JSV1TreeGrowers and copies ACACIA_SAPLING
        // settings.
        GORDONPTERIS_SAPLING = JSBlocks.registerBlockWItem(
                "gordonopteris_sapling",
                () -> new JSSapling(JSV1TreeGrowers.GORDONOPTERIS, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)),
                new Item.Properties()
        );

        // Lepidodendron is the one sapling built as a JSSemiAquaticSapling instead of a JSSapling;
        // it still copies acacia sapling settings.
        LEPIDODENDRON_SAPLING = JSBlocks.registerBlockWItem(
                "lepidodendron_sapling",
                () -> new JSSemiAquaticSapling(JSV1TreeGrowers.LEPIDODENDRON, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)),
                new Item.Properties()
        );

        SPINIFRUCTUS_SAPLING = JSBlocks.registerBlockWItem(
                "spinifructus_sapling",
                () -> new JSSapling(JSV1TreeGrowers.SPINIFRUCTUS, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)),
                new Item.Properties()
        );

        //Misc Flora

        ARCHAEOMARASMIUS = JSBlocks.registerBlockWItem(
                "archaeomarasmius",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)),
                new Item.Properties()
        );

        // Single-block plants copy SHORT_GRASS settings, which in vanilla give no collision,
        // instant breaking and replaceability; JSPlantBlock supplies the behaviour.
        CYCADEOIDEA = JSBlocks.registerBlockWItem(
                "cycadeoidea",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        LADINA_SIMPLEX = JSBlocks.registerBlockWItem(
                "ladinia_simplex",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        SELAGINELLITES = JSBlocks.registerBlockWItem(
                "selaginellites",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        // The six zingiberopsis blocks share one identical factory and differ only by registry
        // name.
        ZINGIBEROPSIS_BASIC = JSBlocks.registerBlockWItem(
                "zingiberopsis_basic",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        ZINGIBEROPSIS_ORANGE = JSBlocks.registerBlockWItem(
                "zingiberopsis_orange",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        ZINGIBEROPSIS_PINK = JSBlocks.registerBlockWItem(
                "zingiberopsis_pink",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        ZINGIBEROPSIS_RED = JSBlocks.registerBlockWItem(
                "zingiberopsis_red",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        ZINGIBEROPSIS_WHITE = JSBlocks.registerBlockWItem(
                "zingiberopsis_white",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        ZINGIBEROPSIS_YELLOW = JSBlocks.registerBlockWItem(
                "zingiberopsis_yellow",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        ROYAL_FERN = JSBlocks.registerBlockWItem(
                "royal_fern",
                () -> new JSPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        //Double Tall plants

        HELICONIA = JSBlocks.registerBlockWItem(
                "heliconia",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        // Double-tall plants use the same grass settings with JSDoublePlantBlock; addPlants emits
        // them in a different order from this one.
        WEST_INDIAN_LILAC = JSBlocks.registerBlockWItem(
                "west_indian_lilac",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        SWISS_CHEESE_PLANT = JSBlocks.registerBlockWItem(
                "swiss_cheese_plant",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        ALETHOPTERIS = JSBlocks.registerBlockWItem(
                "alethopteris",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        CLADOPHLEBIS = JSBlocks.registerBlockWItem(
                "cladophlebis",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        NEUROPTERIS = JSBlocks.registerBlockWItem(
                "neuropteris",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        //Ferns
        VERIFORMANS = JSBlocks.registerBlockWItem(
                "veriformans",
                () -> new VeriformansPlant(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        //Aquatic
        CAPRINA = JSBlocks.registerBlockWItem(
                "caprina",
                () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)),
                new Item.Properties()
        );

        // Aquatic blocks copy SEAGRASS settings; INOCERAMUS below uses JSWaterloggedPlantBlock
        // instead of JSAquaticPlantBlock.
        CREMNOCERAMUS = JSBlocks.registerBlockWItem(
                "cremnoceramus",
                () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)),
                new Item.Properties()
        );

        HIPPURITELLA = JSBlocks.registerBlockWItem(
                "hippuritella",
                () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)),
                new Item.Properties()
        );

        INOCERAMUS = JSBlocks.registerBlockWItem(
                "inoceramus",
                () -> new JSWaterloggedPlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS)),
                new Item.Properties()
        );

        //Water lily

        COBANNIA_CORRUGATA = JSBlocks.registerBlock(
                "cobbania_corrugata",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noCollission())
        );

        // The block uses registerBlock, which creates no item, so the item is registered here
        // under the same path as a vanilla PlaceOnWaterBlockItem, which places its block on a
        // water surface. Its lambda calls COBANNIA_CORRUGATA.get(), so the block holder must be
        // assigned first.
        COBANNIA_CORRUGATA_ITEM = JSItems.registerItem(
                "cobbania_corrugata",
                () -> new PlaceOnWaterBlockItem(COBANNIA_CORRUGATA.get(), new Item.Properties())
        );

        //Tall
        NEOCALAMITES = JSBlocks.registerBlockWItem(
                "neocalamites",
                () -> new JSSemiAquaticTallPlantBlock(8, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        //Generic Plants

        OMPHALOPHLOIOS = JSBlocks.registerBlockWItem(
                "omphalophloios",
                () -> new JSTallPlantBlock(6, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );
        // Each JSTallPlantBlock gets its own integer constructor argument (6, 4 and 5 here; 8 for
        // NEOCALAMITES); its meaning lies in that class.
        RHAMNUS_SALICIFOLIUS = JSBlocks.registerBlockWItem(
                "rhamnus_salicifolius",
                () -> new JSTallPlantBlock(4, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );
        TEMPSKYA = JSBlocks.registerBlockWItem(
                "tempskya",
                () -> new JSTallPlantBlock(5, BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS)),
                new Item.Properties()
        );

        //Furniture
        BENCH_ARAUCARIOXYLON = JSBlocks.registerBlockWItem(
                "bench_araucarioxylon",
                BenchBlock::new,
                new Item.Properties()
        );
        // Every bench comes from the no-argument BenchBlock constructor, so the four wood benches
        // differ only by registry name.
        BENCH_GORDONOPTERIS = JSBlocks.registerBlockWItem(
                "bench_gordonopteris",
                BenchBlock::new,
                new Item.Properties()
        );
        BENCH_LEPIDODENDRON = JSBlocks.registerBlockWItem(
                "bench_lepidodendron",
                BenchBlock::new,
                new Item.Properties()
        );
        BENCH_SPINIFRUCTUS = JSBlocks.registerBlockWItem(
                "bench_spinifructus",
                BenchBlock::new,
                new Item.Properties()
        );

    }

    /** Adds the v1 building and machine blocks to the given output. */
    public static Runnable addBlocks(Consumer<ItemLike> output) {
        // Nothing is emitted when addBlocks is called; each get() below runs only when the
        // Runnable runs, and then throws a NullPointerException if init() has not assigned that
        // holder.
        return () -> {

            //Machines + Security
            output.accept(BUG_ZAPPER.get());
            // The bug zapper is emitted first, ahead of the five machines and three feeders.
            output.accept(CULTIVATOR.get());
            output.accept(DNA_MODIFIER.get());
            output.accept(GENE_EXTRACTOR.get());
            output.accept(GENETIC_ANALYZER.get());
            output.accept(INCUBATOR.get());
            output.accept(HERBIVORE_FEEDER.get());
            output.accept(AQUATIC_FEEDER.get());
            output.accept(CARNIVORE_FEEDER.get());

            //Doors
            output.accept(SECURE_GRID_DOOR.get());
            output.accept(GRID_DOOR.get());
            output.accept(GLASS_DOOR.get());
            // These three doors come from the base JSBlocks holders, so base block initialisation
            // must also have finished before this Runnable runs.
            output.accept(JSBlocks.VEHICLE_GATE.get());
            output.accept(JSBlocks.VISITOR_CENTER_DOORS.get());
            output.accept(JSBlocks.JP_GATE.get());

            // Colored members follow the plain block of the same shape, in the order collect()
            // returns them; an empty collection adds nothing.
            for (ItemLike itemLike : COLORED_GLASS_DOORS.collect()) {
                output.accept(itemLike);
            }

            // Corrugated iron is emitted as full block, slab, then stair, each plain block
            // followed by its colored group.
            output.accept(CORRUGATED_IRON.get());
            for (ItemLike itemLike : COLORED_CORRUGATED_IRONS.collect()) {
                output.accept(itemLike);
            }
            output.accept(CORRUGATED_IRON_SLAB.get());
            for (ItemLike itemLike : COLORED_CORRUGATED_IRONS_SLAB.collect()) {
                output.accept(itemLike);
            }
            output.accept(CORRUGATED_IRON_STAIR.get());
            for (ItemLike itemLike : COLORED_CORRUGATED_IRONS_STAIR.collect()) {
                output.accept(itemLike);
            }

            // Roof tiles follow the same block, slab, stair pattern as corrugated iron.
            output.accept(ROOF_TILES.get());
            for (ItemLike itemLike : COLORED_ROOF_TILES.collect()) {
                output.accept(itemLike);
            }
            output.accept(ROOF_TILES_SLAB.get());
            for (ItemLike itemLike : COLORED_ROOF_TILES_SLAB.collect()) {
                output.accept(itemLike);
            }
            output.accept(ROOF_TILES_STAIR.get());
            for (ItemLike itemLike : COLORED_ROOF_TILES_STAIRS.collect()) {
                output.accept(itemLike);
            }

            // For each era, in Era.values() order, its fossil ore is emitted, then its marine ore.
            for (Era value : Era.values()) {

                Supplier<Block> ore = value.getFossilOre();
                // An era may lack either ore, and a null Supplier is skipped, so an era with
                // neither adds nothing.
                if (ore != null) {
                    output.accept(ore.get());
                }
                // The same local is reused for the marine ore, which gets its own null check.
                ore = value.getMarineOre();
                if (ore != null) {
                    output.accept(ore.get());
                }

            }

            // Thatch and the two path families are emitted as full block, slab, stair, the reverse
            // of the stair-then-slab registration order.
            output.accept(THATCH.get());
            output.accept(THATCH_SLAB.get());
            output.accept(THATCH_STAIRS.get());

            output.accept(IRON_PILLAR.get());

            output.accept(BIG_TILE.get());
            output.accept(BIG_TILE_SLAB.get());
            output.accept(BIG_TILE_STAIR.get());
            output.accept(MIXED_PATH.get());
            output.accept(MIXED_PATH_SLAB.get());
            output.accept(MIXED_PATH_STAIR.get());

            // The heavy-duty bars are emitted before the grid, with each block's slab before its
            // stairs.
            output.accept(CAMO_NET.get());
            output.accept(CLEAR_GLASS.get());
            output.accept(REINFORCED_GLASS.get());

            output.accept(HEAVY_DUTY_BARS.get());
            output.accept(HEAVY_DUTY_BARS_SLAB.get());
            output.accept(HEAVY_DUTY_BARS_STAIRS.get());
            output.accept(HEAVY_DUTY_GRID.get());
            output.accept(HEAVY_DUTY_GRID_SLAB.get());
            output.accept(HEAVY_DUTY_GRID_STAIRS.get());

            // The eight concrete groups are emitted one after another, each group's members kept
            // in collect() order.
            addToOutput(FACILITY_CONCRETE.collect(), output);
            addToOutput(FACILITY_CONCRETE_BRICKS.collect(), output);
            addToOutput(FACILITY_CONCRETE_BRICKS_CRACKED.collect(), output);
            addToOutput(FACILITY_CONCRETE_BRICKS_MOSSY.collect(), output);
            addToOutput(FACILITY_CONCRETE_CRACKED.collect(), output);
            addToOutput(FACILITY_CONCRETE_MOSSY.collect(), output);
            addToOutput(FACILITY_CONCRETE_PANEL.collect(), output);
            addToOutput(FACILITY_CONCRETE_PANEL_MOSSY.collect(), output);

            // The pillars come last, after every concrete group.
            output.accept(FACILITY_CONCRETE_PILLAR.get());
            output.accept(FACILITY_CONCRETE_PILLAR_CRACKED.get());
            output.accept(FACILITY_CONCRETE_PILLAR_MOSSY.get());
        };
    }

    /**
     * Forwards every element of the collection to output in iteration order; an empty collection
     * calls accept zero times.
     */
    private static void addToOutput(Collection<ItemLike> collect, Consumer<ItemLike> output) {
        for (ItemLike itemLike : collect) {
            output.accept(itemLike);
        }
    }

    /**
     * Works like addBlocks for woods and plants: the returned Runnable emits nothing until run and
     * needs init(), JSV1Items and the base JSBlocks benches to be set up first.
     */
    public static Runnable addPlants(Consumer<ItemLike> output) {
        return () -> {

            //Trees
            for (ItemLike stack : ARAUCARIOXYLON.collect()) {
                output.accept(stack);
            }
            // Each wood's boat and chest boat come from JSV1Items, so those item holders must be
            // assigned before the Runnable runs.
            output.accept(JSV1Items.ARAUCARIOXYLON_BOAT.get());
            output.accept(JSV1Items.ARAUCARIOXYLON_CHEST_BOAT.get());
            output.accept(ARAUCARIOXYLON_SAPLING.get());
            output.accept(BENCH_ARAUCARIOXYLON.get());

            // The remaining three woods repeat the same sequence: the group's members, boat, chest
            // boat, sapling, bench.
            for (ItemLike stack : GORDONPTERIS.collect()) {
                output.accept(stack);
            }
            output.accept(JSV1Items.GORDONOPTERIS_BOAT.get());
            output.accept(JSV1Items.GORDONOPTERIS_CHEST_BOAT.get());
            output.accept(GORDONPTERIS_SAPLING.get());
            output.accept(BENCH_GORDONOPTERIS.get());

            for (ItemLike stack : LEPIDODENDRON.collect()) {
                output.accept(stack);
            }
            output.accept(JSV1Items.LEPIDODENDRON_BOAT.get());
            output.accept(JSV1Items.LEPIDODENDRON_CHEST_BOAT.get());
            output.accept(LEPIDODENDRON_SAPLING.get());
            output.accept(BENCH_LEPIDODENDRON.get());

            for (ItemLike stack : SPINIFRUCTUS.collect()) {
                output.accept(stack);
            }
            output.accept(JSV1Items.SPINIFRUCTUS_BOAT.get());
            output.accept(JSV1Items.SPINIFRUCTUS_CHEST_BOAT.get());
            output.accept(SPINIFRUCTUS_SAPLING.get());
            output.accept(BENCH_SPINIFRUCTUS.get());

            // The benches for the vanilla woods come from JSBlocks and follow the four v1 woods.
            output.accept(JSBlocks.BENCH_OAK_LOG.get());
            output.accept(JSBlocks.BENCH_SPRUCE_LOG.get());
            output.accept(JSBlocks.BENCH_BIRCH_LOG.get());
            output.accept(JSBlocks.BENCH_JUNGLE_LOG.get());
            output.accept(JSBlocks.BENCH_ACACIA_LOG.get());
            output.accept(JSBlocks.BENCH_DARK_OAK_LOG.get());
            output.accept(JSBlocks.BENCH_MANGROVE_LOG.get());
            output.accept(JSBlocks.BENCH_CHERRY_LOG.get());
            output.accept(JSBlocks.BENCH_CRIMSON_STEM.get());
            output.accept(JSBlocks.BENCH_WARPED_STEM.get());


            //Plants
            output.accept(ALETHOPTERIS.get());
            // The plants are emitted in a hand-written order that mixes single and double-tall
            // plants, and it does not follow registration order.
            output.accept(ARCHAEOMARASMIUS.get());
            output.accept(CLADOPHLEBIS.get());
            output.accept(CYCADEOIDEA.get());
            output.accept(LADINA_SIMPLEX.get());
            output.accept(NEUROPTERIS.get());
            output.accept(VERIFORMANS.get());
            output.accept(SELAGINELLITES.get());
            output.accept(ZINGIBEROPSIS_BASIC.get());
            output.accept(ZINGIBEROPSIS_ORANGE.get());
            output.accept(ZINGIBEROPSIS_PINK.get());
            output.accept(ZINGIBEROPSIS_RED.get());
            output.accept(ZINGIBEROPSIS_WHITE.get());
            output.accept(ZINGIBEROPSIS_YELLOW.get());

            output.accept(HELICONIA.get());
            output.accept(ROYAL_FERN.get());
            output.accept(WEST_INDIAN_LILAC.get());
            output.accept(SWISS_CHEESE_PLANT.get());

            // The aquatic plants follow the land plants, in registration order.
            output.accept(CAPRINA.get());
            output.accept(CREMNOCERAMUS.get());
            output.accept(HIPPURITELLA.get());
            output.accept(INOCERAMUS.get());

            // The lily entry is the item holder, because its block has no item of its own.
            output.accept(COBANNIA_CORRUGATA_ITEM.get());
            output.accept(NEOCALAMITES.get());

            // The three JSTallPlantBlock plants close the list, after NEOCALAMITES.
            output.accept(OMPHALOPHLOIOS.get());
            output.accept(RHAMNUS_SALICIFOLIUS.get());
            output.accept(TEMPSKYA.get());
        };

    }
}
