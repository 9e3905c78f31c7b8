/*
 * Builds the mod's block tag data by pairing blocks with vanilla and mod tag keys, so the game
 * treats them as mineable, stackable shapes, climbable and so on. addTags runs the whole pass, and
 * the three init helpers apply a fixed set of tags to each member of a stone, basic or wood block
 * set. Every call to tag() with a given key appends to that key's builder, so the same tag is
 * filled from several places (the pickaxe tag is fed by the era loop, the helpers and the machine
 * list) and entries add up rather than replace.
 */
package jp.galtazo.neo.data.server;

import java.util.concurrent.CompletableFuture;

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
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generates the block tag files for the "galtazo" namespace. Every entry is added by the code
 * here; nothing is read back from existing tag files.
 */
public class JSBlockTagProvider extends BlockTagsProvider {
    public JSBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // "galtazo" is the namespace the generated tag files are written under.
        super(output, lookupProvider, "galtazo", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        // This pickaxe appender is reused below for the era ores, the machines, the feeders and
        // the volcanic rock.
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> tag = tag(BlockTags.MINEABLE_WITH_PICKAXE);
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> ironTag = tag(BlockTags.NEEDS_IRON_TOOL);

        // Ores are placed in both the pickaxe tag and the iron tool tag, so they need an iron or
        // better pickaxe to drop; an era whose flag is false adds nothing.
        for (var era : Era.values()) {
            if (era.isHasFossilOre()) {
                tag.add(era.getFossilOre().get());
                ironTag.add(era.getFossilOre().get());
            }

            if (era.isHasMarineOre()) {
                tag.add(era.getMarineOre().get());
                ironTag.add(era.getMarineOre().get());
            }
        }

        // Lets dead bushes be placed on ash and scorched earth.
        tag(BlockTags.DEAD_BUSH_MAY_PLACE_ON)
                .add(JSBlocks.ASH.get())
                .add(JSBlocks.SCORCHED_EARTH.get());

        // Shale and rhyolite join both ore-replaceable tags, so ore features that test these tags
        // can place ores inside them.
        tag(BlockTags.STONE_ORE_REPLACEABLES)
                .add(JSBlocks.SHALE.BLOCK.get())
                .add(JSBlocks.RHYOLITE.BLOCK.get());

        tag(BlockTags.DEEPSLATE_ORE_REPLACEABLES)
                .add(JSBlocks.SHALE.BLOCK.get())
                .add(JSBlocks.RHYOLITE.BLOCK.get());

        // Each stone set gets the same six tagged parts from initStone: block, slab, stairs, wall,
        // button and pressure plate.
        initStone(JSBlocks.SHALE);
        initStone(JSBlocks.POLISHED_SHALE);
        initStone(JSBlocks.MOSSY_POLISHED_SHALE);
        initStone(JSBlocks.SHALE_BRICKS);
        initStone(JSBlocks.MOSSY_SHALE_BRICKS);
        initStone(JSBlocks.INTRICATE_SHALE_BRICKS);
        initStone(JSBlocks.MOSSY_INTRICATE_SHALE_BRICKS);

        initStone(JSBlocks.RHYOLITE);
        initStone(JSBlocks.POLISHED_RHYOLITE);
        initStone(JSBlocks.MOSSY_POLISHED_RHYOLITE);
        initStone(JSBlocks.RHYOLITE_BRICKS);
        initStone(JSBlocks.MOSSY_RHYOLITE_BRICKS);
        initStone(JSBlocks.INTRICATE_RHYOLITE_BRICKS);
        initStone(JSBlocks.MOSSY_INTRICATE_RHYOLITE_BRICKS);

        // Concrete sets go through initBasic, which tags only the block, slab, stairs and wall.
        initBasic(JSBlocks.FACILITY_CONCRETE);
        initBasic(JSBlocks.FACILITY_CONCRETE_BRICKS);
        initBasic(JSBlocks.FACILITY_CONCRETE_BRICKS_CRACKED);
        initBasic(JSBlocks.FACILITY_CONCRETE_BRICKS_MOSSY);
        initBasic(JSBlocks.FACILITY_CONCRETE_CRACKED);
        initBasic(JSBlocks.FACILITY_CONCRETE_MOSSY);
        initBasic(JSBlocks.FACILITY_CONCRETE_PANEL);
        initBasic(JSBlocks.FACILITY_CONCRETE_PANEL_MOSSY);

        // Each wood set fills the vanilla wood, sign, door and leaf tags through initWood.
        initWood(JSBlocks.ARAUCARIOXYLON);
        initWood(JSBlocks.GORDONPTERIS);
        initWood(JSBlocks.LEPIDODENDRON);
        initWood(JSBlocks.SPINIFRUCTUS);
        initWood(JSBlocks.BRACHYPHYLLUM);
        initWood(JSBlocks.CHEIROLEPIDIAN);
        initWood(JSBlocks.DOG_WOOD);
        initWood(JSBlocks.SAHNIOXYLON);
        initWood(JSBlocks.REDWOOD);

        tag.add(JSBlocks.CULTIVATOR.get());
        tag.add(JSBlocks.DNA_MODIFIER.get());
        tag.add(JSBlocks.GENETIC_ANALYZER.get());
        tag.add(JSBlocks.GENE_EXTRACTOR.get());
        tag.add(JSBlocks.INCUBATOR.get());

        tag.add(JSBlocks.BUG_ZAPPER.get());

        tag.add(JSBlocks.CARNIVORE_FEEDER.get());
        tag.add(JSBlocks.HERBIVORE_FEEDER.get());
        tag.add(JSBlocks.AQUATIC_FEEDER.get());

        tag.add(JSBlocks.VOLCANIC_ROCK.get());

        // Putting the wire block in the climbable tag lets entities climb it like a ladder.
        tag(BlockTags.CLIMBABLE).add(JSBlocks.WIRE_BLOCK.get());

        // Plant tagging is driven by the registry contents instead of a fixed list, so any block
        // registered in BLOCKS whose instance is a JSPlantBlock, subclasses included, is picked
        // up.
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> plant = tag(JSBlockTags.EXTINCT_PLANT_BLOCKS);
        JSBlocks.BLOCKS.getValues().forEach((key, blockSupplier) -> {
            // The cast assumes every supplier in BLOCKS yields a Block; any other value would
            // throw a ClassCastException here.
            Block block = (Block) blockSupplier.get();
            if (block instanceof JSPlantBlock) {
                plant.add(block);
            }
        });

        // Mixes vanilla loose ground blocks with the mod's path and tile blocks, including their
        // slab and stair forms.
        tag(JSBlockTags.IS_PATH)
                .add(
                        Blocks.SAND,
                        Blocks.DIRT,
                        Blocks.COARSE_DIRT,
                        Blocks.GRAVEL,
                        Blocks.SUSPICIOUS_GRAVEL,
                        Blocks.SUSPICIOUS_SAND,

                        JSBlocks.MIXED_PATH.get(),
                        JSBlocks.MIXED_PATH_SLAB.get(),
                        JSBlocks.MIXED_PATH_STAIR.get(),

                        JSBlocks.BIG_TILE.get(),
                        JSBlocks.BIG_TILE_SLAB.get(),
                        JSBlocks.BIG_TILE_STAIR.get()
                );

        // This calls tag() on the same key as the earlier appender, so the poles are appended to
        // the existing pickaxe entries and nothing is overwritten.
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(
                        JSBlocks.LOW_POWERED_POLE.get(),
                        JSBlocks.MEDIUM_POWERED_POLE.get()
                );

        tag(BlockTags.MINEABLE_WITH_SHOVEL)
                .add(
                        JSBlocks.ASH.get(),
                        JSBlocks.SCORCHED_EARTH.get()
                );

        // The low powered pole also gets the pickaxe tag above, so it sits in two tags.
        tag(BlockTags.WALLS).add(
                JSBlocks.VEHICLE_GATE.get(),
                JSBlocks.WIRE_BLOCK.get(),
                JSBlocks.LOW_POWERED_POLE.get()
        );
    }

