/*
 * Declares this module's blocks as static suppliers and registry-group objects, fills them in
 * init(), and builds two runnables that feed the blocks, plus some items from JSV2Items, to a
 * caller-supplied Consumer<ItemLike>. Every field starts null and is assigned in init(). The
 * runnables read the fields only when they run, so addBlocks and addPlants may be called at any
 * time, but the Runnable they return must not run before init() or it throws NullPointerException.
 * Single blocks go through JSBlocks helpers that take an id string, a block factory lambda and
 * item properties. Stone and wood families are grouped into StoneRegistries and WoodRegistries
 * objects whose entries are forwarded through accept or collect. The order of the accept calls
 * fixes the order in which the consumer receives entries.
 */
package jp.galtazo.server.v2.block;

import com.google.common.base.Supplier;

import java.util.Collection;
import java.util.function.Consumer;

import jp.galtazo.server.base.block.JSBlocks;
import jp.galtazo.server.base.block.obj.JSTransparentBlock;
import jp.galtazo.server.base.block.obj.group.StoneRegistries;
import jp.galtazo.server.base.block.obj.group.WoodRegistries;
import jp.galtazo.server.base.block.obj.plant.JSAquaticPlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSBasicTriplePlant;
import jp.galtazo.server.base.block.obj.plant.JSDoublePlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSSemiAquaticPlantBlock;
import jp.galtazo.server.base.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSDoor;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSSapling;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSWaterLily;
import jp.galtazo.server.v2.block.obj.BinBlock;
import jp.galtazo.server.v2.block.obj.BurningLogBlock;
import jp.galtazo.server.v2.block.obj.CustomBubbleColumnBlock;
import jp.galtazo.server.v2.block.obj.DogwoodLeaves;
import jp.galtazo.server.v2.block.obj.FumaroleBlock;
import jp.galtazo.server.v2.block.obj.GeyserBlock;
import jp.galtazo.server.v2.block.obj.JSMudBlock;
import jp.galtazo.server.v2.block.obj.JSMushroomBlock;
import jp.galtazo.server.v2.block.obj.VolcanicMagmaBlock;
import jp.galtazo.server.v2.block.obj.coaster.CoasterRail;
import jp.galtazo.server.v2.block.obj.fence.LegacyPole;
import jp.galtazo.server.v2.block.obj.fence.LowPoweredPole;
import jp.galtazo.server.v2.block.obj.fence.MediumPoweredPole;
import jp.galtazo.server.v2.block.obj.fence.WireBlock;
import jp.galtazo.server.v2.block.obj.machine.GeothermalGenerator;
import jp.galtazo.server.v2.block.obj.machine.Substation;
import jp.galtazo.server.v2.block.obj.tour.TourRailBlock;
import jp.galtazo.server.v2.block.obj.tour.TriggerTourRailBlock;
import jp.galtazo.server.v2.item.JSV2Items;
import jp.galtazo.server.v2.world.tree.JSV2TreeGrowers;

import net.minecraft.util.ColorRGBA;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/**
 * Holds no instance state: all members are static, and the fields stay null until init() assigns
 * them.
 */
@SuppressWarnings("ConstantConditions")
public class JSV2Blocks {

