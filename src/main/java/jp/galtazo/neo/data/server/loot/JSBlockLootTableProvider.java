package jp.galtazo.neo.data.server.loot;

import com.google.common.base.Supplier;

import java.util.List;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.group.BasicBlockSetRegistries;
import jp.galtazo.server.block.obj.group.ColoredRegistries;
import jp.galtazo.server.block.obj.group.StoneRegistries;
import jp.galtazo.server.block.obj.group.WoodRegistries;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.FossilKind;
import jp.galtazo.server.generic.util.JSFossilOreDrops;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.packs.VanillaBlockLoot;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.BonusLevelTableCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import org.jetbrains.annotations.NotNull;

/**
 * Generates the block loot tables for every block in the "galtazo" namespace. Most blocks use
 * dropSelf; the rest get a table built here or by one of the set helpers below.
 */
public class JSBlockLootTableProvider extends VanillaBlockLoot {

    public JSBlockLootTableProvider(HolderLookup.Provider registries) {
        super(registries);
    }

    /**
     * A single pool, gated on HAS_SHEARS, that yields exactly three of the given block. With no
     * roll count set, the pool rolls once. A break that fails the condition drops nothing.
     */
    protected static LootTable.Builder createTriplePlantShearsDrop(Block sheared) {
        return LootTable.lootTable().withPool(LootPool.lootPool().when(HAS_SHEARS)
                .add(LootItem.lootTableItem(sheared).apply(SetItemCountFunction.setCount(ConstantValue.exactly(3f)))));
    }

