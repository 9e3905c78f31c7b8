/*
 * Builds in-world showcases of the galtazo namespace's content in front of the command's player:
 * blocks, plants, animal variants and items. Each command reports a count in chat and returns it.
 * The block, plant and animal commands share one row-packing layout. A cursor walks along X from
 * an origin taken from the player's position and facing. When the next entry would run past
 * ROW_WIDTH, the cursor returns to zero and Z advances by the row's deepest footprint. Items
 * instead fill a fixed 16-column grid through slot(), and blocks and plants are placed through
 * placeBlock.
 */
package jp.galtazo.server.command;

import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.obj.gate.MultiGateBlock;
import jp.galtazo.server.block.obj.plant.JSPlantBlock;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class JSShowcaseCommand {

    private static final Component PREFIX =
            Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED);

    /**
     * Row limit along X in blocks; an entry wraps to a new row only if it would end past this and
     * is not the first entry of its row.
     */
    private static final double ROW_WIDTH = 60.0;
    /**
     * Default step per entry, also added to each animal's width as a gap; since offsets are
     * rounded, 1.5 steps land at 0, 2, 3, 5, 6 and so on.
     */
    private static final double DEFAULT_MARGIN = 1.5;

    // =========================================================================
    // Commands
    // =========================================================================

    /** In-world placement of every non-plant block in the GaltaZo namespace. */
    public static int showcaseBlocks(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().m_230896_();
        ServerLevel level = ctx.getSource().m_81372_();
        BlockPos origin = originFor(player);

        // Only blocks whose registry key is in the galtazo namespace are kept, and plant blocks
        // are left to showcasePlants.
        List<Block> blocks = new ArrayList<>();
        for (Block block : BuiltInRegistries.f_256975_) {
            if (!isJSNamespace(BuiltInRegistries.f_256975_.m_7981_(block))) continue;
            if (block instanceof JSPlantBlock) continue; // 植物类由 showcasePlants 单独展示
            blocks.add(block);
        }

        // With the default 1.5 step, the entry at cursorX 60 would end at 61.5 > 60, so 40 blocks
        // fit per row and the next row starts at Z 1.5, rounded to 2.
        double cursorX = 0, cursorZ = 0, rowDepth = 0;
        for (Block block : blocks) {
            double footprint = footprintOf(block);
            // The cursorX > 0 guard places an entry wider than ROW_WIDTH at the start of a row
            // instead of wrapping again before it.
            if (cursorX > 0 && cursorX + footprint > ROW_WIDTH) {
                cursorX = 0;
                cursorZ += rowDepth;
                rowDepth = 0;
            }
            BlockPos anchor = origin.m_7918_((int) Math.round(cursorX), 0, (int) Math.round(cursorZ));
            cursorX += footprint;
            // The footprint counts for depth as well as width, so a wide gate also pushes the next
            // row further along Z.
            rowDepth = Math.max(rowDepth, footprint);
            placeBlock(level, player, anchor, block);
        }

        player.m_213846_(PREFIX.m_6881_()
                .m_7220_(Component.m_237113_("Lined up " + blocks.size() + " blocks.")
                        .m_130940_(ChatFormatting.GRAY)));
        // The returned count is of blocks attempted; placeBlock reports no failure.
        return blocks.size();
    }

    /** Grass block under each spot + in-world placement of every plant-class block. */
    public static int showcasePlants(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().m_230896_();
        ServerLevel level = ctx.getSource().m_81372_();
        BlockPos origin = originFor(player);

        List<Block> plants = new ArrayList<>();
        for (Block block : BuiltInRegistries.f_256975_) {
            if (!isJSNamespace(BuiltInRegistries.f_256975_.m_7981_(block))) continue;
            if (!(block instanceof JSPlantBlock)) continue;
            plants.add(block);
        }

        // 固定格距，不按方块占地排布
        double cursorX = 0, cursorZ = 0, rowDepth = 0;
        for (Block plant : plants) {
            // Every plant takes the same 1.5 step whatever its shape, so 40 plants fit per row, as
            // with plain blocks.
            double footprint = DEFAULT_MARGIN;
            if (cursorX > 0 && cursorX + footprint > ROW_WIDTH) {
                cursorX = 0;
                cursorZ += rowDepth;
                rowDepth = 0;
            }
            BlockPos pos = origin.m_7918_((int) Math.round(cursorX), 0, (int) Math.round(cursorZ));
            cursorX += footprint;
            rowDepth = Math.max(rowDepth, footprint);

            // 占格下垫草方块
            level.m_7731_(pos.m_7495_(), Blocks.f_50440_.m_49966_(), 2);
            // The grass below is set first, so placeBlock's placement context, which aims at the
            // block under pos, already sees it.
            placeBlock(level, player, pos, plant);
        }

        player.m_213846_(PREFIX.m_6881_()
                .m_7220_(Component.m_237113_("Planted " + plants.size() + " plants.")
                        .m_130940_(ChatFormatting.GRAY)));
        return plants.size();
    }

    /** In-world "NoAI" spawn of every registered species (each cosmetic gene is its own variant). */
    public static int showcaseAnimals(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().m_230896_();
        ServerLevel level = ctx.getSource().m_81372_();
        BlockPos origin = originFor(player);

        // Enumerate (species, genetics) pairs up front so we know the bounding
        // dimensions of each entity before placing.
        List<JSGeneData> spawns = new ArrayList<>();
        // speciesForSpawn runs parallel to spawns: index i of both lists describes one spawn, so
        // they must always be appended together.
        List<JSAnimal<?>> speciesForSpawn = new ArrayList<>();
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            JSGeneticProperties<?> geneticProperties = animal.getAnimalAttributes().getGeneticProperties();
            List<JSGene> cosmeticGenes = geneticProperties.getSupportedGenes().stream()
                    .filter(JSCosmeticGene.class::isInstance)
                    .toList();
            // A species with no cosmetic genes yields one spawn with its default genetics; one
            // with three cosmetic genes yields three, each default genetics plus one of those
            // genes.
            if (cosmeticGenes.isEmpty()) {
                speciesForSpawn.add(animal);
                spawns.add(geneticProperties.getDefaultGenetics().copy());
            } else {
                for (JSGene gene : cosmeticGenes) {
                    speciesForSpawn.add(animal);
                    JSGeneData data = geneticProperties.getDefaultGenetics().copy();
                    data.addGene(gene);
                    spawns.add(data);
                }
            }
        }

        // Layout with real footprint widths.
        double cursorX = 0, cursorZ = 0, rowDepth = 0;
        int spawned = 0;
        for (int i = 0; i < spawns.size(); i++) {
            JSAnimal<?> species = speciesForSpawn.get(i);
            double[] dims = species.getAnimalAttributes().getEntityAttributeProperties().getDimensions();
            // dims[0] is taken as the entity width, so a width of 0.9 gives a 2.4 footprint that
            // rounds into the layout like the block steps.
            double footprint = dims[0] + DEFAULT_MARGIN;
            if (cursorX > 0 && cursorX + footprint > ROW_WIDTH) {
                cursorX = 0;
                cursorZ += rowDepth;
                rowDepth = 0;
            }
            BlockPos pos = origin.m_7918_((int) Math.round(cursorX), 0, (int) Math.round(cursorZ));
            cursorX += footprint;
            rowDepth = Math.max(rowDepth, footprint);

            JSAnimalBase base = JSUtils.spawnCreature(species, level, pos, spawns.get(i));
            // A null spawn result is skipped and left out of the total sent back and returned.
            if (base != null) {
                spawned++;
                // Only a non-null spawn is adjusted: it is set to its maximum growth stage, then
                // the four flag calls that hold it in place are applied.
                base.getModules().getGrowthStageModule().setMax();
                base.m_21557_(true);
                base.m_21530_();
                base.m_20331_(true);
                base.m_20225_(true);
            }
        }

        player.m_213846_(PREFIX.m_6881_()
                .m_7220_(Component.m_237113_("Froze " + spawned + " animal variants.")
                        .m_130940_(ChatFormatting.GRAY)));
        return spawned;
    }

    /** In-world placement of every item as item frames in a grid in front of the player. */
    public static int showcaseItems(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = ctx.getSource().m_230896_();
        ServerLevel level = ctx.getSource().m_81372_();
        BlockPos origin = originFor(player);

        List<Item> items = new ArrayList<>();
        for (Item item : BuiltInRegistries.f_257033_) {
            if (!isJSNamespace(BuiltInRegistries.f_257033_.m_7981_(item))) continue;
            // Besides anything outside the namespace, the Items.f_41852_ constant is skipped.
            if (item == Items.f_41852_) continue;
            items.add(item);
        }

        // Wrap into a small grid laid out horizontally rather than a single row.
        int columns = 16;
        for (int i = 0; i < items.size(); i++) {
            BlockPos pos = slot(origin, i, columns, 1, 1);
            // A block is set under each frame position before the frame is created there.
            level.m_7731_(pos.m_7495_(), Blocks.f_50542_.m_49966_(),
                    2);
            // Each frame faces UP at its slot and holds a stack of one of the listed items.
            ItemFrame frame = new ItemFrame(level, pos, Direction.UP);
            frame.m_31789_(new ItemStack(items.get(i)), false);
            level.m_7967_(frame);
        }

        player.m_213846_(PREFIX.m_6881_()
                .m_7220_(Component.m_237113_("Framed " + items.size() + " items.")
                        .m_130940_(ChatFormatting.GRAY)));
        // Returns the number of items listed, the same count as the frames spawned.
        return items.size();
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    private static void placeBlock(ServerLevel level, ServerPlayer player, BlockPos pos, Block block) {
        // Gates get their default state facing SOUTH and not waterlogged, and placeStructure
        // builds them from an anchor shifted half their width along X; a width of 5 shifts by 2,
        // because of integer division.
        if (block instanceof MultiGateBlock gate) {
            BlockState gateState = gate.m_49966_()
                    .m_61124_(MultiGateBlock.FACING, Direction.SOUTH)
                    .m_61124_(MultiGateBlock.WATERLOGGED, false);
            int half = gate.getWidth() / 2;
            gate.placeStructure(level, pos.m_7918_(half, 0, 0), gateState);
            return;
        }
        // Other blocks go through a simulated placement: a hit on the UP face of the block below
        // pos, with a stack of the block's item in the main hand.
        ItemStack stack = new ItemStack(block.m_5456_());
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos.m_7495_()), Direction.UP,
                pos.m_7495_(), false);
        BlockPlaceContext placeContext = new BlockPlaceContext(player, InteractionHand.MAIN_HAND,
                stack, hit);
        BlockState state = block.m_5573_(placeContext);
        // If the context-based state is null, the block's default state is used.
        if (state == null) state = block.m_49966_();
        level.m_7731_(pos, state, 2);
        // After the state is set, m_6402_ runs with the player and stack, as it would after an
        // ordinary placement.
        block.m_6402_(level, pos, state, player, stack);
    }

    private static double footprintOf(Block block) {
        // A gate reserves its width plus 2, so a width-3 gate takes 5; every other block takes
        // DEFAULT_MARGIN.
        if (block instanceof MultiGateBlock gate) return gate.getWidth() + 2;
        return DEFAULT_MARGIN;
    }

    private static boolean isJSNamespace(ResourceLocation key) {
        // A null key counts as outside the namespace.
        return key != null && key.m_135827_().equals("galtazo");
    }

    private static BlockPos originFor(ServerPlayer player) {
        BlockPos feet = player.m_20183_();
        Direction facing = player.m_6350_();
        // The origin is the player's feet position moved 3 blocks along the player's facing
        // direction.
        return feet.m_5484_(facing, 3);
    }

    private static BlockPos slot(BlockPos origin, int index, int columns, int spacingX, int spacingZ) {
        // Fills a row of columns entries before moving on; index is split into column (remainder)
        // and row (quotient).
        int col = index % columns;
        int row = index / columns;
        return origin.m_7918_(col * spacingX, 0, row * spacingZ);
    }
}