    /**
     * Single blocks. Each is the Supplier handed back by a JSBlocks registration helper in init().
     * CUSTOM_BUBBLE_BLOCK and the two balloon checkpoint blocks are registered but not passed to
     * either output runnable.
     */
    public static Supplier<Block> MUD, VOLCANIC_MAGMA, CUSTOM_BUBBLE_BLOCK, GEYSER_BLOCK, FUMAROLE, VOLCANIC_ROCK,
            DEAD_WOOD, BURNING_LOG, BURNT_LOG, ASH, SCORCHED_EARTH, BIN, AMBER_BLOCK, ROUGH_AMBER_BLOCK, LAB_DOOR, HIGH_SECURITY_DOOR,
            BALLOON_TOUR_CHECKPOINT_LAND, BALLOON_TOUR_CHECKPOINT_FLAG;
    /**
     * Stone families. Each object is built from an id and stone-brick properties, and each
     * forwards its own entries to the output through accept(Consumer).
     */
    public static StoneRegistries SHALE, POLISHED_SHALE, MOSSY_POLISHED_SHALE, SHALE_BRICKS, MOSSY_SHALE_BRICKS, INTRICATE_SHALE_BRICKS, MOSSY_INTRICATE_SHALE_BRICKS,
            RHYOLITE, POLISHED_RHYOLITE, MOSSY_POLISHED_RHYOLITE, RHYOLITE_BRICKS, MOSSY_RHYOLITE_BRICKS, INTRICATE_RHYOLITE_BRICKS, MOSSY_INTRICATE_RHYOLITE_BRICKS;
    /**
     * Wood families. Each object is created as an anonymous subclass so it can supply its own
     * leaves block, and its entries are listed through collect().
     */
    public static WoodRegistries DOG_WOOD, BRACHYPHYLLUM, CHEIROLEPIDIAN, SAHNIOXYLON;
    /**
     * Plants, saplings, rails, poles and machines. COASTER_RAIL is registered in init() but is not
     * passed to either output runnable.
     */
    public static Supplier<Block> BRACHYPHYLLUM_SAPLING, CHEIROLEPIDIAN_SAPLING, DOG_WOOD_SAPLING, SAHNIOXYLON_SAPLING,
            BRASENITES_KANSENSE_BASIC, BRASENITES_KANSENSE_BLUE, BRASENITES_KANSENSE_LIGHTBLUE, BRASENITES_KANSENSE_MAGENTA, BRASENITES_KANSENSE_ORANGE, BRASENITES_KANSENSE_PINK, BRASENITES_KANSENSE_RED, BRASENITES_KANSENSE_YELLOW,
            MONTSECHIA, NATHORSTIANA, ORONTIUM_MACKII, GONDWANAGARICITES,
            MABELIA_BASIC, MABELIA_LIGHTBLUE, MABELIA_ORANGE, MABELIA_PINK, MABELIA_RED, MABELIA_WHITE, MABELIA_YELLOW,
            PLEUROMEIA, WILLIAMSONIA, ZAMITES, DICKSONIA, DICROIDIUM, SCALY_TREE_FERN, ELEPHANT_GRASS, LEGACY_POLE,
            LOW_POWERED_POLE, MEDIUM_POWERED_POLE, WIRE_BLOCK, TOUR_RAIL, TOUR_RAIL_TRIGGER, COASTER_RAIL, GEOTHERMAL_MACHINE,
            SUBSTATION;

    /**
     * Returns a deferred task rather than emitting at once. The fields are read when the task
     * runs, not when this method is called.
     */
    public static Runnable addBlocks(Consumer<ItemLike> output) {
        // Each .get() runs inside the lambda, so a null field here means init() has not run yet.
        return () -> {
            output.accept(MUD.get());
            output.accept(VOLCANIC_MAGMA.get());
            output.accept(GEYSER_BLOCK.get());
            output.accept(FUMAROLE.get());
            output.accept(VOLCANIC_ROCK.get());
            output.accept(DEAD_WOOD.get());
            output.accept(BURNING_LOG.get());
            output.accept(BURNT_LOG.get());
            output.accept(ASH.get());
            output.accept(SCORCHED_EARTH.get());
            output.accept(BIN.get());
            output.accept(LAB_DOOR.get());
            output.accept(HIGH_SECURITY_DOOR.get());
            output.accept(AMBER_BLOCK.get());
            output.accept(ROUGH_AMBER_BLOCK.get());
            // Each stone group hands over its own set of entries through the same consumer, so the
            // group's internal order decides where its entries fall in the sequence.
            SHALE.accept(output);
            POLISHED_SHALE.accept(output);
            MOSSY_POLISHED_SHALE.accept(output);
            SHALE_BRICKS.accept(output);
            MOSSY_SHALE_BRICKS.accept(output);
            INTRICATE_SHALE_BRICKS.accept(output);
            MOSSY_INTRICATE_SHALE_BRICKS.accept(output);
            RHYOLITE.accept(output);
            POLISHED_RHYOLITE.accept(output);
            MOSSY_POLISHED_RHYOLITE.accept(output);
            RHYOLITE_BRICKS.accept(output);
            MOSSY_RHYOLITE_BRICKS.accept(output);
            INTRICATE_RHYOLITE_BRICKS.accept(output);
            MOSSY_INTRICATE_RHYOLITE_BRICKS.accept(output);
            // Rails, poles and machines follow the stone groups. COASTER_RAIL is absent from this
            // list.
            output.accept(TOUR_RAIL.get());
            output.accept(TOUR_RAIL_TRIGGER.get());
            output.accept(LEGACY_POLE.get());
            output.accept(LOW_POWERED_POLE.get());
            output.accept(MEDIUM_POWERED_POLE.get());
            output.accept(WIRE_BLOCK.get());
            // An item, not a block, is placed here so the wire sits next to WIRE_BLOCK in the
            // consumer's sequence.
            output.accept(JSV2Items.WIRE.get());
            output.accept(GEOTHERMAL_MACHINE.get());
            output.accept(SUBSTATION.get());
        };
    }