    /**
     * Every block returned by getKnownBlocks is expected to get a table in this method. A new
     * block in the namespace needs a call here, directly or through one of the set helpers.
     */
    @Override
    protected void generate() {
        // Block -------
        dropSelf(JSBlocks.VEHICLE_GATE.get());
        dropSelf(JSBlocks.VISITOR_CENTER_DOORS.get());
        add(JSBlocks.FAKE_WATER_BLOCK.get(), noDrop());
        add(JSBlocks.CUSTOM_BUBBLE_BLOCK.get(), noDrop());

        // Machine
        dropSelf(JSBlocks.CULTIVATOR.get());
        dropSelf(JSBlocks.DNA_MODIFIER.get());
        dropSelf(JSBlocks.GENETIC_ANALYZER.get());
        dropSelf(JSBlocks.GENE_EXTRACTOR.get());
        dropSelf(JSBlocks.INCUBATOR.get());
        // Extra Block
        dropSelf(JSBlocks.BUG_ZAPPER.get());
        dropSelf(JSBlocks.CARNIVORE_FEEDER.get());
        dropSelf(JSBlocks.HERBIVORE_FEEDER.get());
        dropSelf(JSBlocks.AQUATIC_FEEDER.get());
        dropSelf(JSBlocks.SMALL_NEST.get());
        dropSelf(JSBlocks.MEDIUM_NEST.get());
        dropSelf(JSBlocks.LARGE_NEST.get());
        // Building Block
        add(JSBlocks.GLASS_DOOR.get(), createDoorTable(JSBlocks.GLASS_DOOR.get()));
        dropColoredDoor(JSBlocks.COLORED_GLASS_DOORS);
        // Elephant grass shares the three-count table. The double plants use
        // createDoublePlantDrop, which has no condition.
        add(JSBlocks.ELEPHANT_GRASS.get(), createTriplePlantShearsDrop(JSBlocks.ELEPHANT_GRASS.get()));
        dropSelf(JSBlocks.CORRUGATED_IRON.get());
        dropSlab(JSBlocks.CORRUGATED_IRON_SLAB.get());
        dropSelf(JSBlocks.CORRUGATED_IRON_STAIR.get());
        dropColoredSelf(JSBlocks.COLORED_CORRUGATED_IRONS);
        dropColoredSelfSlab(JSBlocks.COLORED_CORRUGATED_IRONS_SLAB);
        dropColoredSelf(JSBlocks.COLORED_CORRUGATED_IRONS_STAIR);
        dropSelf(JSBlocks.ROOF_TILES.get());
        dropSlab(JSBlocks.ROOF_TILES_SLAB.get());
        dropSelf(JSBlocks.ROOF_TILES_STAIR.get());
        dropColoredSelf(JSBlocks.COLORED_ROOF_TILES);
        dropColoredSelfSlab(JSBlocks.COLORED_ROOF_TILES_SLAB);
        dropColoredSelf(JSBlocks.COLORED_ROOF_TILES_STAIRS);
        dropSelf(JSBlocks.THATCH.get());
        dropSlab(JSBlocks.THATCH_SLAB.get());
        dropSelf(JSBlocks.THATCH_STAIRS.get());
        dropSelf(JSBlocks.IRON_PILLAR.get());
        dropSelf(JSBlocks.BIG_TILE.get());
        dropSlab(JSBlocks.BIG_TILE_SLAB.get());
        dropSelf(JSBlocks.BIG_TILE_STAIR.get());
        dropSelf(JSBlocks.MIXED_PATH.get());
        dropSlab(JSBlocks.MIXED_PATH_SLAB.get());
        dropSelf(JSBlocks.MIXED_PATH_STAIR.get());
        dropSelf(JSBlocks.CAMO_NET.get());
        // CLEAR_GLASS drops only with silk touch.
        dropWhenSilkTouch(JSBlocks.CLEAR_GLASS.get());
        dropSelf(JSBlocks.REINFORCED_GLASS.get());
        dropSelf(JSBlocks.HEAVY_DUTY_GRID.get());
        dropSlab(JSBlocks.HEAVY_DUTY_GRID_SLAB.get());
        dropSelf(JSBlocks.HEAVY_DUTY_GRID_STAIRS.get());
        dropSelf(JSBlocks.HEAVY_DUTY_BARS.get());
        dropSlab(JSBlocks.HEAVY_DUTY_BARS_SLAB.get());
        dropSelf(JSBlocks.HEAVY_DUTY_BARS_STAIRS.get());
        // Plant
        dropWoodSet(JSBlocks.ARAUCARIOXYLON, JSBlocks.ARAUCARIOXYLON_SAPLING);
        dropWoodSet(JSBlocks.GORDONPTERIS, JSBlocks.GORDONPTERIS_SAPLING);
        dropWoodSet(JSBlocks.LEPIDODENDRON, JSBlocks.LEPIDODENDRON_SAPLING);
        dropWoodSet(JSBlocks.SPINIFRUCTUS, JSBlocks.SPINIFRUCTUS_SAPLING);
        dropSelf(JSBlocks.ALETHOPTERIS.get());
        dropSelf(JSBlocks.ARCHAEOMARASMIUS.get());
        dropSelf(JSBlocks.CYCADEOIDEA.get());
        dropSelf(JSBlocks.LADINA_SIMPLEX.get());
        dropSelf(JSBlocks.SELAGINELLITES.get());
        dropSelf(JSBlocks.ZINGIBEROPSIS_BASIC.get());
        dropSelf(JSBlocks.ZINGIBEROPSIS_ORANGE.get());
        dropSelf(JSBlocks.ZINGIBEROPSIS_PINK.get());
        dropSelf(JSBlocks.ZINGIBEROPSIS_RED.get());
        dropSelf(JSBlocks.ZINGIBEROPSIS_WHITE.get());
        dropSelf(JSBlocks.ZINGIBEROPSIS_YELLOW.get());
        dropSelf(JSBlocks.ROYAL_FERN.get());
        // Fossil
        dropSelf(JSBlocks.CAPRINA.get());
        dropSelf(JSBlocks.CREMNOCERAMUS.get());
        dropSelf(JSBlocks.HIPPURITELLA.get());
        dropSelf(JSBlocks.INOCERAMUS.get());
        dropSelf(JSBlocks.COBANNIA_CORRUGATA.get());
        dropSelf(JSBlocks.NEOCALAMITES.get());
        dropSelf(JSBlocks.OMPHALOPHLOIOS.get());
        dropSelf(JSBlocks.RHAMNUS_SALICIFOLIUS.get());
        dropSelf(JSBlocks.TEMPSKYA.get());
        // Double Flower
        add(JSBlocks.NEUROPTERIS.get(), createDoublePlantDrop(JSBlocks.NEUROPTERIS.get()));
        add(JSBlocks.VERIFORMANS.get(), createDoublePlantDrop(JSBlocks.VERIFORMANS.get()));
        add(JSBlocks.SWISS_CHEESE_PLANT.get(), createDoublePlantDrop(JSBlocks.SWISS_CHEESE_PLANT.get()));
        add(JSBlocks.WEST_INDIAN_LILAC.get(), createDoublePlantDrop(JSBlocks.WEST_INDIAN_LILAC.get()));
        add(JSBlocks.HELICONIA.get(), createDoublePlantDrop(JSBlocks.HELICONIA.get()));
        add(JSBlocks.CLADOPHLEBIS.get(), createDoublePlantDrop(JSBlocks.CLADOPHLEBIS.get()));
        // These doors use the same createDoorTable table as GLASS_DOOR and the coloured glass doors.
        add(JSBlocks.SECURE_GRID_DOOR.get(), createDoorTable(JSBlocks.SECURE_GRID_DOOR.get()));
        add(JSBlocks.GRID_DOOR.get(), createDoorTable(JSBlocks.GRID_DOOR.get()));
        add(JSBlocks.LAB_DOOR.get(), createDoorTable(JSBlocks.LAB_DOOR.get()));
        add(JSBlocks.HIGH_SECURITY_DOOR.get(), createDoorTable(JSBlocks.HIGH_SECURITY_DOOR.get()));
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_BRICKS);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_BRICKS_CRACKED);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_BRICKS_MOSSY);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_CRACKED);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_MOSSY);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_PANEL);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_PANEL_MOSSY);
        dropSelf(JSBlocks.FACILITY_CONCRETE_PILLAR.get());
        dropSelf(JSBlocks.FACILITY_CONCRETE_PILLAR_CRACKED.get());
        dropSelf(JSBlocks.FACILITY_CONCRETE_PILLAR_MOSSY.get());

        for (Supplier<Block> bench : List.of(JSBlocks.BENCH_OAK_LOG, JSBlocks.BENCH_SPRUCE_LOG, JSBlocks.BENCH_BIRCH_LOG, JSBlocks.BENCH_JUNGLE_LOG,
                JSBlocks.BENCH_ACACIA_LOG, JSBlocks.BENCH_DARK_OAK_LOG, JSBlocks.BENCH_MANGROVE_LOG, JSBlocks.BENCH_CHERRY_LOG, JSBlocks.BENCH_CRIMSON_STEM,
                JSBlocks.BENCH_WARPED_STEM, JSBlocks.BENCH_ARAUCARIOXYLON, JSBlocks.BENCH_GORDONOPTERIS, JSBlocks.BENCH_LEPIDODENDRON, JSBlocks.BENCH_SPINIFRUCTUS))
            dropSelf(bench.get());
        // Fossil stuff
        initFossil();

        // Misc
        dropSelf(JSBlocks.MUD.get());
        dropSelf(JSBlocks.VOLCANIC_MAGMA.get());
        dropSelf(JSBlocks.FUMAROLE.get());
        dropSelf(JSBlocks.VOLCANIC_ROCK.get());
        dropSelf(JSBlocks.GEYSER_BLOCK.get());

        // Two pools with opposite gates. The first is gated on hasSilkTouch().invert() and rolls
        // twice on Items.STICK. The second is gated on hasSilkTouch() and rolls once on DEAD_WOOD
        // itself. The BLOCK parameter set is declared so both conditions are checked against it.
        add(JSBlocks.DEAD_WOOD.get(), LootTable.lootTable().setParamSet(LootContextParamSets.BLOCK).withPool(LootPool.lootPool().when(hasSilkTouch().invert()).setRolls(ConstantValue.exactly(2f)).add(LootItem.lootTableItem(Items.STICK))).withPool(LootPool.lootPool().when(hasSilkTouch()).setRolls(ConstantValue.exactly(1f)).add(LootItem.lootTableItem(JSBlocks.DEAD_WOOD.get()))));
        // Same shape as DEAD_WOOD, but the first pool rolls three times on Items.CHARCOAL.
        add(JSBlocks.BURNT_LOG.get(), LootTable.lootTable().setParamSet(LootContextParamSets.BLOCK).withPool(LootPool.lootPool().when(hasSilkTouch().invert()).setRolls(ConstantValue.exactly(3f)).add(LootItem.lootTableItem(Items.CHARCOAL))).withPool(LootPool.lootPool().when(hasSilkTouch()).setRolls(ConstantValue.exactly(1f)).add(LootItem.lootTableItem(JSBlocks.BURNT_LOG.get()))));
        // Rolls twice on Items.CHARCOAL, one fewer than BURNT_LOG. The self pool yields BURNT_LOG,
        // not BURNING_LOG.
        add(JSBlocks.BURNING_LOG.get(), LootTable.lootTable().setParamSet(LootContextParamSets.BLOCK).withPool(LootPool.lootPool().when(hasSilkTouch().invert()).setRolls(ConstantValue.exactly(2f)).add(LootItem.lootTableItem(Items.CHARCOAL))).withPool(LootPool.lootPool().when(hasSilkTouch()).setRolls(ConstantValue.exactly(1f)).add(LootItem.lootTableItem(JSBlocks.BURNT_LOG.get()))));
        dropSelf(JSBlocks.ASH.get());
        // One roll of Items.DIRT on the hasSilkTouch().invert() side, and the block itself on the
        // hasSilkTouch() side.
        add(JSBlocks.SCORCHED_EARTH.get(), LootTable.lootTable().setParamSet(LootContextParamSets.BLOCK).withPool(LootPool.lootPool().when(hasSilkTouch().invert()).setRolls(ConstantValue.exactly(1f)).add(LootItem.lootTableItem(Items.DIRT))).withPool(LootPool.lootPool().when(hasSilkTouch()).setRolls(ConstantValue.exactly(1f)).add(LootItem.lootTableItem(JSBlocks.SCORCHED_EARTH.get()))));

        // Waste bin
        dropSelf(JSBlocks.BIN.get());
        // Stone
        dropStoneSet(JSBlocks.SHALE);
        dropStoneSet(JSBlocks.POLISHED_SHALE);
        dropStoneSet(JSBlocks.MOSSY_POLISHED_SHALE);
        dropStoneSet(JSBlocks.SHALE_BRICKS);
        dropStoneSet(JSBlocks.MOSSY_SHALE_BRICKS);
        dropStoneSet(JSBlocks.INTRICATE_SHALE_BRICKS);
        dropStoneSet(JSBlocks.MOSSY_INTRICATE_SHALE_BRICKS);

        dropStoneSet(JSBlocks.RHYOLITE);
        dropStoneSet(JSBlocks.POLISHED_RHYOLITE);
        dropStoneSet(JSBlocks.MOSSY_POLISHED_RHYOLITE);
        dropStoneSet(JSBlocks.RHYOLITE_BRICKS);
        dropStoneSet(JSBlocks.MOSSY_RHYOLITE_BRICKS);
        dropStoneSet(JSBlocks.INTRICATE_RHYOLITE_BRICKS);
        dropStoneSet(JSBlocks.MOSSY_INTRICATE_RHYOLITE_BRICKS);

        // Tour
        dropSelf(JSBlocks.BALLOON_TOUR_CHECKPOINT_LAND.get());
        dropSelf(JSBlocks.BALLOON_TOUR_CHECKPOINT_FLAG.get());
        dropSelf(JSBlocks.TOUR_RAIL.get());
        dropSelf(JSBlocks.TOUR_RAIL_TRIGGER.get());
        dropSelf(JSBlocks.COASTER_RAIL.get());
        // Fossil
        dropSelf(JSBlocks.BRASENITES_KANSENSE_BASIC.get());
        dropSelf(JSBlocks.BRASENITES_KANSENSE_BLUE.get());
        dropSelf(JSBlocks.BRASENITES_KANSENSE_LIGHTBLUE.get());
        dropSelf(JSBlocks.BRASENITES_KANSENSE_MAGENTA.get());
        dropSelf(JSBlocks.BRASENITES_KANSENSE_ORANGE.get());
        dropSelf(JSBlocks.BRASENITES_KANSENSE_PINK.get());
        dropSelf(JSBlocks.BRASENITES_KANSENSE_RED.get());
        dropSelf(JSBlocks.BRASENITES_KANSENSE_YELLOW.get());
        dropSelf(JSBlocks.MONTSECHIA.get());
        dropSelf(JSBlocks.NATHORSTIANA.get());
        dropSelf(JSBlocks.ORONTIUM_MACKII.get());
        dropSelf(JSBlocks.GONDWANAGARICITES.get());
        dropSelf(JSBlocks.MABELIA_BASIC.get());
        dropSelf(JSBlocks.MABELIA_LIGHTBLUE.get());
        dropSelf(JSBlocks.MABELIA_ORANGE.get());
        dropSelf(JSBlocks.MABELIA_PINK.get());
        dropSelf(JSBlocks.MABELIA_RED.get());
        dropSelf(JSBlocks.MABELIA_WHITE.get());
        dropSelf(JSBlocks.MABELIA_YELLOW.get());
        // Double Flower
        add(JSBlocks.PLEUROMEIA.get(), createDoublePlantDrop(JSBlocks.PLEUROMEIA.get()));
        add(JSBlocks.WILLIAMSONIA.get(), createDoublePlantDrop(JSBlocks.WILLIAMSONIA.get()));
        add(JSBlocks.ZAMITES.get(), createDoublePlantDrop(JSBlocks.ZAMITES.get()));
        // Mesozoic Extra
        dropSelf(JSBlocks.DICKSONIA.get());
        dropSelf(JSBlocks.DICROIDIUM.get());
        dropSelf(JSBlocks.SCALY_TREE_FERN.get());
        // Technical Block
        dropSelf(JSBlocks.LOW_POWERED_POLE.get());
        dropSelf(JSBlocks.MEDIUM_POWERED_POLE.get());
        dropSelf(JSBlocks.SUBSTATION.get());
        dropSelf(JSBlocks.GEOTHERMAL_MACHINE.get());
        dropSelf(JSBlocks.LEGACY_POLE.get());
        dropSelf(JSBlocks.WIRE_BLOCK.get());

        // Plant
        dropWoodSet(JSBlocks.BRACHYPHYLLUM, JSBlocks.BRACHYPHYLLUM_SAPLING);
        dropWoodSet(JSBlocks.CHEIROLEPIDIAN, JSBlocks.CHEIROLEPIDIAN_SAPLING);
        dropWoodSet(JSBlocks.DOG_WOOD, JSBlocks.DOG_WOOD_SAPLING);
        dropWoodSet(JSBlocks.SAHNIOXYLON, JSBlocks.SAHNIOXYLON_SAPLING);
        // Fossil
        dropSelf(JSBlocks.AMBER_BLOCK.get());
        dropSelf(JSBlocks.ROUGH_AMBER_BLOCK.get());
        dropSelf(JSBlocks.JP_GATE.get());
        dropSelf(JSBlocks.BASSONIA_LARGE.get());
        dropSelf(JSBlocks.BASSONIA.get());
        dropSelf(JSBlocks.SIMPLE_CAMERA.get());
        dropSelf(JSBlocks.YUKONENSIS_BLOCK.get());
        dropSelf(JSBlocks.YUKONENSIS_DEAD_BLOCK.get());

        // Plant
        dropWoodSet(JSBlocks.REDWOOD, JSBlocks.REDWOOD_SAPLING);
    }

    /**
     * Shared slab routine for single, stone, simple-set and coloured slabs.
     */
    private void dropSlab(Block slab) {
        add(slab, createSlabItemTable(slab));
    }

    /**
     * Expects every field except LEAVES to be set. Each of the others is dereferenced with get()
     * unchecked, so a null there throws while generating. The sapling is the set's own, registered
     * beside it in JSBlocks.
     */
    private void dropWoodSet(WoodRegistries woodRegistries, Supplier<Block> sapling) {
        Block SAPLING = sapling.get();
        dropSelf(woodRegistries.LOG.get());
        dropSelf(woodRegistries.WOOD.get());
        dropSelf(woodRegistries.STRIPPED_LOG.get());
        dropSelf(woodRegistries.STRIPPED_WOOD.get());
        dropSelf(woodRegistries.STAIRS.get());
        dropSelf(woodRegistries.PRESSURE_PLATE.get());
        dropSelf(woodRegistries.BUTTON.get());
        dropSelf(woodRegistries.BLOCK.get());
        add(woodRegistries.SLAB.get(), (slab) -> createSlabItemTable(slab));
        add(woodRegistries.DOOR.get(), (door) -> createDoorTable(door));
        dropSelf(woodRegistries.FENCE.get());
        dropSelf(woodRegistries.FENCE_GATE.get());
        dropSelf(woodRegistries.TRAPDOOR.get());
        dropSelf(woodRegistries.SIGN.get());
        dropSelf(woodRegistries.WALL_SIGN.get());
        dropSelf(woodRegistries.HANGING_SIGN.get());
        dropSelf(woodRegistries.HANGING_SIGN_WALL.get());
        dropSelf(SAPLING);
        // When LEAVES is null, the set has no leaves to give a table.
        if (woodRegistries.LEAVES == null)
            return;
        add(woodRegistries.LEAVES.get(), (leaves) ->
                createLeavesDrops(leaves, SAPLING, NORMAL_LEAVES_SAPLING_CHANCES));
    }


    /**
     * Overrides the leaves table used by every wood set. The sapling entry is gated by
     * BonusLevelTableCondition on fortune with the caller's chances, and callers here pass
     * NORMAL_LEAVES_SAPLING_CHANCES.
     */
    @Override
    protected LootTable.@NotNull Builder createLeavesDrops(@NotNull Block oakLeaves, @NotNull Block saplingBlock, float... chances) {
        // The extra pool rolls once when neither shears nor silk touch is used, yielding 1 to 2
        // sticks. The chance table is indexed by fortune level, and levels past the end use the
        // last value. Level 0 gives 0.02 (1 in 50), level 1 gives 1 in 45, level 2 gives 1 in 40,
        // level 3 gives 1 in 30, and level 4 or higher gives 0.1.
        Holder<Enchantment> fortune = fortune();
        return createSilkTouchOrShearsDispatchTable(oakLeaves, ((LootPoolSingletonContainer.Builder<?>) applyExplosionCondition(oakLeaves, LootItem.lootTableItem(saplingBlock))).when(BonusLevelTableCondition.bonusLevelFlatChance(fortune, chances)))
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).when(HAS_SHEARS.or(hasSilkTouch()).invert()).add(((LootPoolSingletonContainer.Builder<?>) applyExplosionDecay(oakLeaves, LootItem.lootTableItem(Items.STICK).apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 2.0F))))).when(BonusLevelTableCondition.bonusLevelFlatChance(fortune, new float[]{0.02F, 0.022222223F, 0.025F, 0.033333335F, 0.1F}))));
    }

    private Holder<Enchantment> fortune() {
        return registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE);
    }

    /**
     * All six fields must be set. Only the slab gets its own table, through dropSlab.
     */
    private void dropStoneSet(StoneRegistries stoneRegistries) {
        dropSelf(stoneRegistries.BLOCK.get());
        dropSelf(stoneRegistries.WALL.get());
        dropSelf(stoneRegistries.STAIRS.get());
        dropSlab(stoneRegistries.SLAB.get());
        dropSelf(stoneRegistries.PRESSURE_PLATE.get());
        dropSelf(stoneRegistries.BUTTON.get());
    }

    /**
     * A simple set has a block, slab, stairs and wall, but no pressure plate or button, so only
     * these four are covered. Each getter must return a set registry.
     */
    private void dropSimpleSelf(BasicBlockSetRegistries blockSetRegistries) {
        dropSelf(blockSetRegistries.getBLOCK().get());
        dropSlab(blockSetRegistries.getSLAB().get());
        dropSelf(blockSetRegistries.getSTAIRS().get());
        dropSelf(blockSetRegistries.getWALL().get());
    }

    /**
     * No pool condition and a fixed count of 1, so the plant drops one of itself on any break.
     * This differs from createTriplePlantShearsDrop, which is gated.
     */
    protected LootTable.Builder createDoublePlantDrop(Block sheared) {
        return LootTable.lootTable().withPool(LootPool.lootPool().add(LootItem.lootTableItem(sheared).apply(SetItemCountFunction.setCount(ConstantValue.exactly(1f)))));
    }

    /**
     * Walks every era and the kinds it has ores for: one fluvial ore when its fossil-ore flag is
     * on, one marine ore when its marine-ore flag is on. An era with neither adds nothing.
     */
    private void initFossil() {
        for (Era era : Era.values()) {
            if (era.isHasFossilOre()) {
                Block ore = era.getFossilOre().get();
                add(ore, fossilOreTable(ore, era, FossilKind.FLUVIAL));
            }
            if (era.isHasMarineOre()) {
                Block ore = era.getMarineOre().get();
                add(ore, fossilOreTable(ore, era, FossilKind.MARINE));
            }
        }
    }

    /**
     * Two pools with opposite gates. With silk touch, the ore drops itself. Otherwise one
     * weighted entry is picked from the era and kind's drop list per roll.
     */
    private LootTable.Builder fossilOreTable(Block ore, Era era, FossilKind kind) {
        LootPool.Builder pool = LootPool.lootPool()
                .when(hasSilkTouch().invert())
                .setRolls(ConstantValue.exactly(1f));
        for (JSFossilOreDrops.OreDrop drop : JSFossilOreDrops.dropsFor(era, kind)) {
            // Weights are relative within the pool. For example, drops weighted 3 and 1 come out
            // 75% and 25% of the time.
            LootPoolSingletonContainer.Builder<?> entry = LootItem.lootTableItem(drop.item()).setWeight(drop.weight());
            if (drop.fossil()) {
                // The count is set to 1 to 3 before the bonus is applied. Reversing the order
                // would let the fixed count overwrite the bonus. Entries that are not fossils keep
                // a count of 1 and get no bonus.
                entry.apply(SetItemCountFunction.setCount(UniformGenerator.between(1f, 3f))).apply(ApplyBonusCount.addUniformBonusCount(fortune()));
            }
            pool.add(entry);
        }
        // The self pool is added first and the weighted pool second. Both declare the BLOCK
        // parameter set that their conditions are checked against.
        return LootTable.lootTable()
                .setParamSet(LootContextParamSets.BLOCK)
                .withPool(LootPool.lootPool().when(hasSilkTouch()).setRolls(ConstantValue.exactly(1f))
                        .add(LootItem.lootTableItem(ore)))
                .withPool(pool);
    }

    /**
     * Covers all sixteen colours. Each colour field must be set, since get() is called on every
     * one.
     */
    private void dropColoredSelf(ColoredRegistries c) {
        dropSelf(c.BLACK.get());
        dropSelf(c.BLUE.get());
        dropSelf(c.BROWN.get());
        dropSelf(c.CYAN.get());
        dropSelf(c.GREEN.get());
        dropSelf(c.GREY.get());
        dropSelf(c.LIGHTBLUE.get());
        dropSelf(c.LIGHTGREY.get());
        dropSelf(c.LIME.get());
        dropSelf(c.MAGENTA.get());
        dropSelf(c.ORANGE.get());
        dropSelf(c.PINK.get());
        dropSelf(c.PURPLE.get());
        dropSelf(c.RED.get());
        dropSelf(c.WHITE.get());
        dropSelf(c.YELLOW.get());
    }

    /**
     * Same sixteen colours, each routed through dropSlab.
     */
    private void dropColoredSelfSlab(ColoredRegistries c) {
        dropSlab(c.BLACK.get());
        dropSlab(c.BLUE.get());
        dropSlab(c.BROWN.get());
        dropSlab(c.CYAN.get());
        dropSlab(c.GREEN.get());
        dropSlab(c.GREY.get());
        dropSlab(c.LIGHTBLUE.get());
        dropSlab(c.LIGHTGREY.get());
        dropSlab(c.LIME.get());
        dropSlab(c.MAGENTA.get());
        dropSlab(c.ORANGE.get());
        dropSlab(c.PINK.get());
        dropSlab(c.PURPLE.get());
        dropSlab(c.RED.get());
        dropSlab(c.WHITE.get());
        dropSlab(c.YELLOW.get());
    }

    /**
     * Same sixteen colours, each given the createDoorTable door table.
     */
    private void dropColoredDoor(ColoredRegistries c) {
        add(c.BLACK.get(), createDoorTable(c.BLACK.get()));
        add(c.BLUE.get(), createDoorTable(c.BLUE.get()));
        add(c.BROWN.get(), createDoorTable(c.BROWN.get()));
        add(c.CYAN.get(), createDoorTable(c.CYAN.get()));
        add(c.GREEN.get(), createDoorTable(c.GREEN.get()));
        add(c.GREY.get(), createDoorTable(c.GREY.get()));
        add(c.LIGHTBLUE.get(), createDoorTable(c.LIGHTBLUE.get()));
        add(c.LIGHTGREY.get(), createDoorTable(c.LIGHTGREY.get()));
        add(c.LIME.get(), createDoorTable(c.LIME.get()));
        add(c.MAGENTA.get(), createDoorTable(c.MAGENTA.get()));
        add(c.ORANGE.get(), createDoorTable(c.ORANGE.get()));
        add(c.PINK.get(), createDoorTable(c.PINK.get()));
        add(c.PURPLE.get(), createDoorTable(c.PURPLE.get()));
        add(c.RED.get(), createDoorTable(c.RED.get()));
        add(c.WHITE.get(), createDoorTable(c.WHITE.get()));
        add(c.YELLOW.get(), createDoorTable(c.YELLOW.get()));
    }

    @Override
    protected @NotNull Iterable<Block> getKnownBlocks() {
        // Keeps only registry entries whose key namespace equals "galtazo", so blocks from
        // other namespaces are not required to have a table here.
        return BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("galtazo")).map(BuiltInRegistries.BLOCK::get).toList();
    }
}
