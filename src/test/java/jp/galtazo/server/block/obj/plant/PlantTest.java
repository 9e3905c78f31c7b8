/*
 * Checks how the mod's plant blocks behave on a server from StandInHost.startServer: spreading on
 * random ticks and the conditions that stop it, tall-plant growth and segment numbering, bone
 * meal, whole placement and removal of two- and three-block plants, and water plants. Each test
 * builds its own grass field with field(), puts plants down through place(), which acts like a
 * player's click on a top face, and then checks the level with find(). The boneMeal helper calls
 * the block's bone meal methods directly, so growth can be driven without random ticks.
 */
package jp.galtazo.server.block.obj.plant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.aquatic.JSWaterloggedPlantBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.Test;

class PlantTest {
    /**
     * The grass floor is at y 63, so placing on ORIGIN.below() puts the plant at ORIGIN.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    /** A 15x15 grass field at y 63 with every random-ticking block ticked on every tick. */
    private static StandInHost.Server field() {
        StandInHost.Server s = StandInHost.startServer();
        // x and z from -7 to 7 give 15 by 15, 225 grass blocks.
        for (int x = -7; x <= 7; x++)
            for (int z = -7; z <= 7; z++)
                s.level().setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState());
        // field() always turns random ticking up; tests that must not grow or spread on their own
        // set the rule back to 0 afterwards.
        s.level().getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(4096, s.server());
        return s;
    }

    private static void place(StandInHost.Server s, Block block, BlockPos on) {
        // The player stands centred on x, on top of the target block and 3.5 blocks south of it,
        // clear of the cell the block goes into.
        ServerPlayer player = s.player(on.getX() + 0.5, on.getY() + 1, on.getZ() + 3.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        // Clicking the UP face of `on` places the held block in the cell above it.
        s.useItemOn(player, InteractionHand.MAIN_HAND, on, Direction.UP);
        // The player is removed at once, so it is not in the level during later ticks.
        player.discard();
    }

    private static List<BlockPos> find(StandInHost.Server s, Block block) {
        List<BlockPos> out = new ArrayList<>();
        // Scans x and z from -8 to 8, one wider than the field, and y from 60 to 75: 17 x 16 x 17
        // = 4624 cells.
        for (int x = -8; x <= 8; x++)
            for (int y = 60; y <= 75; y++)
                for (int z = -8; z <= 8; z++)
                    if (s.level().getBlockState(new BlockPos(x, y, z)).is(block))
                        out.add(new BlockPos(x, y, z));
        return out;
    }

    /** Bone meal as the host applies it: if the block takes it, one roll of isBonemealSuccess, then performBonemeal. */
    private static void boneMeal(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // The cast needs a block that implements BonemealableBlock; any other block throws
        // ClassCastException.
        BonemealableBlock block = (BonemealableBlock) state.getBlock();
        // When the target is no longer valid, for example at full height, the call does nothing,
        // so repeated calls past that point are harmless.
        if (block.isValidBonemealTarget(level, pos, state) && block.isBonemealSuccess(level, level.random, pos, state))
            block.performBonemeal(level, level.random, pos, state);
    }

    /** A plant placed on grass near water spreads on random ticks into air cells above dirt. */
    @Test
    void plantSpreadsOnRandomTicks() {
        StandInHost.Server s = field();
        // The water replaces the grass two cells east of the plant's soil.
        s.level().setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.WATER.defaultBlockState());
        Block cycad = JSBlocks.CYCADEOIDEA.get();
        place(s, cycad, ORIGIN.below());
        assertTrue(s.level().getBlockState(ORIGIN).is(cycad));

        s.tick(200);
        List<BlockPos> plants = find(s, cycad);
        // Spreading has happened only if more than the first plant is found.
        assertTrue(plants.size() > 1, "the plant never spread");
        for (BlockPos p : plants)
            assertTrue(s.level().getBlockState(p.below()).is(BlockTags.DIRT), p.toString());
    }

    /** No spreading with the jsPlantSpread rule off, without water in range, at night, or among five of its kind. */
    @Test
    void spreadingConditions() {
        // Four separate servers each leave out one condition; all except dry get the same water
        // cell as the spreading test.
        StandInHost.Server ruleOff = field();
        Block cycad = JSBlocks.CYCADEOIDEA.get();
        ruleOff.level().setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.WATER.defaultBlockState());
        ruleOff.level().getGameRules().getRule(JSCommon.PLANT_SPREADING).set(false, ruleOff.server());
        place(ruleOff, cycad, ORIGIN.below());

        StandInHost.Server dry = field();
        place(dry, cycad, ORIGIN.below());

        StandInHost.Server night = field();
        night.level().setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.WATER.defaultBlockState());
        // Day time 18000 is midnight, so the tick loop runs at night.
        night.level().setDayTime(18000);
        place(night, cycad, ORIGIN.below());

        // Six plants within each other's reach: each counts five of its kind, the limit.
        StandInHost.Server crowded = field();
        crowded.level().setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.WATER.defaultBlockState());
        // x from -1 to 1 and z from 0 to 1 give 3 x 2 = 6 plants at y 64.
        for (int x = -1; x <= 1; x++)
            for (int z = 0; z <= 1; z++)
                place(crowded, cycad, new BlockPos(x, 63, z));

        // Every server gets the same 200 ticks, the length that was enough for spreading in
        // plantSpreadsOnRandomTicks.
        for (StandInHost.Server s : List.of(ruleOff, dry, night, crowded))
            s.tick(200);
        // Each expected count is just the number placed: 1, 1, 1 and 6.
        assertEquals(1, find(ruleOff, cycad).size());
        assertEquals(1, find(dry, cycad).size());
        assertEquals(1, find(night, cycad).size());
        assertEquals(6, find(crowded, cycad).size());
    }

    /** A tall plant grows one block at a time to its height; segments count down from the top; removing the top renumbers. */
    @Test
    void tallPlantGrowsAndNumbersSegments() {
        StandInHost.Server s = field();
        Block dicksonia = JSBlocks.DICKSONIA.get();
        place(s, dicksonia, ORIGIN.below());
        s.tick(200);
        List<BlockPos> column = find(s, dicksonia);
        // Five blocks is the full column for this plant.
        assertEquals(5, column.size());
        // i = 0, the base, expects getSegment(4); i = 4, the top, expects getSegment(0).
        for (int i = 0; i < 5; i++)
            assertEquals(SegmentPart.getSegment(4 - i), s.level().getBlockState(ORIGIN.above(i)).getValue(JSTallPlantBlock.SEGMENT));

        // With the top block gone, the four that remain must carry new segment values.
        s.level().removeBlock(ORIGIN.above(4), false);
        // After removal the new top reads SEGMENT_1 and the base stays SEGMENT_4.
        assertEquals(SegmentPart.SEGMENT_1, s.level().getBlockState(ORIGIN.above(3)).getValue(JSTallPlantBlock.SEGMENT));
        assertEquals(SegmentPart.SEGMENT_4, s.level().getBlockState(ORIGIN).getValue(JSTallPlantBlock.SEGMENT));
    }

    /** Bone meal makes a tall plant one block taller per success, never past its height, whichever block of the column gets it. */
    @Test
    void boneMealGrowsTallPlant() {
        StandInHost.Server s = field();
        // Random ticks are off, so only the boneMeal calls below can grow the plant.
        s.level().getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(0, s.server());
        Block fern = JSBlocks.RHAMNUS_SALICIFOLIUS.get();
        place(s, fern, ORIGIN.below());
        // 300 attempts, each with one success roll, are more than enough to reach full height;
        // attempts after that are no-ops.
        for (int i = 0; i < 300; i++)
            boneMeal(s.level(), ORIGIN);
        assertEquals(4, find(s, fern).size());
        // The cell above the fourth block stays air, so the column stopped at four.
        assertTrue(s.level().getBlockState(ORIGIN.above(4)).isAir());
        assertEquals(SegmentPart.SEGMENT_4, s.level().getBlockState(ORIGIN).getValue(JSTallPlantBlock.SEGMENT));
    }

    /** Two- and three-block plants are placed whole from their item and go whole when their top goes. */
    @Test
    void multiBlockPlants() {
        StandInHost.Server s = field();
        // Random ticks are off, so nothing grows or spreads between the checks.
        s.level().getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(0, s.server());
        Block heliconia = JSBlocks.HELICONIA.get();
        place(s, heliconia, ORIGIN.below());
        assertEquals(DoubleBlockHalf.LOWER, s.level().getBlockState(ORIGIN).getValue(JSDoublePlantBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, s.level().getBlockState(ORIGIN.above()).getValue(JSDoublePlantBlock.HALF));
        s.level().removeBlock(ORIGIN.above(), false);
        // Removing the upper half also clears the lower half.
        assertTrue(s.level().getBlockState(ORIGIN).isAir());

        Block grass = JSBlocks.ELEPHANT_GRASS.get();
        // Three blocks east, still inside the grass field.
        BlockPos at = ORIGIN.east(3);
        place(s, grass, at.below());
        assertEquals(TripleBlockPart.LOWER, s.level().getBlockState(at).getValue(JSBasicTriplePlant.PART));
        assertEquals(TripleBlockPart.MIDDLE, s.level().getBlockState(at.above()).getValue(JSBasicTriplePlant.PART));
        assertEquals(TripleBlockPart.UPPER, s.level().getBlockState(at.above(2)).getValue(JSBasicTriplePlant.PART));
        s.level().removeBlock(at.above(2), false);
        // Removing the top part also clears the lower and middle parts.
        assertTrue(s.level().getBlockState(at).isAir() && s.level().getBlockState(at.above()).isAir());

        // No room for the top: the item places nothing.
        s.level().setBlockAndUpdate(at.above(2), Blocks.STONE.defaultBlockState());
        place(s, grass, at.below());
        assertTrue(s.level().getBlockState(at).isAir());
    }

    /** Water plants hold the water they are placed in; lily pads go on the water surface the player looks at. */
    @Test
    void waterPlants() {
        StandInHost.Server s = field();
        s.level().getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(0, s.server());
        // The pond is one below the grass: stone at y 61, water at y 62, and water at y 63 in
        // place of that grass block, so the surface is at y 63 with air at y 64.
        BlockPos pond = new BlockPos(0, 62, 0);
        s.level().setBlockAndUpdate(pond.below(), Blocks.STONE.defaultBlockState());
        s.level().setBlockAndUpdate(pond, Blocks.WATER.defaultBlockState());
        s.level().setBlockAndUpdate(pond.above(), Blocks.WATER.defaultBlockState());

        // Clicking the stone's top face targets the water cell at y 62.
        place(s, JSBlocks.INOCERAMUS.get(), pond.below());
        BlockState clam = s.level().getBlockState(pond);
        assertTrue(clam.is(JSBlocks.INOCERAMUS.get()) && clam.getValue(JSWaterloggedPlantBlock.WATERLOGGED));
        // The waterlogged block still holds source water, not a flowing fluid.
        assertTrue(clam.getFluidState().isSource());

        // The player stands above the pond's top water cell.
        ServerPlayer player = s.player(0.5, 64.5, 0.5);
        // An X rotation of 90 makes the player look straight down.
        player.setXRot(90.0F);
        ItemStack lily = new ItemStack(JSBlocks.BRASENITES_KANSENSE_PINK.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, lily);
        // Item.use is called with no clicked block, so the item itself has to find the water
        // surface the player is looking at.
        lily.getItem().use(s.level(), player, InteractionHand.MAIN_HAND);
        // pond.above(2) is y 64, the air cell just above the top water.
        assertTrue(s.level().getBlockState(pond.above(2)).is(JSBlocks.BRASENITES_KANSENSE_PINK.get()));
        // The single-item stack is used up.
        assertTrue(lily.isEmpty());
        // Nothing is placed inside the top water cell.
        assertFalse(s.level().getBlockState(pond.above()).is(JSBlocks.BRASENITES_KANSENSE_PINK.get()));
    }
}
