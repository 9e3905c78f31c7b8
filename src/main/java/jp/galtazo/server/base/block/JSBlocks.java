/*
 * Registers the mod's blocks and their block items in one TravelersRegistry for
 * BuiltInRegistries.BLOCK, and keeps each registered block in a public static Supplier. init fills
 * the bench, gate and fake water suppliers, then calls the v1, v2 and v4 block classes, and
 * finally adds fossil ore blocks per Era and stores them on the Era constants. The register
 * helpers differ only in the item paired with the block: a plain BlockItem, PoleBlockItem,
 * MultiGateBlockItem, PlaceOnWaterBlockItem, or no item at all.
 */
package jp.galtazo.server.base.block;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.block.obj.FossilBlock;
import jp.galtazo.server.base.block.obj.entity.JPGate;
import jp.galtazo.server.base.block.obj.entity.MultiGateBlock;
import jp.galtazo.server.base.block.obj.entity.VehicleGateBlock;
import jp.galtazo.server.base.block.obj.furniture.BenchBlock;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.item.JSItems;
import jp.galtazo.server.base.item.obj.MultiGateBlockItem;
import jp.galtazo.server.v1.block.JSV1Blocks;
import jp.galtazo.server.v2.block.JSV2Blocks;
import jp.galtazo.server.v2.item.obj.PoleBlockItem;
import jp.galtazo.server.v4.block.JSV4Blocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

import travelers.util.helper.TravelersRegistry;

public class JSBlocks {
    /**
     * Every helper below registers into this one registry.
     */
    public static final TravelersRegistry<Block> BLOCKS = new TravelersRegistry<>(BuiltInRegistries.BLOCK, "galtazo").storeValues();

    /**
     * These fields stay null until init assigns them, so calling get() on one before that throws a
     * NullPointerException.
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
     * The three gates are registered through registerMultiPartBlock, so their items are
     * MultiGateBlockItem; the fake water block has no item.
     */
    public static Supplier<Block> VEHICLE_GATE;
    public static Supplier<Block> VISITOR_CENTER_DOORS;
    public static Supplier<Block> JP_GATE;
    public static Supplier<Block> FAKE_WATER_BLOCK;


    /**
     * init() must run once at registry setup. Each helper registers under the "galtazo"
     * namespace, and the block name is also used as its item name.
     */
    public static void init() {
        //Initialize block registry
        BENCH_OAK_LOG = registerBlockWItem("bench_oak", ()-> new BenchBlock(), new Item.Properties());
        // Every bench is a default BenchBlock; only the registry name differs, and each one also
        // gets a plain BlockItem.
        BENCH_SPRUCE_LOG = registerBlockWItem("bench_spruce", ()-> new BenchBlock(), new Item.Properties());
        BENCH_BIRCH_LOG = registerBlockWItem("bench_birch", ()-> new BenchBlock(), new Item.Properties());
        BENCH_JUNGLE_LOG = registerBlockWItem("bench_jungle", ()-> new BenchBlock(), new Item.Properties());
        BENCH_ACACIA_LOG = registerBlockWItem("bench_acacia", ()-> new BenchBlock(), new Item.Properties());
        BENCH_DARK_OAK_LOG = registerBlockWItem("bench_dark_oak", ()-> new BenchBlock(), new Item.Properties());
        BENCH_MANGROVE_LOG = registerBlockWItem("bench_mangrove", ()-> new BenchBlock(), new Item.Properties());
        BENCH_CHERRY_LOG = registerBlockWItem("bench_cherry", ()-> new BenchBlock(), new Item.Properties());
        BENCH_CRIMSON_STEM = registerBlockWItem("bench_crimson", ()-> new BenchBlock(), new Item.Properties());
        BENCH_WARPED_STEM = registerBlockWItem("bench_warped", ()-> new BenchBlock(), new Item.Properties());
        // Copies water's block properties but turns off occlusion and view blocking, so the block
        // neither hides neighbouring faces nor obscures the view. It is registered with no item.
        FAKE_WATER_BLOCK = registerBlock("fake_water", ()->  new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noOcclusion().isViewBlocking((state, level, pos) -> false)));
        // strength(5f, 5f) sets both hardness and explosion resistance to 5.
        VEHICLE_GATE = registerMultiPartBlock("vehicle_gate", ()-> new VehicleGateBlock(BlockBehaviour.Properties.of().strength(5f, 5f)), new Item.Properties());
        VISITOR_CENTER_DOORS = registerMultiPartBlock("visitor_center_doors", ()-> new MultiGateBlock(BlockBehaviour.Properties.of().strength(5f, 5f), 3, 4, false, "visitor_center_doors"), new Item.Properties());
        JP_GATE = registerMultiPartBlock("jp_gate", ()-> new JPGate(BlockBehaviour.Properties.of().strength(5f, 5f)), new Item.Properties());


        JSV1Blocks.init();
        JSV2Blocks.init();
        JSV4Blocks.init();

        //Register fossil ore blocks for eras that have them
        for (Era value : Era.values()) {
            if(value.isHasFossilOre()) {
                // Example: an era whose getEraName() returns "abc" gets the block and item
                // "abc_fluvial_fossil_ore" with iron ore's properties, and setFossilOre saves the
                // returned supplier on that era.
                value.setFossilOre(registerBlockWItem(value.getEraName() + "_fluvial_fossil_ore", () -> new FossilBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE), value), new Item.Properties()));
            }
            if(value.isHasMarineOre()) {
                value.setMarineOre(registerBlockWItem(value.getEraName() + "_marine_fossil_ore", () -> new FossilBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE), value), new Item.Properties()));
            }
        }
    }

    public static Supplier<Block> registerBlock(String name, Supplier<Block> block) {
        // Registers the block only; no item is registered.
        return BLOCKS.register(name, block);
    }
    public static Supplier<Block> registerBlockWItem(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        // The block is looked up lazily inside the item supplier, so the item always wraps the
        // block registered under the same name.
        JSItems.registerItem(name, () -> new BlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }

    public static Supplier<Block> registerFenceBlock(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        // Same as registerBlockWItem, but the item is a PoleBlockItem.
        JSItems.registerItem(name, () -> new PoleBlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }

    public static Supplier<Block> registerMultiPartBlock(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        // Same pattern with a MultiGateBlockItem, which init uses for the vehicle gate, the
        // visitor center doors and the JP gate.
        JSItems.registerItem(name, () -> new MultiGateBlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }

    public static Supplier<Block> registerLilypad(String name, Supplier<Block> block, Item.Properties properties) {
        Supplier<Block> blockRegistryObject = BLOCKS.register(name, block);
        // Same pattern with Minecraft's PlaceOnWaterBlockItem, whose item places the block on a
        // water surface rather than against a block.
        JSItems.registerItem(name, () -> new PlaceOnWaterBlockItem(blockRegistryObject.get(), properties));
        return blockRegistryObject;
    }
}