    /**
     * Builds the deferred task for plants and tree sets. It follows the same rule as addBlocks: it
     * may be called early, but it must run only after init().
     */
    public static Runnable addPlants(Consumer<ItemLike> output) {
        // The colour variants are emitted in the same order in which they are declared.
        return () -> {
            output.accept(BRASENITES_KANSENSE_BASIC.get());
            output.accept(BRASENITES_KANSENSE_BLUE.get());
            output.accept(BRASENITES_KANSENSE_LIGHTBLUE.get());
            output.accept(BRASENITES_KANSENSE_MAGENTA.get());
            output.accept(BRASENITES_KANSENSE_ORANGE.get());
            output.accept(BRASENITES_KANSENSE_PINK.get());
            output.accept(BRASENITES_KANSENSE_RED.get());
            output.accept(BRASENITES_KANSENSE_YELLOW.get());
            output.accept(MONTSECHIA.get());
            output.accept(NATHORSTIANA.get());
            output.accept(ORONTIUM_MACKII.get());
            output.accept(GONDWANAGARICITES.get());
            output.accept(MABELIA_BASIC.get());
            output.accept(MABELIA_LIGHTBLUE.get());
            output.accept(MABELIA_ORANGE.get());
            output.accept(MABELIA_PINK.get());
            output.accept(MABELIA_RED.get());
            output.accept(MABELIA_WHITE.get());
            output.accept(MABELIA_YELLOW.get());
            output.accept(PLEUROMEIA.get());
            output.accept(WILLIAMSONIA.get());
            output.accept(ZAMITES.get());
            output.accept(DICKSONIA.get());
            output.accept(DICROIDIUM.get());
            output.accept(SCALY_TREE_FERN.get());
            output.accept(ELEPHANT_GRASS.get());
            // Each tree set follows the same four-step pattern: sapling, boat, chest boat, then
            // the group's own entries in collection order.
            output.accept(BRACHYPHYLLUM_SAPLING.get());
            output.accept(JSV2Items.BRACHYPHYLLUM_BOAT.get());
            output.accept(JSV2Items.BRACHYPHYLLUM_CHEST_BOAT.get());
            // The collection returned by collect() is walked in its iteration order. An empty
            // collection adds nothing.
            addToOutput(BRACHYPHYLLUM.collect(), output);
            output.accept(CHEIROLEPIDIAN_SAPLING.get());
            output.accept(JSV2Items.CHEIROLEPIDIAN_BOAT.get());
            output.accept(JSV2Items.CHEIROLEPIDIAN_CHEST_BOAT.get());
            addToOutput(CHEIROLEPIDIAN.collect(), output);
            output.accept(DOG_WOOD_SAPLING.get());
            output.accept(JSV2Items.DOGWOOD_BOAT.get());
            output.accept(JSV2Items.DOGWOOD_CHEST_BOAT.get());
            addToOutput(DOG_WOOD.collect(), output);
            output.accept(SAHNIOXYLON_SAPLING.get());
            output.accept(JSV2Items.SAHNIOXYLON_BOAT.get());
            output.accept(JSV2Items.SAHNIOXYLON_CHEST_BOAT.get());
            addToOutput(SAHNIOXYLON.collect(), output);
        };
    }

    /**
     * Forwards each element of the collection to the consumer, one accept call per element.
     * Duplicates are passed on as many times as they occur, and a null collection throws
     * NullPointerException when the loop begins.
     */
    private static void addToOutput(Collection<ItemLike> collect, Consumer<ItemLike> output) {
        for (ItemLike itemLike : collect) {
            output.accept(itemLike);
        }
    }

