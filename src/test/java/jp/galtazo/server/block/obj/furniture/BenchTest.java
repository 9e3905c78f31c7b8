package jp.galtazo.server.block.obj.furniture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.entity.obj.other.SeatEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BenchTest {
    private static final BlockPos FLOOR = new BlockPos(10, 63, 20);
    /**
     * The bench sits one block above FLOOR, at (10, 64, 20); seat positions below are read against
     * this block.
     */
    private static final BlockPos BENCH = FLOOR.above();

    private static StandInHost.Server placeBench(float playerYaw) {
        StandInHost.Server s = StandInHost.startServer();
        s.level().setBlockAndUpdate(FLOOR, Blocks.STONE.defaultBlockState());
        // The placer stands three blocks south of the bench, and its yaw sets the bench's facing,
        // as the tests assert: yaw 180 gives NORTH and yaw 90 gives WEST.
        ServerPlayer placer = s.player(10.5, 64, 23);
        placer.setYRot(playerYaw);
        placer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSBlocks.BENCH_OAK_LOG.get()));
        // Using the item on the stone's top face puts the bench in the block above, at BENCH.
        s.useItemOn(placer, InteractionHand.MAIN_HAND, FLOOR, Direction.UP);
        placer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        return s;
    }

    private static InteractionResult sit(StandInHost.Server s, ServerPlayer player) {
        return s.useItemOn(player, InteractionHand.MAIN_HAND, BENCH, Direction.UP);
    }

    private static List<SeatEntity> seats(StandInHost.Server s) {
        // Inflating the bench's one-block box by 1 searches a 3x3x3 region, so seats of a bench in
        // a neighbouring block are counted too.
        return s.level().getEntitiesOfClass(SeatEntity.class, new AABB(BENCH).inflate(1), e -> true);
    }

    /** A bench placed facing the player seats a player who uses it on a seat at the bench's far edge. */
    @Test
    void playerSitsOnBench() {
        StandInHost.Server s = placeBench(180.0F);
        BlockState bench = s.level().getBlockState(BENCH);
        assertTrue(bench.is(JSBlocks.BENCH_OAK_LOG.get()));
        assertEquals(Direction.NORTH, bench.getValue(BenchBlock.FACING));

        ServerPlayer player = s.player(10.5, 64, 22);
        assertEquals(InteractionResult.SUCCESS, sit(s, player));
        SeatEntity seat = assertInstanceOf(SeatEntity.class, player.getVehicle());
        // With the bench facing NORTH, the seat sits at x 11, the block's east edge, and at z
        // 20.5, its centre on the other axis.
        assertEquals(new Vec3(11, 64, 20.5), seat.position());
        // The seat stays while ridden.
        s.tick(3);
        // Three ticks show that a ridden seat is not removed by its own tick.
        assertTrue(!seat.isRemoved() && player.getVehicle() == seat);
    }

    /** Two seats per bench (the second at the near edge), a third sitter and a seated player get PASS; empty seats vanish. */
    @Test
    void seatRules() {
        StandInHost.Server s = placeBench(90.0F);
        // Facing WEST turns the seat axis, so the two seats now lie along z instead of x.
        assertEquals(Direction.WEST, s.level().getBlockState(BENCH).getValue(BenchBlock.FACING));
        ServerPlayer first = s.player(10.5, 64, 22);
        ServerPlayer second = s.player(10.5, 64, 22);
        ServerPlayer third = s.player(10.5, 64, 22);

        sit(s, first);
        // The first sitter gets the south edge, z 21, of the block that spans z 20 to 21.
        assertEquals(new Vec3(10.5, 64, 21), first.getVehicle().position());
        // Already seated: nothing changes.
        Object firstSeat = first.getVehicle();
        assertEquals(InteractionResult.PASS, sit(s, first));
        assertEquals(firstSeat, first.getVehicle());

        assertEquals(InteractionResult.SUCCESS, sit(s, second));
        // The second sitter gets the opposite, north edge at z 20.
        assertEquals(new Vec3(10.5, 64, 20), second.getVehicle().position());
        assertEquals(2, seats(s).size());

        // With both seats taken, a third use returns PASS and leaves the player on foot.
        assertEquals(InteractionResult.PASS, sit(s, third));
        assertNull(third.getVehicle());

        // A seat whose rider stood up removes itself on its next tick.
        SeatEntity seat = (SeatEntity) second.getVehicle();
        second.stopRiding();
        s.tick(1);
        assertTrue(seat.isRemoved());
        // Only the emptied seat went; the first seat is still ridden and still counted.
        assertEquals(1, seats(s).size());
    }

    /** Breaking the bench removes its seats. */
    @Test
    void breakingBenchRemovesSeats() {
        StandInHost.Server s = placeBench(0.0F);
        ServerPlayer player = s.player(10.5, 64, 22);
        sit(s, player);
        // Breaking removes the seats at once, before any tick, but the rider's vehicle is only
        // cleared after the next tick.
        s.breakBlock(player, BENCH);
        assertTrue(seats(s).isEmpty());
        s.tick(1);
        assertNull(player.getVehicle());
    }

    /** Breaking a bench leaves the seat of the bench in the row behind it, and the player on it, alone. */
    @Test
    void breakingBenchKeepsTheNextRowSeated() {
        StandInHost.Server s = placeBench(180.0F);
        BlockPos behind = BENCH.south();
        // Copying the bench's state gives the block to the south the same NORTH facing, so it
        // forms a second row behind the first bench.
        s.level().setBlockAndUpdate(behind, s.level().getBlockState(BENCH));
        ServerPlayer sitter = s.player(10.5, 64, 23);
        // The sitter at z 23 calls useItemOn on the rear bench directly, because sit always
        // targets BENCH.
        s.useItemOn(sitter, InteractionHand.MAIN_HAND, behind, Direction.UP);
        SeatEntity seat = assertInstanceOf(SeatEntity.class, sitter.getVehicle());

        ServerPlayer breaker = s.player(10.5, 64, 18);
        s.breakBlock(breaker, BENCH);
        s.tick(1);
        // The seat object is checked instead of the seats count, since the 3x3x3 search would also
        // take in the rear bench's seat.
        assertTrue(!seat.isRemoved() && sitter.getVehicle() == seat);
    }
}