    /**
     * Adds the set's stairs, slab and wall to the matching vanilla shape tags, then puts all four
     * parts in the pickaxe tag; the set has no button or pressure plate.
     */
    private void initBasic(BasicBlockSetRegistries stone) {
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> tag = tag(BlockTags.MINEABLE_WITH_PICKAXE);

        tag(BlockTags.STAIRS).add(stone.STAIRS.get());
        tag(BlockTags.SLABS).add(stone.SLAB.get());
        tag(BlockTags.WALLS).add(stone.WALL.get());

        tag.add(stone.WALL.get());
        tag.add(stone.STAIRS.get());
        tag.add(stone.BLOCK.get());
        tag.add(stone.SLAB.get());
    }

    /**
     * Like initBasic, but it also handles the button and pressure plate, which go in the
     * stone-specific button and plate tags as well as the pickaxe tag.
     */
    private void initStone(StoneRegistries stone) {
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> tag = tag(BlockTags.MINEABLE_WITH_PICKAXE);

        tag(BlockTags.STONE_BUTTONS).add(stone.BUTTON.get());
        tag(BlockTags.STAIRS).add(stone.STAIRS.get());
        tag(BlockTags.SLABS).add(stone.SLAB.get());
        tag(BlockTags.STONE_PRESSURE_PLATES).add(stone.PRESSURE_PLATE.get());
        tag(BlockTags.WALLS).add(stone.WALL.get());

        tag.add(stone.BUTTON.get());
        tag.add(stone.WALL.get());
        tag.add(stone.STAIRS.get());
        tag.add(stone.PRESSURE_PLATE.get());
        tag.add(stone.BLOCK.get());
        tag.add(stone.SLAB.get());
    }