    /**
     * Assigns every static field by calling a JSBlocks helper or a group constructor. The block
     * constructors sit inside lambdas, so they run only when the helper or registry invokes the
     * factory, not during this method. Calling init() a second time would overwrite each field
     * with a new registration result.
     */
    public static void init() {

        // The registry id "wet_mud" differs from the field name. Lookups by id must use the
        // string, not MUD.
        MUD = JSBlocks.registerBlockWItem("wet_mud",
                () -> new JSMudBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.COARSE_DIRT)), new Item.Properties());

        // Copies magma-block behaviour and replaces the light function with a constant. Every
        // state of this block gives off light level 10.
        VOLCANIC_MAGMA = JSBlocks.registerBlockWItem("volcanic_magma",
                () -> new VolcanicMagmaBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.MAGMA_BLOCK).lightLevel((state) -> 10)), new Item.Properties());

        // Uses registerBlock instead of registerBlockWItem and passes no Item.Properties, so no
        // item is requested with this block. That matches its absence from both output lists.
        CUSTOM_BUBBLE_BLOCK = JSBlocks.registerBlock("bubble_block",
                () -> new CustomBubbleColumnBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BUBBLE_COLUMN)));

        // Starts from dirt properties and then overrides only the sound with stone sounds. Geyser
        // and fumarole share this same base.
        GEYSER_BLOCK = JSBlocks.registerBlockWItem("geyser",
                () -> new GeyserBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.STONE)), new Item.Properties());

        FUMAROLE = JSBlocks.registerBlockWItem("fumarole",
                () -> new FumaroleBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.STONE)), new Item.Properties());

        VOLCANIC_ROCK = JSBlocks.registerBlockWItem("volcanic_rock",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)), new Item.Properties());

        // strength(0.5f, 0.1f) sets the destroy time to 0.5 and the explosion resistance to 0.1,
        // replacing the oak-log values copied just before. The registry id is "deadwood_log".
        DEAD_WOOD = JSBlocks.registerBlockWItem("deadwood_log",
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).strength(0.5f, 0.1f)), new Item.Properties());

        // Chained in this order, the log keeps oak behaviour, gives off light level 6 in every
        // state, and uses destroy time 1 and explosion resistance 0.2.
        BURNING_LOG = JSBlocks.registerBlockWItem("burning_log",
                () -> new BurningLogBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).lightLevel((state) -> 6).strength(1f, 0.2f)), new Item.Properties());

        // Has the same properties as DEAD_WOOD, including the 0.5/0.1 strength, but is registered
        // under its own id.
        BURNT_LOG = JSBlocks.registerBlockWItem("burnt_log",
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).strength(0.5f, 0.1f)), new Item.Properties());

        // A gravel-like falling block. The packed int passed to ColorRGBA sets the colour that
        // ColoredFallingBlock is given.
        ASH = JSBlocks.registerBlockWItem("ash",
                () -> new ColoredFallingBlock(new ColorRGBA(6381663), BlockBehaviour.Properties.ofFullCopy(Blocks.GRAVEL)), new Item.Properties());

        // A plain Block with a full copy of the grass-block properties. It adds no behaviour of
        // its own.
        SCORCHED_EARTH = JSBlocks.registerBlockWItem("scorched_earth",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.GRASS_BLOCK)), new Item.Properties());

        // BinBlock::new is passed as the factory, so BinBlock builds its own properties through
        // its no-argument constructor.
        BIN = JSBlocks.registerBlockWItem("bin",
                BinBlock::new, new Item.Properties());

        // Built from empty properties rather than copied ones. noOcclusion stops the block from
        // hiding its neighbours' faces, and the extra false argument is passed to
        // JSTransparentBlock.
        AMBER_BLOCK = JSBlocks.registerBlockWItem("amber_block",
                () -> new JSTransparentBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE)
                        .sound(SoundType.DRIPSTONE_BLOCK).noOcclusion(), false), new Item.Properties());

        // Has the same map colour, sound and noOcclusion as AMBER_BLOCK, but is a plain Block
        // instead of JSTransparentBlock.
        ROUGH_AMBER_BLOCK = JSBlocks.registerBlockWItem("rough_amber_block",
                () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE)
                        .sound(SoundType.DRIPSTONE_BLOCK).noOcclusion()), new Item.Properties());

        // Both doors copy the iron-door properties and differ in the BlockSetType passed in. This
        // door uses COPPER.
        LAB_DOOR = JSBlocks.registerBlockWItem("lab_door",
                () -> new JSDoor(BlockSetType.COPPER, BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_DOOR)), new Item.Properties());

        // strength(6f) with a single argument sets both destroy time and explosion resistance to
        // 6, replacing the copied iron-door values.
        HIGH_SECURITY_DOOR = JSBlocks.registerBlockWItem("high_security_door",
                () -> new JSDoor(BlockSetType.IRON, BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_DOOR).strength(6f)), new Item.Properties());

        // Every stone group below receives a fresh copy of the stone-brick properties and a fresh
        // Item.Properties, so no group shares a properties object with another.
        SHALE = new StoneRegistries("shale", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        POLISHED_SHALE = new StoneRegistries("polished_shale", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        MOSSY_POLISHED_SHALE = new StoneRegistries("mossy_polished_shale", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        SHALE_BRICKS = new StoneRegistries("shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        MOSSY_SHALE_BRICKS = new StoneRegistries("mossy_shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        INTRICATE_SHALE_BRICKS = new StoneRegistries("intricate_shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        MOSSY_INTRICATE_SHALE_BRICKS = new StoneRegistries("mossy_intricate_shale_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        // The rhyolite groups repeat the seven shale variants name for name, with "rhyolite" in
        // place of "shale".
        RHYOLITE = new StoneRegistries("rhyolite", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        POLISHED_RHYOLITE = new StoneRegistries("polished_rhyolite", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        MOSSY_POLISHED_RHYOLITE = new StoneRegistries("mossy_polished_rhyolite", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        RHYOLITE_BRICKS = new StoneRegistries("rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        MOSSY_RHYOLITE_BRICKS = new StoneRegistries("mossy_rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        INTRICATE_RHYOLITE_BRICKS = new StoneRegistries("intricate_rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        MOSSY_INTRICATE_RHYOLITE_BRICKS = new StoneRegistries("mossy_intricate_rhyolite_bricks", BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS), new Item.Properties());

        // An anonymous subclass is used only to override leaves(). The other three wood groups
        // repeat this pattern, and only DOG_WOOD differs in the leaves class it returns.
        BRACHYPHYLLUM = new WoodRegistries("brachyphyllum", MapColor.COLOR_BROWN, new Item.Properties()) {
            // Returns a new LeavesBlock on every call. Whether it is called once or more depends
            // on WoodRegistries.
            @Override
            public Block leaves() {
                // The spawn predicate returns true only for ocelots and parrots. The block never
                // suffocates and never blocks view, it is set alight by lava, it breaks when
                // pushed by a piston (DESTROY), and it never conducts redstone.
                return new LeavesBlock(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks()
                        .sound(SoundType.GRASS).noOcclusion().isValidSpawn((state, level, pos, entityType) -> entityType == EntityType.OCELOT || entityType == EntityType.PARROT)
                        .isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false)
                        .ignitedByLava().pushReaction(PushReaction.DESTROY).isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // Its leaves are identical to those of BRACHYPHYLLUM.
        CHEIROLEPIDIAN = new WoodRegistries("cheirolepidian", MapColor.COLOR_BROWN, new Item.Properties()) {
            @Override
            public Block leaves() {
                return new LeavesBlock(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks()
                        .sound(SoundType.GRASS).noOcclusion().isValidSpawn((state, level, pos, entityType) -> entityType == EntityType.OCELOT || entityType == EntityType.PARROT)
                        .isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false)
                        .ignitedByLava().pushReaction(PushReaction.DESTROY).isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // Its leaves are identical to those of BRACHYPHYLLUM.
        SAHNIOXYLON = new WoodRegistries("sahnioxylon", MapColor.COLOR_BROWN, new Item.Properties()) {
            @Override
            public Block leaves() {
                return new LeavesBlock(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks()
                        .sound(SoundType.GRASS).noOcclusion().isValidSpawn((state, level, pos, entityType) -> entityType == EntityType.OCELOT || entityType == EntityType.PARROT)
                        .isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false)
                        .ignitedByLava().pushReaction(PushReaction.DESTROY).isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // The registry id is "dogwood", while the field is named DOG_WOOD.
        DOG_WOOD = new WoodRegistries("dogwood", MapColor.COLOR_BROWN, new Item.Properties()) {
            @Override
            public Block leaves() {
                // Uses the same property chain as the other wood groups but builds a DogwoodLeaves
                // block instead of a plain LeavesBlock.
                return new DogwoodLeaves(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks()
                        .sound(SoundType.GRASS).noOcclusion().isValidSpawn((state, level, pos, entityType) -> entityType == EntityType.OCELOT || entityType == EntityType.PARROT)
                        .isSuffocating((state, level, pos) -> false).isViewBlocking((state, level, pos) -> false)
                        .ignitedByLava().pushReaction(PushReaction.DESTROY).isRedstoneConductor((state, level, pos) -> false));
            }
        };

        // Each sapling pairs a tree grower from JSV2TreeGrowers with a copy of the acacia-sapling
        // properties. Only the grower and the id differ between the four saplings.
        BRACHYPHYLLUM_SAPLING = JSBlocks.registerBlockWItem("brachyphyllum_sapling", () ->
                new JSSapling(JSV2TreeGrowers.BRACHYPHYLLUM, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        CHEIROLEPIDIAN_SAPLING = JSBlocks.registerBlockWItem("cheirolepidian_sapling", () ->
                new JSSapling(JSV2TreeGrowers.CHEIROLEPIDIAN, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        DOG_WOOD_SAPLING = JSBlocks.registerBlockWItem("dogwood_sapling", () ->
                new JSSapling(JSV2TreeGrowers.DOG_WOOD, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        SAHNIOXYLON_SAPLING = JSBlocks.registerBlockWItem("sahnioxylon_sapling", () ->
                new JSSapling(JSV2TreeGrowers.SAHNIOXYLON, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());

        // The lily-pad variants go through registerLilypad instead of registerBlockWItem.
        // noCollission is added on top of the copied lily-pad properties.
        BRASENITES_KANSENSE_BASIC = JSBlocks.registerLilypad("brasenites_kansense_basic",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_BLUE = JSBlocks.registerLilypad("brasenites_kansense_blue",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_LIGHTBLUE = JSBlocks.registerLilypad("brasenites_kansense_lightblue",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_MAGENTA = JSBlocks.registerLilypad("brasenites_kansense_magenta",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_ORANGE = JSBlocks.registerLilypad("brasenites_kansense_orange",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_PINK = JSBlocks.registerLilypad("brasenites_kansense_pink",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_RED = JSBlocks.registerLilypad("brasenites_kansense_red",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());
        BRASENITES_KANSENSE_YELLOW = JSBlocks.registerLilypad("brasenites_kansense_yellow",
                () -> new JSWaterLily(BlockBehaviour.Properties.ofFullCopy((Blocks.LILY_PAD)).noCollission()), new Item.Properties());

        // Montsechia uses JSAquaticPlantBlock, while the next two use JSSemiAquaticPlantBlock. All
        // three copy the seagrass properties.
        MONTSECHIA = JSBlocks.registerBlockWItem("montsechia",
                () -> new JSAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy((Blocks.SEAGRASS))), new Item.Properties());

        // Nathorstiana shares its class and properties with ORONTIUM_MACKII and differs only in
        // its id.
        NATHORSTIANA = JSBlocks.registerBlockWItem("nathorstiana",
                () -> new JSSemiAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy((Blocks.SEAGRASS))), new Item.Properties());

        ORONTIUM_MACKII = JSBlocks.registerBlockWItem("orontium_mackii",
                () -> new JSSemiAquaticPlantBlock(BlockBehaviour.Properties.ofFullCopy((Blocks.SEAGRASS))), new Item.Properties());

        // Every mushroom variant, and every taller plant below, starts from a full copy of the
        // red-mushroom properties.
        GONDWANAGARICITES = JSBlocks.registerBlockWItem("gondwanagaricites",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        MABELIA_BASIC = JSBlocks.registerBlockWItem("mabelia_basic",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_LIGHTBLUE = JSBlocks.registerBlockWItem("mabelia_lightblue",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_ORANGE = JSBlocks.registerBlockWItem("mabelia_orange",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_PINK = JSBlocks.registerBlockWItem("mabelia_pink",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_RED = JSBlocks.registerBlockWItem("mabelia_red",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_WHITE = JSBlocks.registerBlockWItem("mabelia_white",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());
        MABELIA_YELLOW = JSBlocks.registerBlockWItem("mabelia_yellow",
                () -> new JSMushroomBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        // The three double plants share one class and differ only in their ids.
        PLEUROMEIA = JSBlocks.registerBlockWItem("pleuromeia",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        WILLIAMSONIA = JSBlocks.registerBlockWItem("williamsonia",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        ZAMITES = JSBlocks.registerBlockWItem("zamites",
                () -> new JSDoublePlantBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        // The first constructor argument is 5 here and for DICROIDIUM, and 8 for SCALY_TREE_FERN.
        // Apart from their ids, that is the only difference between the three.
        DICKSONIA = JSBlocks.registerBlockWItem("dicksonia",
                () -> new JSTallPlantBlock(5, BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        DICROIDIUM = JSBlocks.registerBlockWItem("dicroidium",
                () -> new JSTallPlantBlock(5, BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        // Uses the same class as DICKSONIA, with 8 in place of 5.
        SCALY_TREE_FERN = JSBlocks.registerBlockWItem("scaly_tree_fern",
                () -> new JSTallPlantBlock(8, BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM)), new Item.Properties());

        // The two boolean arguments (false, true) are passed straight to JSBasicTriplePlant.
        ELEPHANT_GRASS = JSBlocks.registerBlockWItem("elephant_grass",
                () -> new JSBasicTriplePlant(BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM), false, true), new Item.Properties());

        // The two powered poles go through registerFenceBlock, copy the iron-block properties and
        // add dynamicShape. LEGACY_POLE goes through registerBlockWItem instead.
        LOW_POWERED_POLE = JSBlocks.registerFenceBlock("low_powered_pole",
                () -> new LowPoweredPole(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).dynamicShape()), new Item.Properties());

        MEDIUM_POWERED_POLE = JSBlocks.registerFenceBlock("medium_powered_pole",
                () -> new MediumPoweredPole(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).dynamicShape()), new Item.Properties());

        // Built from empty properties. It requires the correct tool to drop anything, has destroy
        // time 5 and explosion resistance 6, uses metal sounds, is forced solid and does not
        // occlude its neighbours.
        WIRE_BLOCK = JSBlocks.registerBlockWItem("wire_block",
                () -> new WireBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL).forceSolidOn().noOcclusion()), new Item.Properties());

        // Both checkpoint blocks are plain stone copies with distinct ids. Neither is passed to an
        // output runnable.
        BALLOON_TOUR_CHECKPOINT_LAND = JSBlocks.registerBlockWItem("balloon_tour_checkpoint_land",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)), new Item.Properties());

        BALLOON_TOUR_CHECKPOINT_FLAG = JSBlocks.registerBlockWItem("balloon_tour_checkpoint_flag",
                () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)), new Item.Properties());

        // The normal and trigger tour rails both copy the rail properties and differ only in their
        // block class.
        TOUR_RAIL = JSBlocks.registerBlockWItem("tour_rail",
                () -> new TourRailBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RAIL)), new Item.Properties());

        TOUR_RAIL_TRIGGER = JSBlocks.registerBlockWItem("tour_rail_trigger",
                () -> new TriggerTourRailBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.RAIL)), new Item.Properties());

        // Built from empty properties, with strength 0.7 for both destroy time and explosion
        // resistance and with metal sounds.
        COASTER_RAIL = JSBlocks.registerBlockWItem("coaster_rail",
                () -> new CoasterRail(BlockBehaviour.Properties.of().strength(0.7f).sound(SoundType.METAL)), new Item.Properties());

        // The registry id is the bare "pole", not "legacy_pole".
        LEGACY_POLE = JSBlocks.registerBlockWItem("pole",
                () -> new LegacyPole(BlockBehaviour.Properties.of()), new Item.Properties());

        // The generator and the substation both start from empty default properties, and each
        // machine class receives its properties unchanged.
        GEOTHERMAL_MACHINE = JSBlocks.registerBlockWItem("geothermal_machine",
                () -> new GeothermalGenerator(BlockBehaviour.Properties.of()), new Item.Properties());

        SUBSTATION = JSBlocks.registerBlockWItem("substation",
                () -> new Substation(BlockBehaviour.Properties.of()), new Item.Properties());

    }
}
