/*
 * Fills block tags for the mod's blocks during data generation. m_6577_ works through fixed lists
 * of single blocks and block sets, and hands each stone, basic or wood set to initStone, initBasic
 * or initWood, which put every part of that set into the matching tags. Each m_206424_ call with a
 * given tag key returns an appender for that tag, so a tag filled from several places collects the
 * blocks from every call. For example, f_144282_ is filled from the main method, from initStone
 * and from initBasic. Two loops add blocks found at run time: every ore of every Era, and every
 * registered block that is a JSPlantBlock.
 */
package jp.galtazo.datagen.server;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.group.BasicBlockSetRegistries;
import jp.galtazo.server.block.obj.group.StoneRegistries;
import jp.galtazo.server.block.obj.group.WoodRegistries;
import jp.galtazo.server.block.obj.plant.JSPlantBlock;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.tag.JSBlockTags;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generates the block tag JSON for the "galtazo" namespace. Blocks from several block sets
 * are spread over many vanilla, Forge and mod tags.
 */
public class JSBlockTagProvider extends BlockTagsProvider {
    /**
     * Passes the pack output and the future of registry lookups straight through to the Forge
     * provider.
     */
    public JSBlockTagProvider(PackOutput packOutput,
                              CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // Tag files are written under the "galtazo" mod id. The file helper may be null.
        super(packOutput, lookupProvider, "galtazo", existingFileHelper);
    }