    /**
     * Several parts are placed in more than one tag: logs and wood go in both the log tag and the
     * burnable log tag, the button in both the general and the wooden button tags, the trapdoor in
     * two tags and the door in three; the four sign variants each map to their own sign tag.
     */
    private void initWood(WoodRegistries woodRegistries) {
        tag(BlockTags.FENCES).add(woodRegistries.FENCE.get());
        tag(BlockTags.FENCE_GATES).add(woodRegistries.FENCE_GATE.get());
        tag(BlockTags.LOGS).add(
                woodRegistries.LOG.get(),
                woodRegistries.STRIPPED_LOG.get(),
                woodRegistries.WOOD.get(),
                woodRegistries.STRIPPED_WOOD.get()
        );
        tag(BlockTags.LOGS_THAT_BURN).add(
                woodRegistries.LOG.get(),
                woodRegistries.STRIPPED_LOG.get(),
                woodRegistries.WOOD.get(),
                woodRegistries.STRIPPED_WOOD.get()
        );
        tag(BlockTags.BUTTONS).add(woodRegistries.BUTTON.get());
        tag(BlockTags.WOODEN_BUTTONS).add(woodRegistries.BUTTON.get());
        tag(BlockTags.PLANKS).add(woodRegistries.BLOCK.get());
        tag(BlockTags.WOODEN_STAIRS).add(woodRegistries.STAIRS.get());
        tag(BlockTags.WOODEN_SLABS).add(woodRegistries.SLAB.get());
        tag(BlockTags.WOODEN_TRAPDOORS).add(woodRegistries.TRAPDOOR.get());
        tag(BlockTags.TRAPDOORS).add(woodRegistries.TRAPDOOR.get());
        tag(BlockTags.LEAVES).add(woodRegistries.LEAVES.get());
        tag(BlockTags.WOODEN_DOORS).add(woodRegistries.DOOR.get());
        tag(BlockTags.MOB_INTERACTABLE_DOORS).add(woodRegistries.DOOR.get());
        tag(BlockTags.DOORS).add(woodRegistries.DOOR.get());
        tag(BlockTags.STANDING_SIGNS).add(woodRegistries.SIGN.get());
        tag(BlockTags.WALL_SIGNS).add(woodRegistries.WALL_SIGN.get());
        tag(BlockTags.CEILING_HANGING_SIGNS).add(woodRegistries.HANGING_SIGN.get());
        tag(BlockTags.WALL_HANGING_SIGNS).add(woodRegistries.HANGING_SIGN_WALL.get());
    }
}
