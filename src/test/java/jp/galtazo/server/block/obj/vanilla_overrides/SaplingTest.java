/*
 * Checks the mod's saplings: growth into a redwood on random ticks, leaves that stay beside logs
 * and decay once the logs are gone, each of nine saplings growing its own wood under bone meal,
 * and a sapling that can be waterlogged in shallow water. meadow() lays down grass without
 * changing the random tick rule, so each test sets that rule itself. place() acts like a player's
 * click on a top face, count() totals blocks above the floor, and boneMealUntilGrown() calls the
 * sapling's bone meal methods until the sapling is gone.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.group.WoodRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class SaplingTest {
    /**
     * The meadow floor is at y 63, so a sapling placed on AT.below() stands at AT.
     */
    private static final BlockPos AT = new BlockPos(0, 64, 0);

    private static StandInHost.Server meadow() {
        StandInHost.Server s = StandInHost.startServer();
        // x and z from -12 to 12 give 25 by 25, 625 grass blocks.
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++)
                s.level().setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState());
        return s;
    }

    private static void place(StandInHost.Server s, Block block, BlockPos on) {
        // The player stands 2.5 blocks off diagonally, on top of the target block, clear of the
        // placed cell.
        ServerPlayer player = s.player(on.getX() + 2.5, on.getY() + 1, on.getZ() + 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        s.useItemOn(player, InteractionHand.MAIN_HAND, on, Direction.UP);
        player.discard();
    }

    private static int count(StandInHost.Server s, Block block) {
        int n = 0;
        // Counts x and z from -12 to 12 and y from 64 to 129, 41250 cells; nothing below the
        // sapling's level or outside the meadow is counted.
        for (int x = -12; x <= 12; x++)
            for (int y = 64; y < 130; y++)
                for (int z = -12; z <= 12; z++)
                    if (s.level().getBlockState(new BlockPos(x, y, z)).is(block))
                        n++;
        return n;
    }

    /** A redwood sapling on grass grows into a redwood (2x2 trunk, needles) on random ticks. */
    @Test
    void saplingGrowsIntoTree() {
        StandInHost.Server s = meadow();
        // Only this test turns up random ticks before the sapling grows.
        s.level().getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(4096, s.server());
        place(s, JSBlocks.REDWOOD_SAPLING.get(), AT.below());
        assertTrue(s.level().getBlockState(AT).is(JSBlocks.REDWOOD_SAPLING.get()));

        // Ticks one at a time, at most 400, and stops as soon as AT no longer holds the sapling.
        for (int i = 0; i < 400 && s.level().getBlockState(AT).is(JSBlocks.REDWOOD_SAPLING.get()); i++)
            s.tick(1);
        // The 2x2 trunk stands on the sapling's cell and the cells east and south of it.
        for (BlockPos core : List.of(AT, AT.east(), AT.south(), AT.south().east()))
            assertTrue(s.level().getBlockState(core).is(JSBlocks.REDWOOD.LOG.get()), core.toString());
        // At least one leaf block must have been placed along with the trunk.
        assertTrue(count(s, JSBlocks.REDWOOD.LEAVES.get()) > 0);
    }

    private static void boneMealUntilGrown(ServerLevel level, Block sapling) {
        // At most 100 attempts; the loop stops once AT stops holding the sapling, and if it never
        // grows the later asserts fail.
        for (int tries = 0; tries < 100 && level.getBlockState(AT).is(sapling); tries++) {
            BlockState state = level.getBlockState(AT);
            // The passed block is cast rather than the state's block; both are the same while the
            // loop condition holds.
            BonemealableBlock b = (BonemealableBlock) sapling;
            if (b.isValidBonemealTarget(level, AT, state) && b.isBonemealSuccess(level, level.random, AT, state))
                b.performBonemeal(level, level.random, AT, state);
        }
    }

    /** A grown tree's leaves stay while its logs stand and decay once the logs are cut. */
    @Test
    void leavesDecayOnlyWithoutLogs() {
        StandInHost.Server s = meadow();
        place(s, JSBlocks.SAHNIOXYLON_SAPLING.get(), AT.below());
        // The tree is grown by bone meal first, and random ticks are turned up only afterwards, so
        // the ticks drive leaf decay rather than growth.
        boneMealUntilGrown(s.level(), JSBlocks.SAHNIOXYLON_SAPLING.get());
        s.level().getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(4096, s.server());
        int leaves = count(s, JSBlocks.SAHNIOXYLON.LEAVES.get());
        assertTrue(leaves > 0);
        // 100 ticks with every log still standing must leave the leaf count unchanged.
        s.tick(100);
        assertEquals(leaves, count(s, JSBlocks.SAHNIOXYLON.LEAVES.get()));

        // every log, the limbs too: they reach up to 3 blocks out from the trunk
        for (int y = 64; y < 100; y++)
            for (int x = -4; x <= 4; x++)
                for (int z = -4; z <= 4; z++)
                    if (s.level().getBlockState(new BlockPos(x, y, z)).is(JSBlocks.SAHNIOXYLON.LOG.get()))
                        s.level().removeBlock(new BlockPos(x, y, z), false);
        // 200 ticks give the now unattached leaves time to decay.
        s.tick(200);
        assertEquals(0, count(s, JSBlocks.SAHNIOXYLON.LEAVES.get()));
    }

    /** Each of the nine saplings, bone-mealed until it grows, becomes a tree of its own wood. */
    @Test
    void everySaplingGrowsItsOwnWood() {
        // boot() runs before the registry objects below are fetched with get(); the other tests
        // reach get() only after startServer.
        StandInHost.boot();
        List<Block> saplings = List.of(JSBlocks.ARAUCARIOXYLON_SAPLING.get(), JSBlocks.GORDONPTERIS_SAPLING.get(), JSBlocks.LEPIDODENDRON_SAPLING.get(),
                JSBlocks.SPINIFRUCTUS_SAPLING.get(), JSBlocks.BRACHYPHYLLUM_SAPLING.get(), JSBlocks.CHEIROLEPIDIAN_SAPLING.get(),
                JSBlocks.DOG_WOOD_SAPLING.get(), JSBlocks.SAHNIOXYLON_SAPLING.get(), JSBlocks.REDWOOD_SAPLING.get());
        // Paired by index with the saplings list, so the two orders must match: sapling i must
        // grow wood i.
        List<WoodRegistries> woods = List.of(JSBlocks.ARAUCARIOXYLON, JSBlocks.GORDONPTERIS, JSBlocks.LEPIDODENDRON, JSBlocks.SPINIFRUCTUS,
                JSBlocks.BRACHYPHYLLUM, JSBlocks.CHEIROLEPIDIAN, JSBlocks.DOG_WOOD, JSBlocks.SAHNIOXYLON, JSBlocks.REDWOOD);
        for (int i = 0; i < saplings.size(); i++) {
            // A fresh meadow for each sapling keeps trees apart, so no tree's leaves are counted
            // for another.
            StandInHost.Server s = meadow();
            Block sapling = saplings.get(i);
            place(s, sapling, AT.below());
            ServerLevel level = s.level();
            boneMealUntilGrown(level, sapling);
            WoodRegistries wood = woods.get(i);
            // The message reports which sapling was tested and what state it left at AT.
            assertTrue(level.getBlockState(AT).is(wood.LOG.get()), sapling + " gave " + level.getBlockState(AT));
            assertTrue(count(s, wood.LEAVES.get()) > 0, sapling.toString());
        }
    }

    /** The lepidodendron sapling grows in shallow water (waterlogged) but not with water over it. */
    @Test
    void semiAquaticSapling() {
        StandInHost.Server s = meadow();
        Block sapling = JSBlocks.LEPIDODENDRON_SAPLING.get();
        // Shallow cell at (3, 64, 0): dirt replaces the grass below it, and the water is one block
        // deep with air above.
        BlockPos shallow = new BlockPos(3, 64, 0);
        s.level().setBlockAndUpdate(shallow.below(), Blocks.DIRT.defaultBlockState());
        s.level().setBlockAndUpdate(shallow, Blocks.WATER.defaultBlockState());
        place(s, sapling, shallow.below());
        BlockState planted = s.level().getBlockState(shallow);
        assertTrue(planted.is(sapling));
        assertTrue(planted.getValue(JSSemiAquaticSapling.WATERLOGGED));

        // Deep cell at (-3, 64, 0): water at y 64 and y 65, on the grass floor.
        BlockPos deep = new BlockPos(-3, 64, 0);
        s.level().setBlockAndUpdate(deep, Blocks.WATER.defaultBlockState());
        s.level().setBlockAndUpdate(deep.above(), Blocks.WATER.defaultBlockState());
        place(s, sapling, deep.below());
        assertFalse(s.level().getBlockState(deep).is(sapling));

        // An ordinary dry placement at AT must not be waterlogged.
        place(s, sapling, AT.below());
        assertFalse(s.level().getBlockState(AT).getValue(JSSemiAquaticSapling.WATERLOGGED));
    }
}