    /**
     * Builds all tag entries; the appenders fetched at the top are reused further down for the
     * machines and volcanic rock.
     */
    @Override
    protected void m_6577_(HolderLookup.@NotNull Provider registries) {
        // needsAll, tagT further down, and the needsIron locals inside initStone and initBasic all
        // hold the appender for the same key f_144282_, so their additions land in one tag; only
        // this method's needsIron uses f_144285_.
        final IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> needsAll = this.m_206424_(BlockTags.f_144282_);
        final IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> needsIron = this.m_206424_(BlockTags.f_144285_);

        // Each ore of each Era goes into both f_144282_ and f_144285_; an Era whose allOres() is
        // empty adds nothing.
        for (Era era : Era.values()) {
            for (Supplier<Block> ore : era.allOres()) {
                needsAll.m_255245_(ore.get());
                needsIron.m_255245_(ore.get());
            }
        }

        // ASH and SCORCHED_EARTH go into f_215831_ here and again into f_144283_ near the end of
        // the method.
        m_206424_(BlockTags.f_215831_).m_255245_(JSBlocks.ASH.get()).m_255245_(JSBlocks.SCORCHED_EARTH.get());
        // Only the shale and rhyolite base blocks are in f_144266_, while f_144267_ below also
        // takes the limestone and marble base blocks.
        m_206424_(BlockTags.f_144266_).m_255245_(JSBlocks.SHALE.BLOCK.get()).m_255245_(
            JSBlocks.RHYOLITE.BLOCK.get());
        m_206424_(BlockTags.f_144267_).m_255245_(JSBlocks.SHALE.BLOCK.get())
                                           .m_255245_(JSBlocks.LIMESTONE.BLOCK.get())
                                           .m_255245_(JSBlocks.MARBLE.BLOCK.get())
                                           .m_255245_(JSBlocks.RHYOLITE.BLOCK.get());

        // Each stone set puts all six of its parts into f_144282_, plus its button, stairs, slab,
        // pressure plate and wall into their own tags; see initStone.
        this.initStone(JSBlocks.SHALE);
        this.initStone(JSBlocks.POLISHED_SHALE);
        this.initStone(JSBlocks.MOSSY_POLISHED_SHALE);
        this.initStone(JSBlocks.SHALE_BRICKS);
        this.initStone(JSBlocks.MOSSY_SHALE_BRICKS);
        this.initStone(JSBlocks.INTRICATE_SHALE_BRICKS);
        this.initStone(JSBlocks.MOSSY_INTRICATE_SHALE_BRICKS);

        this.initStone(JSBlocks.RHYOLITE);
        this.initStone(JSBlocks.POLISHED_RHYOLITE);
        this.initStone(JSBlocks.MOSSY_POLISHED_RHYOLITE);
        this.initStone(JSBlocks.RHYOLITE_BRICKS);
        this.initStone(JSBlocks.MOSSY_RHYOLITE_BRICKS);
        this.initStone(JSBlocks.INTRICATE_RHYOLITE_BRICKS);
        this.initStone(JSBlocks.MOSSY_INTRICATE_RHYOLITE_BRICKS);

        this.initStone(JSBlocks.CRACKED_LIMESTONE_BRICKS);
        this.initStone(JSBlocks.LIMESTONE_BRICKS);
        this.initStone(JSBlocks.LIMESTONE);
        this.initStone(JSBlocks.MOSSY_LIMESTONE_BRICKS);
        this.initStone(JSBlocks.MOSSY_POLISHED_LIMESTONE);
        this.initStone(JSBlocks.POLISHED_LIMESTONE);
        this.initStone(JSBlocks.SMOOTH_LIMESTONE);

        this.initStone(JSBlocks.CRACKED_MARBLE_PANEL);
        this.initStone(JSBlocks.CRACKED_MARBLE_TILES);
        this.initStone(JSBlocks.GILDED_MARBLE_PANEL);
        this.initStone(JSBlocks.GILDED_MARBLE_TILES);
        this.initStone(JSBlocks.MARBLE_PANEL);
        this.initStone(JSBlocks.MARBLE_TILES);
        this.initStone(JSBlocks.MOSSY_MARBLE_PANEL);
        this.initStone(JSBlocks.MOSSY_MARBLE_TILES);
        this.initStone(JSBlocks.POLISHED_MARBLE);
        this.initStone(JSBlocks.MARBLE);

        // The concrete sets go through initBasic, which only touches BLOCK, STAIRS, SLAB and WALL.
        this.initBasic(JSBlocks.FACILITY_CONCRETE);
        this.initBasic(JSBlocks.FACILITY_CONCRETE_BRICKS);
        this.initBasic(JSBlocks.FACILITY_CONCRETE_BRICKS_CRACKED);
        this.initBasic(JSBlocks.FACILITY_CONCRETE_BRICKS_MOSSY);
        this.initBasic(JSBlocks.FACILITY_CONCRETE_CRACKED);
        this.initBasic(JSBlocks.FACILITY_CONCRETE_MOSSY);
        this.initBasic(JSBlocks.FACILITY_CONCRETE_PANEL);
        this.initBasic(JSBlocks.FACILITY_CONCRETE_PANEL_MOSSY);

        // Every wood set is passed to initWood; a set whose LEAVES is null still gets all its
        // other tags.
        this.initWood(JSBlocks.ARAUCARIOXYLON);
        this.initWood(JSBlocks.GORDONPTERIS);
        this.initWood(JSBlocks.LEPIDODENDRON);
        this.initWood(JSBlocks.SPINIFRUCTUS);
        this.initWood(JSBlocks.BRACHYPHYLLUM);
        this.initWood(JSBlocks.CHEIROLEPIDIAN);
        this.initWood(JSBlocks.DOG_WOOD);
        this.initWood(JSBlocks.SAHNIOXYLON);
        this.initWood(JSBlocks.REDWOOD);
        this.initWood(JSBlocks.CALAMITES);
        this.initWood(JSBlocks.OLIVE);
        this.initWood(JSBlocks.STONE_PINE);
        this.initWood(JSBlocks.DATE_PALM);
        this.initWood(JSBlocks.PALAEORAPHE);
        this.initWood(JSBlocks.GINKGO);

        this.initWood(JSBlocks.CITRUS);
        // The lemon, lime and orange leaves go into f_13035_, the same tag initWood uses for a
        // set's LEAVES, and their saplings go into f_13104_.
        m_206424_(BlockTags.f_13035_).m_255245_(JSBlocks.LEMON_LEAVES.get());
        m_206424_(BlockTags.f_13104_).m_255245_(JSBlocks.LEMON_SAPLING.get());
        m_206424_(BlockTags.f_13035_).m_255245_(JSBlocks.LIME_LEAVES.get());
        m_206424_(BlockTags.f_13104_).m_255245_(JSBlocks.LIME_SAPLING.get());
        m_206424_(BlockTags.f_13035_).m_255245_(JSBlocks.ORANGE_LEAVES.get());
        m_206424_(BlockTags.f_13104_).m_255245_(JSBlocks.ORANGE_SAPLING.get());

        this.initWood(JSBlocks.MEDITERRANEAN_CYPRESS);

        // The machine blocks, and VOLCANIC_ROCK below, are added through needsAll, so they end up
        // in f_144282_.
        needsAll.m_255245_(JSBlocks.CULTIVATOR.get());
        needsAll.m_255245_(JSBlocks.DNA_MODIFIER.get());
        needsAll.m_255245_(JSBlocks.GENETIC_ANALYZER.get());
        needsAll.m_255245_(JSBlocks.GENE_EXTRACTOR.get());
        needsAll.m_255245_(JSBlocks.INCUBATOR.get());
        needsAll.m_255245_(JSBlocks.BUG_ZAPPER.get());
        needsAll.m_255245_(JSBlocks.CARNIVORE_FEEDER.get());
        needsAll.m_255245_(JSBlocks.HERBIVORE_FEEDER.get());
        needsAll.m_255245_(JSBlocks.AQUATIC_FEEDER.get());

        needsAll.m_255245_(JSBlocks.VOLCANIC_ROCK.get());

        // WIRE_BLOCK shares f_13082_ with each wood set's LADDER, and it also goes into f_13032_
        // at the end of the method.
        m_206424_(BlockTags.f_13082_).m_255245_(JSBlocks.WIRE_BLOCK.get());

        // Scans every entry in JSBlocks.BLOCKS rather than a fixed list, so any registered block
        // that is a JSPlantBlock lands in EXTINCT_PLANT_BLOCKS without edits here. The map key s
        // is not read, and get() is called on every supplier, not only on plants.
        var plantTag = this.m_206424_(JSBlockTags.EXTINCT_PLANT_BLOCKS);
        JSBlocks.BLOCKS.getValues().forEach((s, blockSupplier) -> {
            Block block = blockSupplier.get();
            if (block instanceof JSPlantBlock) {
                plantTag.m_255245_(block);
            }
        });

        // IS_PATH is filled by three calls on the same tag key, and each call adds to the entries
        // of the one before; this first batch mixes vanilla blocks with the mod's path and tile
        // blocks.
        m_206424_(JSBlockTags.IS_PATH).m_255179_(
                Blocks.f_49992_,
                Blocks.f_50493_,
                Blocks.f_50546_,
                Blocks.f_49994_,
                Blocks.f_220843_,
                Blocks.f_276445_,
                Blocks.f_50333_,
                Blocks.f_50413_,
                Blocks.f_271439_,
                JSBlocks.MIXED_PATH.get(),
                JSBlocks.MIXED_PATH_SLAB.get(),
                JSBlocks.MIXED_PATH_STAIR.get(),
                JSBlocks.BIG_TILE.get(),
                JSBlocks.BIG_TILE_SLAB.get(),
                JSBlocks.BIG_TILE_STAIR.get()
        );

        m_206424_(JSBlockTags.IS_PATH).m_255179_(
                Blocks.f_50542_,
                Blocks.f_50543_,
                Blocks.f_50544_,
                Blocks.f_50545_,
                Blocks.f_50494_,
                Blocks.f_50495_,
                Blocks.f_50496_,
                Blocks.f_50497_,
                Blocks.f_50498_,
                Blocks.f_50499_,
                Blocks.f_50500_,
                Blocks.f_50501_,
                Blocks.f_50502_,
                Blocks.f_50503_,
                Blocks.f_50504_,
                Blocks.f_50505_,
                Blocks.f_50506_,
                Blocks.f_50507_,
                Blocks.f_50508_,
                Blocks.f_50509_,
                Blocks.f_50510_,
                Blocks.f_50511_,
                Blocks.f_50512_,
                Blocks.f_50513_,
                Blocks.f_50514_,
                Blocks.f_50515_,
                Blocks.f_50516_,
                Blocks.f_50517_,
                Blocks.f_50518_,
                Blocks.f_50519_,
                Blocks.f_50573_,
                Blocks.f_50574_
        );

        // Besides single blocks, IS_PATH takes in whole tags, so its members follow those tags.
        // One of them, f_13090_, is the tag that initWood fills with each wood set's BLOCK.
        m_206424_(JSBlockTags.IS_PATH).addTags(Tags.Blocks.COBBLESTONE, Tags.Blocks.SANDSTONE, Tags.Blocks.STONE, BlockTags.f_13091_, BlockTags.f_13090_, BlockTags.f_13029_);


        // tagT is another appender for f_144282_, the key behind needsAll, so the poles, chiseled
        // blocks and pillar blocks end up in the same tag as the machines and ores.
        var tagT = this.m_206424_(BlockTags.f_144282_);
        tagT.m_255179_(
                JSBlocks.LOW_POWERED_POLE.get(),
                JSBlocks.MEDIUM_POWERED_POLE.get(),
                JSBlocks.CHISELED_LIMESTONE.get(),
                JSBlocks.MOSSY_CHISELED_LIMESTONE.get(),
                JSBlocks.CHISELED_MARBLE.get(),
                JSBlocks.GILDED_CHISELED_MARBLE.get(),
                JSBlocks.MOSSY_CHISELED_MARBLE.get(),
                JSBlocks.MARBLE_PILLAR.get(),
                JSBlocks.CRACKED_MARBLE_PILLAR.get(),
                JSBlocks.MOSSY_MARBLE_PILLAR.get(),
                JSBlocks.MARBLE_PILLAR_CAP.get(),
                JSBlocks.CRACKED_MARBLE_PILLAR_CAP.get(),
                JSBlocks.GILDED_MARBLE_PILLAR_CAP.get(),
                JSBlocks.MOSSY_MARBLE_PILLAR_CAP.get());

        m_206424_(BlockTags.f_144283_).m_255179_(JSBlocks.ASH.get(), JSBlocks.SCORCHED_EARTH.get());
        // f_13032_ is also the tag that initStone and initBasic use for each set's WALL.
        m_206424_(BlockTags.f_13032_).m_255179_(JSBlocks.VEHICLE_GATE.get(), JSBlocks.WIRE_BLOCK.get(), JSBlocks.LOW_POWERED_POLE.get());
    }

