package jp.galtazo.server.block.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class TerrainBlocksTest {
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                s.level().setBlockAndUpdate(GROUND.offset(x, 0, z), Blocks.STONE.defaultBlockState());
        return s;
    }

    private static void place(StandInHost.Server s, Block block, BlockPos on) {
        ServerPlayer player = s.player(on.getX() + 3.5, on.getY() + 1, on.getZ() + 3.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        s.useItemOn(player, InteractionHand.MAIN_HAND, on, Direction.UP);
        player.discard();
    }

    /**
     * Ticks the server at its real pace (20 ticks a second) for at least the given time, so the vent's delayed steps
     * (timed in milliseconds) arrive between ticks; on a busy machine they come late, so it goes on until done (at
     * most ten times as long).
     */
    private static void runFor(StandInHost.Server s, long millis, BooleanSupplier done, Runnable eachTick) throws InterruptedException {
        long start = System.currentTimeMillis();
        long now;
        while ((now = System.currentTimeMillis()) < start + millis || (!done.getAsBoolean() && now < start + 10 * millis)) {
            Thread.sleep(50);
            s.tick(1);
            eachTick.run();
        }
    }

    /** A geyser erupts a scheduled while after it is placed: water rises layer by layer, pushes entities up, then drains. */
    @Test
    void geyserErupts() throws InterruptedException {
        StandInHost.Server s = world();
        place(s, JSBlocks.GEYSER_BLOCK.get(), GROUND);
        BlockPos geyser = GROUND.above();
        assertTrue(s.level().getBlockState(geyser).is(JSBlocks.GEYSER_BLOCK.get()));
        ServerPlayer bystander = s.player(1.5, 64, 0.5);

        s.tick(GeyserBlock.ERUPT_INTERVAL - 2);
        assertTrue(s.level().getBlockState(geyser.above()).isAir());
        s.tick(2);
        assertTrue(s.level().getBlockState(geyser.above()).is(Blocks.WATER), "first layer at the eruption tick");
        assertTrue(bystander.hurtMarked);

        Set<Integer> wet = new HashSet<>();
        double[] highest = {bystander.getY()};
        runFor(s, 2500, () -> wet.size() >= 8 && IntStream.rangeClosed(1, 10).allMatch(i -> s.level().getBlockState(geyser.above(i)).isAir()), () -> {
            for (int i = 1; i <= 10; i++)
                if (s.level().getBlockState(geyser.above(i)).is(Blocks.WATER))
                    wet.add(i);
            highest[0] = Math.max(highest[0], bystander.getY());
        });
        // HEIGHT 8: layers 1 to 8 were water at some point, nothing above; all drained again.
        assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8), wet);
        for (int i = 1; i <= 10; i++)
            assertTrue(s.level().getBlockState(geyser.above(i)).isAir(), "layer " + i);
        assertTrue(highest[0] > 65, "the bystander was thrown up");
    }

    /** A fumarole vents steam on the same schedule: it pushes entities up but places no water; blocked cells are skipped. */
    @Test
    void fumaroleVents() throws InterruptedException {
        StandInHost.Server s = world();
        s.level().setBlockAndUpdate(GROUND.above(), JSBlocks.FUMAROLE.get().defaultBlockState());
        BlockPos vent = GROUND.above();
        s.level().setBlockAndUpdate(vent.above(3), Blocks.STONE.defaultBlockState());
        ServerPlayer bystander = s.player(1.5, 64, 0.5);
        s.tick(FumaroleBlock.ERUPT_INTERVAL);
        double[] highest = {bystander.getY()};
        runFor(s, 1500, () -> true, () -> highest[0] = Math.max(highest[0], bystander.getY()));
        assertTrue(highest[0] > 65, "pushed up");
        for (int i = 1; i <= 9; i++)
            assertFalse(s.level().getBlockState(vent.above(i)).is(Blocks.WATER));
        assertTrue(s.level().getBlockState(vent.above(3)).is(Blocks.STONE));
    }

    /** Volcanic magma under water turns the water column into a down-dragging bubble column; it burns what walks on it carefully or not. */
    @Test
    void volcanicMagmaMakesBubbleColumnAndBurns() {
        StandInHost.Server s = world();
        BlockPos magma = GROUND.offset(2, 0, 0);
        for (int y = 1; y <= 3; y++)
            s.level().setBlockAndUpdate(magma.above(y), Blocks.WATER.defaultBlockState());
        s.level().setBlockAndUpdate(magma, JSBlocks.VOLCANIC_MAGMA.get().defaultBlockState());
        s.tick(21);
        for (int y = 1; y <= 3; y++) {
            BlockState state = s.level().getBlockState(magma.above(y));
            assertTrue(state.is(JSBlocks.CUSTOM_BUBBLE_BLOCK.get()), "y+" + y);
            assertTrue(state.getValue(CustomBubbleColumnBlock.DRAG_DOWN));
        }
        assertTrue(s.level().getBlockState(magma.above(4)).isAir());

        // A player in the column is dragged down.
        ServerPlayer swimmer = s.player(magma.getX() + 0.5, magma.getY() + 2, magma.getZ() + 0.5);
        swimmer.setDeltaMovement(Vec3.ZERO);
        s.tick(1);
        assertTrue(swimmer.getDeltaMovement().y < 0);

        BlockPos hot = GROUND.offset(-2, 0, 0);
        s.level().setBlockAndUpdate(hot, JSBlocks.VOLCANIC_MAGMA.get().defaultBlockState());
        ServerPlayer walker = s.player(hot.getX() + 0.5, hot.getY() + 1, hot.getZ() + 0.5);
        ServerPlayer sneaker = s.player(hot.getX() + 0.5, hot.getY() + 1, hot.getZ() + 0.5);
        sneaker.setShiftKeyDown(true);
        float full = walker.getHealth();
        s.tick(2);
        assertTrue(walker.getHealth() < full);
        assertEquals(full, sneaker.getHealth());
    }

    /** Wet mud slows whoever walks on it. */
    @Test
    void mudSlowsWalking() {
        StandInHost.Server s = world();
        BlockPos mud = GROUND.offset(0, 0, 2);
        s.level().setBlockAndUpdate(mud, JSBlocks.MUD.get().defaultBlockState());
        ServerPlayer onMud = s.player(mud.getX() + 0.5, mud.getY() + 1, mud.getZ() + 0.5);
        ServerPlayer onStone = s.player(0.5, 64, -2.5);
        s.tick(2);
        double mudStart = onMud.getX();
        double stoneStart = onStone.getX();
        onMud.setDeltaMovement(0.3, 0, 0);
        onStone.setDeltaMovement(0.3, 0, 0);
        s.tick(3);
        assertTrue(onMud.getX() - mudStart < (onStone.getX() - stoneStart) * 0.7,
                "mud " + (onMud.getX() - mudStart) + " stone " + (onStone.getX() - stoneStart));
    }
}
