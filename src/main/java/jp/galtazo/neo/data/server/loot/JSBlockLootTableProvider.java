package jp.galtazo.datagen.server.loot;

import java.util.Map;
import java.util.stream.Collectors;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.group.BasicBlockSetRegistries;
import jp.galtazo.server.block.obj.group.ColoredRegistries;
import jp.galtazo.server.block.obj.group.StoneRegistries;
import jp.galtazo.server.block.obj.group.WoodRegistries;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.FossilHost;
import jp.galtazo.server.generic.obj.FossilKind;
import jp.galtazo.server.generic.util.JSFossilOreDrops;
import jp.galtazo.server.item.JSItems;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.loot.packs.VanillaBlockLoot;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.BonusLevelTableCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import org.jetbrains.annotations.NotNull;

/**
 * Generates the block loot tables for every block in the "galtazo" namespace. Most blocks use
 * m_245724_; the rest get a table built here or by one of the set helpers below.
 */
public class JSBlockLootTableProvider extends VanillaBlockLoot {

    /**
     * A single pool, gated on f_243905_, that yields exactly three of the given block. With no
     * roll count set, the pool rolls once. A break that fails the condition drops nothing.
     */
    protected static LootTable.Builder createTriplePlantShearsDrop(Block sheared) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_79080_(f_243905_)
                .m_79076_(LootItem.m_79579_(sheared).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(3f)))));
    }

    /**
     * Every block returned by getKnownBlocks is expected to get a table in this method. A new
     * block in the namespace needs a call here, directly or through one of the set helpers.
     */
    @Override
    protected void m_245660_() {
        // Block -------
        m_245724_(JSBlocks.VEHICLE_GATE.get());
        m_245724_(JSBlocks.VISITOR_CENTER_DOORS.get());
        // The same m_246386_() table is also used for SILPHIUM_CROP_UPPER further down.
        m_247577_(JSBlocks.FAKE_WATER_BLOCK.get(), m_246386_());
        m_247577_(JSBlocks.CUSTOM_BUBBLE_BLOCK.get(), m_246386_());

        // Plushies are optional per animal. An animal whose getPlushie() returns null contributes
        // no block and no table.
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            if (animal.getItems().getPlushie() != null)
                m_245724_(animal.getItems().getPlushie().get());
        }
        // Machine
        m_245724_(JSBlocks.CULTIVATOR.get());
        m_245724_(JSBlocks.DNA_MODIFIER.get());
        m_245724_(JSBlocks.GENETIC_ANALYZER.get());
        m_245724_(JSBlocks.GENE_EXTRACTOR.get());
        m_245724_(JSBlocks.INCUBATOR.get());
        // Extra Block
        m_245724_(JSBlocks.BUG_ZAPPER.get());
        m_245724_(JSBlocks.CARNIVORE_FEEDER.get());
        m_245724_(JSBlocks.HERBIVORE_FEEDER.get());
        m_245724_(JSBlocks.AQUATIC_FEEDER.get());
        // Building Block
        m_247577_(JSBlocks.GLASS_DOOR.get(), m_247398_(JSBlocks.GLASS_DOOR.get()));
        dropColoredDoor(JSBlocks.COLORED_GLASS_DOORS);
        // Elephant grass, both common reeds and MACROTAENIOPTERIS share the three-count table. The
        // double plants use createDoublePlantDrop, which has no condition.
        m_247577_(JSBlocks.ELEPHANT_GRASS.get(), createTriplePlantShearsDrop(JSBlocks.ELEPHANT_GRASS.get()));
        m_245724_(JSBlocks.CORRUGATED_IRON.get());
        dropSlab(JSBlocks.CORRUGATED_IRON_SLAB.get());
        m_245724_(JSBlocks.CORRUGATED_IRON_STAIR.get());
        dropColoredSelf(JSBlocks.COLORED_CORRUGATED_IRONS);
        dropColoredSelfSlab(JSBlocks.COLORED_CORRUGATED_IRONS_SLAB);
        dropColoredSelf(JSBlocks.COLORED_CORRUGATED_IRONS_STAIR);
        m_245724_(JSBlocks.ROOF_TILES.get());
        dropSlab(JSBlocks.ROOF_TILES_SLAB.get());
        m_245724_(JSBlocks.ROOF_TILES_STAIR.get());
        dropColoredSelf(JSBlocks.COLORED_ROOF_TILES);
        dropColoredSelfSlab(JSBlocks.COLORED_ROOF_TILES_SLAB);
        dropColoredSelf(JSBlocks.COLORED_ROOF_TILES_STAIRS);
        m_245724_(JSBlocks.THATCH.get());
        dropSlab(JSBlocks.THATCH_SLAB.get());
        m_245724_(JSBlocks.THATCH_STAIRS.get());
        m_245724_(JSBlocks.IRON_PILLAR.get());
        m_245724_(JSBlocks.BIG_TILE.get());
        dropSlab(JSBlocks.BIG_TILE_SLAB.get());
        m_245724_(JSBlocks.BIG_TILE_STAIR.get());
        m_245724_(JSBlocks.MIXED_PATH.get());
        dropSlab(JSBlocks.MIXED_PATH_SLAB.get());
        m_245724_(JSBlocks.MIXED_PATH_STAIR.get());
        m_245724_(JSBlocks.CAMO_NET.get());
        // CLEAR_GLASS uses m_245644_, the same call dropWoodSet falls back to for leaves that have
        // no sapling.
        m_245644_(JSBlocks.CLEAR_GLASS.get());
        m_245724_(JSBlocks.REINFORCED_GLASS.get());
        m_245724_(JSBlocks.HEAVY_DUTY_GRID.get());
        dropSlab(JSBlocks.HEAVY_DUTY_GRID_SLAB.get());
        m_245724_(JSBlocks.HEAVY_DUTY_GRID_STAIRS.get());
        m_245724_(JSBlocks.HEAVY_DUTY_BARS.get());
        dropSlab(JSBlocks.HEAVY_DUTY_BARS_SLAB.get());
        m_245724_(JSBlocks.HEAVY_DUTY_BARS_STAIRS.get());
        // Plant
        dropWoodSet(JSBlocks.ARAUCARIOXYLON);
        dropWoodSet(JSBlocks.GORDONPTERIS);
        dropWoodSet(JSBlocks.LEPIDODENDRON);
        dropWoodSet(JSBlocks.SPINIFRUCTUS);
        m_245724_(JSBlocks.ALETHOPTERIS.get());
        m_245724_(JSBlocks.ARCHAEOMARASMIUS.get());
        m_245724_(JSBlocks.CYCADEOIDEA.get());
        m_245724_(JSBlocks.LADINA_SIMPLEX.get());
        m_245724_(JSBlocks.SELAGINELLITES.get());
        m_245724_(JSBlocks.ZINGIBEROPSIS_BASIC.get());
        m_245724_(JSBlocks.ZINGIBEROPSIS_ORANGE.get());
        m_245724_(JSBlocks.ZINGIBEROPSIS_PINK.get());
        m_245724_(JSBlocks.ZINGIBEROPSIS_RED.get());
        m_245724_(JSBlocks.ZINGIBEROPSIS_WHITE.get());
        m_245724_(JSBlocks.ZINGIBEROPSIS_YELLOW.get());
        m_245724_(JSBlocks.ROYAL_FERN.get());
        // Fossil
        m_245724_(JSBlocks.CAPRINA.get());
        m_245724_(JSBlocks.CREMNOCERAMUS.get());
        m_245724_(JSBlocks.HIPPURITELLA.get());
        m_245724_(JSBlocks.HIPPURITELLA_BLOCK.get());
        m_245724_(JSBlocks.HIPPURITELLA_DEAD_BLOCK.get());
        m_245724_(JSBlocks.INOCERAMUS.get());
        m_245724_(JSBlocks.COBANNIA_CORRUGATA.get());
        m_245724_(JSBlocks.NEOCALAMITES.get());
        m_245724_(JSBlocks.OMPHALOPHLOIOS.get());
        m_245724_(JSBlocks.RHAMNUS_SALICIFOLIUS.get());
        m_245724_(JSBlocks.TEMPSKYA.get());
        // Double Flower
        m_247577_(JSBlocks.NEUROPTERIS.get(), createDoublePlantDrop(JSBlocks.NEUROPTERIS.get()));
        m_247577_(JSBlocks.VERIFORMANS.get(), createDoublePlantDrop(JSBlocks.VERIFORMANS.get()));
        m_247577_(JSBlocks.SWISS_CHEESE_PLANT.get(), createDoublePlantDrop(JSBlocks.SWISS_CHEESE_PLANT.get()));
        m_247577_(JSBlocks.WEST_INDIAN_LILAC.get(), createDoublePlantDrop(JSBlocks.WEST_INDIAN_LILAC.get()));
        m_247577_(JSBlocks.HELICONIA.get(), createDoublePlantDrop(JSBlocks.HELICONIA.get()));
        m_247577_(JSBlocks.CLADOPHLEBIS.get(), createDoublePlantDrop(JSBlocks.CLADOPHLEBIS.get()));
        // These doors use the same m_247398_ table as GLASS_DOOR and the coloured glass doors.
        m_247577_(JSBlocks.SECURE_GRID_DOOR.get(), m_247398_(JSBlocks.SECURE_GRID_DOOR.get()));
        m_247577_(JSBlocks.GRID_DOOR.get(), m_247398_(JSBlocks.GRID_DOOR.get()));
        m_247577_(JSBlocks.LAB_DOOR.get(), m_247398_(JSBlocks.LAB_DOOR.get()));
        m_247577_(JSBlocks.HIGH_SECURITY_DOOR.get(), m_247398_(JSBlocks.HIGH_SECURITY_DOOR.get()));
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_BRICKS);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_BRICKS_CRACKED);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_BRICKS_MOSSY);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_CRACKED);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_MOSSY);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_PANEL);
        dropSimpleSelf(JSBlocks.FACILITY_CONCRETE_PANEL_MOSSY);
        m_245724_(JSBlocks.FACILITY_CONCRETE_PILLAR.get());
        m_245724_(JSBlocks.FACILITY_CONCRETE_PILLAR_CRACKED.get());
        m_245724_(JSBlocks.FACILITY_CONCRETE_PILLAR_MOSSY.get());

        m_245724_(JSBlocks.BENCH_OAK_LOG.get());
        m_245724_(JSBlocks.BENCH_SPRUCE_LOG.get());
        m_245724_(JSBlocks.BENCH_BIRCH_LOG.get());
        m_245724_(JSBlocks.BENCH_JUNGLE_LOG.get());
        m_245724_(JSBlocks.BENCH_ACACIA_LOG.get());
        m_245724_(JSBlocks.BENCH_DARK_OAK_LOG.get());
        m_245724_(JSBlocks.BENCH_MANGROVE_LOG.get());
        m_245724_(JSBlocks.BENCH_CHERRY_LOG.get());
        m_245724_(JSBlocks.BENCH_CRIMSON_STEM.get());
        m_245724_(JSBlocks.BENCH_WARPED_STEM.get());
        // Fossil stuff
        initFossil();

        // Misc
        m_245724_(JSBlocks.MUD.get());
        m_245724_(JSBlocks.VOLCANIC_MAGMA.get());
        m_245724_(JSBlocks.FUMAROLE.get());
        m_245724_(JSBlocks.VOLCANIC_ROCK.get());
        m_245724_(JSBlocks.GEYSER_BLOCK.get());

        // Two pools with opposite gates. The first is gated on f_243678_.m_81807_() and rolls
        // twice on Items.f_42398_. The second is gated on f_243678_ and rolls once on DEAD_WOOD
        // itself. The f_81421_ parameter set is declared so both conditions are checked against
        // it.
        m_247577_(JSBlocks.DEAD_WOOD.get(), LootTable.m_79147_().m_79165_(LootContextParamSets.f_81421_).m_79161_(LootPool.m_79043_().m_79080_(f_243678_.m_81807_()).m_165133_(ConstantValue.m_165692_(2f)).m_79076_(LootItem.m_79579_(Items.f_42398_))).m_79161_(LootPool.m_79043_().m_79080_(f_243678_).m_165133_(ConstantValue.m_165692_(1f)).m_79076_(LootItem.m_79579_(JSBlocks.DEAD_WOOD.get()))));
        // Same shape as DEAD_WOOD, but the first pool rolls three times on Items.f_42414_.
        m_247577_(JSBlocks.BURNT_LOG.get(), LootTable.m_79147_().m_79165_(LootContextParamSets.f_81421_).m_79161_(LootPool.m_79043_().m_79080_(f_243678_.m_81807_()).m_165133_(ConstantValue.m_165692_(3f)).m_79076_(LootItem.m_79579_(Items.f_42414_))).m_79161_(LootPool.m_79043_().m_79080_(f_243678_).m_165133_(ConstantValue.m_165692_(1f)).m_79076_(LootItem.m_79579_(JSBlocks.BURNT_LOG.get()))));
        // Rolls twice on Items.f_42414_, one fewer than BURNT_LOG. The self pool yields BURNT_LOG,
        // not BURNING_LOG.
        m_247577_(JSBlocks.BURNING_LOG.get(), LootTable.m_79147_().m_79165_(LootContextParamSets.f_81421_).m_79161_(LootPool.m_79043_().m_79080_(f_243678_.m_81807_()).m_165133_(ConstantValue.m_165692_(2f)).m_79076_(LootItem.m_79579_(Items.f_42414_))).m_79161_(LootPool.m_79043_().m_79080_(f_243678_).m_165133_(ConstantValue.m_165692_(1f)).m_79076_(LootItem.m_79579_(JSBlocks.BURNT_LOG.get()))));
        m_245724_(JSBlocks.ASH.get());
        // One roll of Items.f_42329_ on the m_81807_() side, and the block itself on the f_243678_
        // side.
        m_247577_(JSBlocks.SCORCHED_EARTH.get(), LootTable.m_79147_().m_79165_(LootContextParamSets.f_81421_).m_79161_(LootPool.m_79043_().m_79080_(f_243678_.m_81807_()).m_165133_(ConstantValue.m_165692_(1f)).m_79076_(LootItem.m_79579_(Items.f_42329_))).m_79161_(LootPool.m_79043_().m_79080_(f_243678_).m_165133_(ConstantValue.m_165692_(1f)).m_79076_(LootItem.m_79579_(JSBlocks.SCORCHED_EARTH.get()))));

        // Waste bin
        m_245724_(JSBlocks.BIN.get());
        m_245724_(JSBlocks.MODERN_BIN.get());
        dropColoredSelf(JSBlocks.COLORED_MODERN_BINS);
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
        m_245724_(JSBlocks.BALLOON_TOUR_CHECKPOINT.get());
        m_245724_(JSBlocks.TOUR_RAIL.get());
        m_245724_(JSBlocks.TOUR_RAIL_TRIGGER.get());
        // Fossil
        m_245724_(JSBlocks.BRASENITES_KANSENSE_BASIC.get());
        m_245724_(JSBlocks.BRASENITES_KANSENSE_BLUE.get());
        m_245724_(JSBlocks.BRASENITES_KANSENSE_LIGHTBLUE.get());
        m_245724_(JSBlocks.BRASENITES_KANSENSE_MAGENTA.get());
        m_245724_(JSBlocks.BRASENITES_KANSENSE_ORANGE.get());
        m_245724_(JSBlocks.BRASENITES_KANSENSE_PINK.get());
        m_245724_(JSBlocks.BRASENITES_KANSENSE_RED.get());
        m_245724_(JSBlocks.BRASENITES_KANSENSE_YELLOW.get());
        m_245724_(JSBlocks.MONTSECHIA.get());
        m_245724_(JSBlocks.NATHORSTIANA.get());
        m_245724_(JSBlocks.ORONTIUM_MACKII.get());
        m_245724_(JSBlocks.GONDWANAGARICITES.get());
        m_245724_(JSBlocks.MABELIA_BASIC.get());
        m_245724_(JSBlocks.MABELIA_LIGHTBLUE.get());
        m_245724_(JSBlocks.MABELIA_ORANGE.get());
        m_245724_(JSBlocks.MABELIA_PINK.get());
        m_245724_(JSBlocks.MABELIA_RED.get());
        m_245724_(JSBlocks.MABELIA_WHITE.get());
        m_245724_(JSBlocks.MABELIA_YELLOW.get());
        // Double Flower
        m_247577_(JSBlocks.PLEUROMEIA.get(), createDoublePlantDrop(JSBlocks.PLEUROMEIA.get()));
        m_247577_(JSBlocks.WILLIAMSONIA.get(), createDoublePlantDrop(JSBlocks.WILLIAMSONIA.get()));
        m_247577_(JSBlocks.ZAMITES.get(), createDoublePlantDrop(JSBlocks.ZAMITES.get()));
        // Mesozoic Extra
        m_245724_(JSBlocks.DICKSONIA.get());
        m_245724_(JSBlocks.DICROIDIUM.get());
        m_245724_(JSBlocks.SCALY_TREE_FERN.get());
        // Technical Block
        m_245724_(JSBlocks.LOW_POWERED_POLE.get());
        m_245724_(JSBlocks.MEDIUM_POWERED_POLE.get());
        m_245724_(JSBlocks.MEDIUM_WIRE_POLE.get());
        m_245724_(JSBlocks.HEAVY_WIRE_POLE.get());
        m_245724_(JSBlocks.OAK_LOG_FENCE.get());
        m_245724_(JSBlocks.BIRCH_LOG_FENCE.get());
        m_245724_(JSBlocks.SPRUCE_LOG_FENCE.get());
        m_245724_(JSBlocks.JUNGLE_LOG_FENCE.get());
        m_245724_(JSBlocks.ACACIA_LOG_FENCE.get());
        m_245724_(JSBlocks.DARK_OAK_LOG_FENCE.get());
        m_245724_(JSBlocks.MANGROVE_LOG_FENCE.get());
        m_245724_(JSBlocks.CHERRY_LOG_FENCE.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_BLACK.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_BLUE.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_BROWN.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_CYAN.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_GREEN.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_GREY.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_LIGHTBLUE.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_LIGHTGREY.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_LIME.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_MAGENTA.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_ORANGE.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_PINK.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_PURPLE.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_RED.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_WHITE.get());
        m_245724_(JSBlocks.IRON_POLE_FENCE_YELLOW.get());
        m_245724_(JSBlocks.SUBSTATION.get());
        m_245724_(JSBlocks.GEOTHERMAL_MACHINE.get());
        m_245724_(JSBlocks.LEGACY_POLE.get());
        m_245724_(JSBlocks.WIRE_BLOCK.get());

        // Plant
        dropWoodSet(JSBlocks.BRACHYPHYLLUM);
        dropWoodSet(JSBlocks.CHEIROLEPIDIAN);
        dropWoodSet(JSBlocks.DOG_WOOD);
        dropWoodSet(JSBlocks.SAHNIOXYLON);
        // Fossil
        m_245724_(JSBlocks.AMBER_BLOCK.get());
        m_245724_(JSBlocks.ROUGH_AMBER_BLOCK.get());
        m_245724_(JSBlocks.JP_GATE.get());
        m_245724_(JSBlocks.BASSONIA_LARGE.get());
        m_245724_(JSBlocks.BASSONIA.get());
        m_245724_(JSBlocks.SIMPLE_CAMERA.get());
        m_245724_(JSBlocks.YUKONENSIS_BLOCK.get());
        m_245724_(JSBlocks.YUKONENSIS_DEAD_BLOCK.get());

        // Stone
        dropStoneSet(JSBlocks.LIMESTONE);
        dropStoneSet(JSBlocks.POLISHED_LIMESTONE);
        dropStoneSet(JSBlocks.MOSSY_POLISHED_LIMESTONE);
        dropStoneSet(JSBlocks.LIMESTONE_BRICKS);
        dropStoneSet(JSBlocks.MOSSY_LIMESTONE_BRICKS);
        dropStoneSet(JSBlocks.CRACKED_LIMESTONE_BRICKS);
        dropStoneSet(JSBlocks.SMOOTH_LIMESTONE);
        m_245724_(JSBlocks.CHISELED_LIMESTONE.get());
        m_245724_(JSBlocks.MOSSY_CHISELED_LIMESTONE.get());
        dropStoneSet(JSBlocks.MARBLE);
        dropStoneSet(JSBlocks.POLISHED_MARBLE);
        dropStoneSet(JSBlocks.MARBLE_PANEL);
        dropStoneSet(JSBlocks.CRACKED_MARBLE_PANEL);
        dropStoneSet(JSBlocks.GILDED_MARBLE_PANEL);
        dropStoneSet(JSBlocks.MOSSY_MARBLE_PANEL);
        dropStoneSet(JSBlocks.MARBLE_TILES);
        dropStoneSet(JSBlocks.CRACKED_MARBLE_TILES);
        dropStoneSet(JSBlocks.GILDED_MARBLE_TILES);
        dropStoneSet(JSBlocks.MOSSY_MARBLE_TILES);
        m_245724_(JSBlocks.CHISELED_MARBLE.get());
        m_245724_(JSBlocks.GILDED_CHISELED_MARBLE.get());
        m_245724_(JSBlocks.MOSSY_CHISELED_MARBLE.get());
        m_245724_(JSBlocks.MARBLE_PILLAR.get());
        m_245724_(JSBlocks.CRACKED_MARBLE_PILLAR.get());
        m_245724_(JSBlocks.MOSSY_MARBLE_PILLAR.get());
        m_245724_(JSBlocks.MARBLE_PILLAR_CAP.get());
        m_245724_(JSBlocks.CRACKED_MARBLE_PILLAR_CAP.get());
        m_245724_(JSBlocks.GILDED_MARBLE_PILLAR_CAP.get());
        m_245724_(JSBlocks.MOSSY_MARBLE_PILLAR_CAP.get());

        dropWoodSet(JSBlocks.CALAMITES);
        dropWoodSet(JSBlocks.OLIVE);
        dropWoodSet(JSBlocks.STONE_PINE);
        dropWoodSet(JSBlocks.ARAUCARIA);
        dropWoodSet(JSBlocks.DATE_PALM);
        dropWoodSet(JSBlocks.PALAEORAPHE);
        dropWoodSet(JSBlocks.GINKGO);
        dropWoodSet(JSBlocks.CITRUS);

        m_245724_(JSBlocks.LEMON_SAPLING.get());
        m_246481_(JSBlocks.LEMON_LEAVES.get(), (block) -> m_246047_(block, JSBlocks.LEMON_SAPLING.get(), f_244509_));
        m_245724_(JSBlocks.LIME_SAPLING.get());
        m_246481_(JSBlocks.LIME_LEAVES.get(), (block) -> m_246047_(block, JSBlocks.LIME_SAPLING.get(), f_244509_));
        m_245724_(JSBlocks.ORANGE_SAPLING.get());
        m_246481_(JSBlocks.ORANGE_LEAVES.get(), (block) -> m_246047_(block, JSBlocks.ORANGE_SAPLING.get(), f_244509_));

        // Plant
        dropWoodSet(JSBlocks.MEDITERRANEAN_CYPRESS);
        // Flower
        m_247577_(JSBlocks.POISONOUS_FORKED_FERN.get(), createDoublePlantDrop(JSBlocks.POISONOUS_FORKED_FERN.get()));
        m_247577_(JSBlocks.TALL_ALOE_VERA.get(), createDoublePlantDrop(JSBlocks.TALL_ALOE_VERA.get()));
        m_245724_(JSBlocks.ALOE_VERA.get());
        // Earth Plant
        m_245724_(JSBlocks.EPHEDRA_SMALL.get());
        m_245724_(JSBlocks.EPHEDRA_LARGE.get());
        // Fossil
        m_245724_(JSBlocks.AULACERA.get());
        m_245724_(JSBlocks.PENTACRINITES.get());
        m_245724_(JSBlocks.ENCRINUS.get());
        m_245724_(JSBlocks.ACANTHOCRINUS.get());
        m_245724_(JSBlocks.HOLOCRINUS.get());
        m_245724_(JSBlocks.BARNACLES.get());
        m_245724_(JSBlocks.CRY_VIOLET_BASIC.get());
        m_245724_(JSBlocks.CRY_VIOLET_BLUE.get());
        m_245724_(JSBlocks.CRY_VIOLET_LIGHTBLUE.get());
        m_245724_(JSBlocks.CRY_VIOLET_ORANGE.get());
        m_245724_(JSBlocks.CRY_VIOLET_YELLOW.get());
        m_245724_(JSBlocks.CRY_VIOLET_RED.get());
        m_245724_(JSBlocks.CRY_VIOLET_PINK.get());
        m_245724_(JSBlocks.CRY_VIOLET_MAGENTA.get());
        m_245724_(JSBlocks.CRY_VIOLET_WHITE.get());

        // Food
        m_247577_(JSBlocks.SILPHIUM_PLANT.get(), createDoublePlantDrop(JSBlocks.SILPHIUM_PLANT.get()));
        m_247577_(JSBlocks.SILPHIUM_CROP_UPPER.get(), m_246386_());
        // Silphium is spelled out inline because its product and seed differ from its block pair.
        // The condition matches only states where CropBlock.f_52244_ equals 7. A crop whose
        // property never reaches 7 would only ever yield the non-mature result.
        m_247577_(JSBlocks.SILPHIUM_CROP.get(), m_245238_(JSBlocks.SILPHIUM_CROP.get(), JSItems.SILPHIUM_STEM.get(), JSItems.SILPHIUM_SEEDS.get(), LootItemBlockStatePropertyCondition.m_81769_(JSBlocks.SILPHIUM_CROP.get()).m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(CropBlock.f_52244_, 7))));
        // Where product and seed are the same item (garlic, turmeric, onion, mustard, agama beans,
        // soybeans, rice), m_245238_ hands out that one item from both sides.
        addCropDrops(JSBlocks.GARLIC_CROP.get(), JSItems.GARLIC.get(), JSItems.GARLIC.get());
        addCropDrops(JSBlocks.TURMERIC_CROP.get(), JSItems.TURMERIC.get(), JSItems.TURMERIC.get());
        addCropDrops(JSBlocks.ONION_CROP.get(), JSItems.ONION.get(), JSItems.ONION.get());
        addCropDrops(JSBlocks.MUSTARD_CROP.get(), JSItems.MUSTARD_SEEDS.get(), JSItems.MUSTARD_SEEDS.get());
        addCropDrops(JSBlocks.CHILI_PEPPER_CROP.get(), JSItems.CHILI_PEPPERS.get(), JSItems.CHILI_PEPPER_SEEDS.get());
        addCropDrops(JSBlocks.BELL_PEPPER_CROP.get(), JSItems.BELL_PEPPER.get(), JSItems.BELL_PEPPER_SEEDS.get());
        addCropDrops(JSBlocks.TOMATO_CROP.get(), JSItems.TOMATO.get(), JSItems.TOMATO_SEEDS.get());
        addCropDrops(JSBlocks.LETTUCE_CROP.get(), JSItems.LETTUCE.get(), JSItems.LETTUCE_SEEDS.get());
        addCropDrops(JSBlocks.AGAMA_BEANS_CROP.get(), JSItems.AGAMA_BEANS.get(), JSItems.AGAMA_BEANS.get());
        addCropDrops(JSBlocks.SOYBEANS_CROP.get(), JSItems.SOYBEANS.get(), JSItems.SOYBEANS.get());
        addCropDrops(JSBlocks.RICE_CROP.get(), JSItems.RICE.get(), JSItems.RICE.get());
        // Bean plants and vines drop their item through m_246125_, not the age-gated crop table.
        m_246125_(JSBlocks.AGAMA_BEAN_PLANT.get(), JSItems.AGAMA_BEANS.get());
        m_246125_(JSBlocks.SOYBEAN_PLANT.get(), JSItems.SOYBEANS.get());
        m_246125_(JSBlocks.BLACK_PEPPER_VINE.get(), JSItems.PEPPERCORNS.get());
        m_246125_(JSBlocks.VANILLA_VINE.get(), JSItems.VANILLA_BEANS.get());
        // Wild crops have no age or tool gate, so they always drop. For garlic, where product and
        // seed are the same item, one break yields 1 + (1 to 2) = 2 to 3 garlic.
        addWildCropDrops(JSBlocks.WILD_GARLIC.get(), JSItems.GARLIC.get(), JSItems.GARLIC.get());
        addWildCropDrops(JSBlocks.WILD_TURMERIC.get(), JSItems.TURMERIC.get(), JSItems.TURMERIC.get());
        addWildCropDrops(JSBlocks.WILD_ONION.get(), JSItems.ONION.get(), JSItems.ONION.get());
        addWildCropDrops(JSBlocks.WILD_MUSTARD.get(), JSItems.MUSTARD_SEEDS.get(), JSItems.MUSTARD_SEEDS.get());
        addWildCropDrops(JSBlocks.WILD_CHILI_PEPPER.get(), JSItems.CHILI_PEPPERS.get(), JSItems.CHILI_PEPPER_SEEDS.get());
        addWildCropDrops(JSBlocks.WILD_BELL_PEPPER.get(), JSItems.BELL_PEPPER.get(), JSItems.BELL_PEPPER_SEEDS.get());
        addWildCropDrops(JSBlocks.WILD_TOMATO.get(), JSItems.TOMATO.get(), JSItems.TOMATO_SEEDS.get());
        addWildCropDrops(JSBlocks.WILD_LETTUCE.get(), JSItems.LETTUCE.get(), JSItems.LETTUCE_SEEDS.get());

        // Aquatic Block
        m_245724_(JSBlocks.GREEN_SEAWEED.get());
        m_247577_(JSBlocks.LARGE_GREEN_SEAWEED.get(), createDoublePlantDrop(JSBlocks.LARGE_GREEN_SEAWEED.get()));
        m_245724_(JSBlocks.WEICHSELIA.get());

        // Plant
        dropWoodSet(JSBlocks.REDWOOD);
        m_247577_(JSBlocks.GREEN_COMMON_REEDS.get(), createTriplePlantShearsDrop(JSBlocks.GREEN_COMMON_REEDS.get()));
        m_247577_(JSBlocks.HORSETAILS.get(), m_246463_(JSBlocks.HORSETAILS.get()));
        m_247577_(JSBlocks.SMALL_HORSETAILS.get(), m_245929_(JSBlocks.SMALL_HORSETAILS.get()));
        m_247577_(JSBlocks.WILTING_COMMON_REEDS.get(), createTriplePlantShearsDrop(JSBlocks.WILTING_COMMON_REEDS.get()));
        m_247577_(JSBlocks.MACROTAENIOPTERIS.get(), createTriplePlantShearsDrop(JSBlocks.MACROTAENIOPTERIS.get()));
        // Fossil
        m_245724_(JSBlocks.MARPOLIA_FLAT.get());
        m_245724_(JSBlocks.MARPOLIA.get());
        m_245724_(JSBlocks.MICROMITRA.get());
        m_245724_(JSBlocks.THECOSMILIA.get());
        m_245724_(JSBlocks.THECOSMILIA_DEAD.get());
        m_245724_(JSBlocks.SIPHUSAUCTUM.get());
        m_245724_(JSBlocks.SIPHUSAUCTUM_LUX.get());
        // Plant
        m_245724_(JSBlocks.WILD_THYME.get());
        // Fossil
        m_245724_(JSBlocks.PIRANIA.get());
        m_245724_(JSBlocks.PIRANIA_DEAD.get());
        m_245724_(JSBlocks.YUKONENSIS_YUKONENSIS.get());
        m_245724_(JSBlocks.YUKONENSIS_YUKONENSIS_DEAD.get());
        m_245724_(JSBlocks.HALYSITES.get());
        m_245724_(JSBlocks.HALYSITES_DEAD.get());
        m_245724_(JSBlocks.HALYSITES_BLOCK.get());
        m_245724_(JSBlocks.HALYSITES_DEAD_BLOCK.get());
        m_245724_(JSBlocks.HEXAGONARIA.get());
        m_245724_(JSBlocks.HEXAGONARIA_DEAD.get());
        m_245724_(JSBlocks.HEXAGONARIA_BLOCK.get());
        m_245724_(JSBlocks.HEXAGONARIA_DEAD_BLOCK.get());
        m_245724_(JSBlocks.THAMNASTERIA.get());
        m_245724_(JSBlocks.THAMNASTERIA_DEAD.get());
        m_245724_(JSBlocks.THAMNASTERIA_BLOCK.get());
        m_245724_(JSBlocks.THAMNASTERIA_DEAD_BLOCK.get());
        m_245724_(JSBlocks.MEGALODON.get());
        m_245724_(JSBlocks.DISTEFANELLA.get());
        m_245724_(JSBlocks.MELIORCHIS.get());
        // Plant
        m_245724_(JSBlocks.QUILLWORT.get());
        m_245724_(JSBlocks.BRACKEN_FERN.get());
        m_245724_(JSBlocks.CHAIN_FERN.get());
        m_245724_(JSBlocks.CHAIN_FERN_SMALL.get());
        m_245724_(JSBlocks.SWORD_FERN.get());
    }

    /**
     * Shared slab routine for single, stone, simple-set and coloured slabs. Only wood-set slabs
     * call m_247233_ directly through m_246481_.
     */
    private void dropSlab(Block slab) {
        m_247577_(slab, m_247233_(slab));
    }

    /**
     * Expects every field except SAPLING and LEAVES to be set. Each of the others is dereferenced
     * with get() unchecked, so a null there throws while generating.
     */
    private void dropWoodSet(WoodRegistries woodRegistries) {
        // The sapling is resolved once into a local. This way the leaves lambda captures a Block,
        // and a null SAPLING registry is handled before anything is read.
        Block SAPLING = woodRegistries.SAPLING == null ? null : woodRegistries.SAPLING.get();
        m_245724_(woodRegistries.LOG.get());
        m_245724_(woodRegistries.WOOD.get());
        m_245724_(woodRegistries.STRIPPED_LOG.get());
        m_245724_(woodRegistries.STRIPPED_WOOD.get());
        m_245724_(woodRegistries.STAIRS.get());
        m_245724_(woodRegistries.PRESSURE_PLATE.get());
        m_245724_(woodRegistries.BUTTON.get());
        m_245724_(woodRegistries.BLOCK.get());
        m_246481_(woodRegistries.SLAB.get(), (slab) -> m_247233_(slab));
        m_246481_(woodRegistries.DOOR.get(), (door) -> m_247398_(door));
        m_245724_(woodRegistries.FENCE.get());
        m_245724_(woodRegistries.FENCE_GATE.get());
        m_245724_(woodRegistries.TRAPDOOR.get());
        m_245724_(woodRegistries.SIGN.get());
        m_245724_(woodRegistries.WALL_SIGN.get());
        m_245724_(woodRegistries.HANGING_SIGN.get());
        m_245724_(woodRegistries.HANGING_SIGN_WALL.get());
        m_245724_(woodRegistries.BENCH.get());
        m_245724_(woodRegistries.LADDER.get());
        // When LEAVES is null, the method returns before the sapling is seen. A set with a sapling
        // but no leaves therefore gets no sapling table from here.
        if (woodRegistries.LEAVES == null)
            return;
        // Leaves drop their sapling only when one exists. Otherwise they fall back to m_245644_,
        // like CLEAR_GLASS.
        if (SAPLING != null) {
            m_245724_(SAPLING);
            m_246481_(woodRegistries.LEAVES.get(), (leaves) ->
                    m_246047_(leaves, SAPLING, f_244509_));
        } else
            m_245644_(woodRegistries.LEAVES.get());
    }


    /**
     * Overrides the leaves table used by every wood set and the citrus leaves. The sapling entry
     * is gated by BonusLevelTableCondition on Enchantments.f_44987_ with the caller's chances, and
     * callers here pass f_244509_.
     */
    @Override
    protected LootTable.Builder m_246047_(Block oakLeaves, Block saplingBlock, float... chances) {
        // The extra pool rolls once when f_243905_.m_285888_(f_243678_).m_81807_() holds, yielding
        // 1 to 2 of Items.f_42398_. The chance table is indexed by enchantment level, and levels
        // past the end use the last value. Level 0 gives 0.02 (1 in 50), level 1 gives 1 in 45,
        // level 2 gives 1 in 40, level 3 gives 1 in 30, and level 4 or higher gives 0.1.
        return m_246160_(oakLeaves, ((LootPoolSingletonContainer.Builder) m_247733_(oakLeaves, LootItem.m_79579_(saplingBlock))).m_79080_(BonusLevelTableCondition.m_81517_(Enchantments.f_44987_, chances)))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79080_(f_243905_.m_285888_(f_243678_).m_81807_()).m_79076_(((LootPoolSingletonContainer.Builder) m_246108_(oakLeaves, LootItem.m_79579_(Items.f_42398_).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))))).m_79080_(BonusLevelTableCondition.m_81517_(Enchantments.f_44987_, new float[]{0.02F, 0.022222223F, 0.025F, 0.033333335F, 0.1F}))));
    }

    /**
     * All six fields must be set. Only the slab gets its own table, through dropSlab.
     */
    private void dropStoneSet(StoneRegistries stoneRegistries) {
        m_245724_(stoneRegistries.BLOCK.get());
        m_245724_(stoneRegistries.WALL.get());
        m_245724_(stoneRegistries.STAIRS.get());
        dropSlab(stoneRegistries.SLAB.get());
        m_245724_(stoneRegistries.PRESSURE_PLATE.get());
        m_245724_(stoneRegistries.BUTTON.get());
    }

    /**
     * A simple set has a block, slab, stairs and wall, but no pressure plate or button, so only
     * these four are covered. Each getter must return a set registry.
     */
    private void dropSimpleSelf(BasicBlockSetRegistries blockSetRegistries) {
        m_245724_(blockSetRegistries.getBLOCK().get());
        dropSlab(blockSetRegistries.getSLAB().get());
        m_245724_(blockSetRegistries.getSTAIRS().get());
        m_245724_(blockSetRegistries.getWALL().get());
    }

    /**
     * Two independent single-roll pools with no conditions. Each break yields exactly one product
     * plus 1 to 2 seeds, whatever tool is used.
     */
    private void addWildCropDrops(Block plant, Item product, Item seed) {
        m_247577_(plant, LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(product)))
                .m_79161_(
                        LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(seed).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))))));
    }

    /**
     * Mature means CropBlock.f_52244_ equals 7. The crop block must carry that property for the
     * state condition to ever match.
     */
    private void addCropDrops(Block crop, Item product, Item seed) {
        m_247577_(crop,
                m_245238_(crop, product, seed, LootItemBlockStatePropertyCondition.m_81769_(crop).m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(CropBlock.f_52244_, 7))));
    }

    /**
     * No pool condition and a fixed count of 1, so the plant drops one of itself on any break.
     * This differs from createTriplePlantShearsDrop, which is gated.
     */
    protected LootTable.Builder createDoublePlantDrop(Block sheared) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_79076_(LootItem.m_79579_(sheared).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1f)))));
    }

    /**
     * Walks every era, then only the kinds that era has ores for, then only the hosts listed for
     * that kind. An era with no kinds adds nothing.
     */
    private void initFossil() {
        for (Era era : Era.values()) {
            for (FossilKind kind : era.oreKinds()) {
                for (FossilHost host : era.oreHosts(kind)) {
                    // The table depends on the era and kind only, so all hosts of the same era and
                    // kind share one drop list.
                    Block ore = era.ore(kind, host).get();
                    m_247577_(ore, fossilOreTable(ore, era, kind));
                }
            }
        }
    }

    /**
     * Two pools with opposite gates. On the f_243678_ side, the ore drops itself. Otherwise one
     * weighted entry is picked from the era and kind's drop list per roll.
     */
    private LootTable.Builder fossilOreTable(Block ore, Era era, FossilKind kind) {
        LootPool.Builder pool = LootPool.m_79043_()
                .m_79080_(f_243678_.m_81807_())
                .m_165133_(ConstantValue.m_165692_(1f));
        for (JSFossilOreDrops.OreDrop drop : JSFossilOreDrops.dropsFor(era, kind)) {
            // Weights are relative within the pool. For example, drops weighted 3 and 1 come out
            // 75% and 25% of the time.
            LootPoolSingletonContainer.Builder<?> entry = LootItem.m_79579_(drop.item()).m_79707_(drop.weight());
            if (drop.fossil()) {
                // The count is set to 1 to 3 before the bonus is applied. Reversing the order
                // would let the fixed count overwrite the bonus. Entries that are not fossils keep
                // a count of 1 and get no bonus.
                entry.m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1f, 3f))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_));
            }
            pool.m_79076_(entry);
        }
        // The self pool is added first and the weighted pool second. Both declare the f_81421_
        // parameter set that their conditions are checked against.
        return LootTable.m_79147_()
                .m_79165_(LootContextParamSets.f_81421_)
                .m_79161_(LootPool.m_79043_().m_79080_(f_243678_).m_165133_(ConstantValue.m_165692_(1f))
                        .m_79076_(LootItem.m_79579_(ore)))
                .m_79161_(pool);
    }

    /**
     * Covers all sixteen colours. Each colour field must be set, since get() is called on every
     * one.
     */
    private void dropColoredSelf(ColoredRegistries c) {
        m_245724_(c.BLACK.get());
        m_245724_(c.BLUE.get());
        m_245724_(c.BROWN.get());
        m_245724_(c.CYAN.get());
        m_245724_(c.GREEN.get());
        m_245724_(c.GREY.get());
        m_245724_(c.LIGHTBLUE.get());
        m_245724_(c.LIGHTGREY.get());
        m_245724_(c.LIME.get());
        m_245724_(c.MAGENTA.get());
        m_245724_(c.ORANGE.get());
        m_245724_(c.PINK.get());
        m_245724_(c.PURPLE.get());
        m_245724_(c.RED.get());
        m_245724_(c.WHITE.get());
        m_245724_(c.YELLOW.get());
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
     * Same sixteen colours, each given the m_247398_ door table.
     */
    private void dropColoredDoor(ColoredRegistries c) {
        m_247577_(c.BLACK.get(), m_247398_(c.BLACK.get()));
        m_247577_(c.BLUE.get(), m_247398_(c.BLUE.get()));
        m_247577_(c.BROWN.get(), m_247398_(c.BROWN.get()));
        m_247577_(c.CYAN.get(), m_247398_(c.CYAN.get()));
        m_247577_(c.GREEN.get(), m_247398_(c.GREEN.get()));
        m_247577_(c.GREY.get(), m_247398_(c.GREY.get()));
        m_247577_(c.LIGHTBLUE.get(), m_247398_(c.LIGHTBLUE.get()));
        m_247577_(c.LIGHTGREY.get(), m_247398_(c.LIGHTGREY.get()));
        m_247577_(c.LIME.get(), m_247398_(c.LIME.get()));
        m_247577_(c.MAGENTA.get(), m_247398_(c.MAGENTA.get()));
        m_247577_(c.ORANGE.get(), m_247398_(c.ORANGE.get()));
        m_247577_(c.PINK.get(), m_247398_(c.PINK.get()));
        m_247577_(c.PURPLE.get(), m_247398_(c.PURPLE.get()));
        m_247577_(c.RED.get(), m_247398_(c.RED.get()));
        m_247577_(c.WHITE.get(), m_247398_(c.WHITE.get()));
        m_247577_(c.YELLOW.get(), m_247398_(c.YELLOW.get()));
    }

    @Override
    protected @NotNull Iterable<Block> getKnownBlocks() {
        // Keeps only registry entries whose key namespace equals "galtazo", so blocks from
        // other namespaces are not required to have a table here.
        return BuiltInRegistries.f_256975_.m_6579_().stream().filter(entry -> entry.getKey().m_135782_().m_135827_().equals("galtazo")).map(Map.Entry::getValue).collect(Collectors.toList());
    }
}