    /**
     * Adds the four parts of a basic set: STAIRS, SLAB and WALL each go into their own tag, and
     * all four, BLOCK included, go into f_144282_.
     */
    private void initBasic(BasicBlockSetRegistries stone) {
        var needsIron = this.m_206424_(BlockTags.f_144282_);
        this.m_206424_(BlockTags.f_13030_).m_255245_(stone.STAIRS.get());
        this.m_206424_(BlockTags.f_13031_).m_255245_(stone.SLAB.get());
        this.m_206424_(BlockTags.f_13032_).m_255245_(stone.WALL.get());
        needsIron.m_255245_(stone.WALL.get());
        needsIron.m_255245_(stone.STAIRS.get());
        needsIron.m_255245_(stone.BLOCK.get());
        needsIron.m_255245_(stone.SLAB.get());
    }

    /**
     * Works like initBasic for a set that also has BUTTON and PRESSURE_PLATE. All six parts go
     * into f_144282_, and every part except BLOCK also goes into its own tag.
     */
    private void initStone(StoneRegistries stone) {
        var needsIron = this.m_206424_(BlockTags.f_144282_);
        this.m_206424_(BlockTags.f_279568_).m_255245_(stone.BUTTON.get());
        this.m_206424_(BlockTags.f_13030_).m_255245_(stone.STAIRS.get());
        this.m_206424_(BlockTags.f_13031_).m_255245_(stone.SLAB.get());
        this.m_206424_(BlockTags.f_13101_).m_255245_(stone.PRESSURE_PLATE.get());
        this.m_206424_(BlockTags.f_13032_).m_255245_(stone.WALL.get());
        needsIron.m_255245_(stone.BUTTON.get());
        needsIron.m_255245_(stone.WALL.get());
        needsIron.m_255245_(stone.STAIRS.get());
        needsIron.m_255245_(stone.PRESSURE_PLATE.get());
        needsIron.m_255245_(stone.BLOCK.get());
        needsIron.m_255245_(stone.SLAB.get());
    }

    /**
     * Routes each member of a wood set into its tags, some into two at once. The four log variants
     * go into both f_13106_ and f_13105_, BUTTON into f_13093_ and f_13092_, and DOOR into
     * f_13095_ and f_13103_.
     */
    private void initWood(WoodRegistries woodRegistries) {
        m_206424_(BlockTags.f_13039_).m_255245_(woodRegistries.FENCE.get());
        m_206424_(BlockTags.f_13055_).m_255245_(woodRegistries.FENCE_GATE.get());
        m_206424_(BlockTags.f_13106_).m_255179_(woodRegistries.LOG.get(),
            woodRegistries.STRIPPED_LOG.get(),
            woodRegistries.WOOD.get(),
            woodRegistries.STRIPPED_WOOD.get());
        m_206424_(BlockTags.f_13105_).m_255179_(woodRegistries.LOG.get(),
            woodRegistries.STRIPPED_LOG.get(),
            woodRegistries.WOOD.get(),
            woodRegistries.STRIPPED_WOOD.get());
        m_206424_(BlockTags.f_13093_).m_255245_(woodRegistries.BUTTON.get());
        m_206424_(BlockTags.f_13092_).m_255245_(woodRegistries.BUTTON.get());
        m_206424_(BlockTags.f_13090_).m_255245_(woodRegistries.BLOCK.get());
        m_206424_(BlockTags.f_13096_).m_255245_(woodRegistries.STAIRS.get());
        m_206424_(BlockTags.f_13097_).m_255245_(woodRegistries.SLAB.get());
        m_206424_(BlockTags.f_13102_).m_255245_(woodRegistries.TRAPDOOR.get());
        // The trapdoor also goes into f_13036_, the general trapdoor tag.
        m_206424_(BlockTags.f_13036_).m_255245_(woodRegistries.TRAPDOOR.get());
        // LEAVES is the only member checked for null, so a set may leave it out; any other null
        // member would throw when get() is called on it.
        if (woodRegistries.LEAVES != null) {
            m_206424_(BlockTags.f_13035_).m_255245_(woodRegistries.LEAVES.get());
        }
        m_206424_(BlockTags.f_13095_).m_255245_(woodRegistries.DOOR.get());
        m_206424_(BlockTags.f_13103_).m_255245_(woodRegistries.DOOR.get());
        // Standing, wall, hanging and wall-hanging sign blocks each go into their own tag.
        m_206424_(BlockTags.f_13066_).m_255245_(woodRegistries.SIGN.get());
        m_206424_(BlockTags.f_13067_).m_255245_(woodRegistries.WALL_SIGN.get());
        m_206424_(BlockTags.f_243838_).m_255245_(woodRegistries.HANGING_SIGN.get());
        m_206424_(BlockTags.f_244544_).m_255245_(woodRegistries.HANGING_SIGN_WALL.get());
        m_206424_(BlockTags.f_13082_).m_255245_(woodRegistries.LADDER.get());
    }
}
