package jp.galtazo.server.block.obj.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.vehicle.JeepWranglerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Multi-block gates placed whole, opened by hand or by cars, broken whole. */
class MultiGateTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /** The gate blocks keep a static map of their parts, which outlives this test's level: cleared for the next test. */
    @AfterEach
    void forgetGates() {
        MultiGateBlockEntity.getBLOCK_POS_BLOCK_ENTITY().clear();
    }

    /**
     * A player places a vehicle gate with its item: a 3x3 wall across the player's view, only its middle bottom
     * block being the base. Using any part opens the whole gate (every part loses its collision); a second use
     * while it still swings is refused; once settled (24 ticks) it closes again, solid.
     */
    @Test
    void vehicleGateOpensAndClosesAsAWhole() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -4.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.VEHICLE_GATE.get().asItem()));
        assertEquals(InteractionResult.CONSUME, s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP));
        assertTrue(p.getItemInHand(MAIN).isEmpty());
        BlockPos base = new BlockPos(0, 64, 0);
        for (BlockPos part : parts(base, 3, 3)) {
            BlockState state = level.getBlockState(part);
            assertTrue(state.is(JSBlocks.VEHICLE_GATE.get()), part.toString());
            assertEquals(part.equals(base), state.getValue(MultiGateBlock.IS_BASE));
            assertFalse(state.getCollisionShape(level, part).isEmpty());
        }
        assertInstanceOf(MultiGateBlockEntity.class, level.getBlockEntity(base));
        assertNull(level.getBlockEntity(base.above()));
        assertTrue(level.getBlockState(base.above(3)).isAir());

        s.tick(1);
        s.useItemOn(p, MAIN, new BlockPos(1, 66, 0), Direction.NORTH);
        for (BlockPos part : parts(base, 3, 3))
            assertTrue(level.getBlockState(part).getCollisionShape(level, part).isEmpty(), part.toString());

        s.tick(5);
        s.useItemOn(p, MAIN, base, Direction.NORTH);
        assertFalse(level.getBlockState(base).getValue(MultiGateBlock.IS_SOLID), "still swinging open");

        s.tick(25);
        s.useItemOn(p, MAIN, new BlockPos(-1, 64, 0), Direction.NORTH);
        for (BlockPos part : parts(base, 3, 3))
            assertTrue(level.getBlockState(part).getValue(MultiGateBlock.IS_SOLID), part.toString());
    }

    /**
     * A gate that opens for cars opens when a car comes within 16 blocks and closes after it has left; a gate a
     * player opened stays open when a car leaves; the visitor centre doors never open for cars.
     */
    @Test
    void carGatesOpenForCarsOnly() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -4.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.VEHICLE_GATE.get().asItem()));
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.VISITOR_CENTER_DOORS.get().asItem()));
        s.useItemOn(p, MAIN, new BlockPos(6, 63, 0), Direction.UP);
        BlockPos gate = new BlockPos(0, 64, 0);
        BlockPos doors = new BlockPos(6, 64, 0);
        s.tick(25);
        assertTrue(solid(level, gate) && solid(level, doors));

        JeepWranglerEntity jeep = (JeepWranglerEntity) JSEntities.JEEP_WRANGLER.get().create(level);
        jeep.setPos(3.5, 64, -10);
        level.addFreshEntity(jeep);
        s.tick(25);
        assertFalse(solid(level, gate), "opened for the car");
        assertTrue(solid(level, doors));

        jeep.setPos(3.5, 64, -40);
        s.tick(50);
        assertTrue(solid(level, gate), "closed after the car left");

        s.tick(30);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(p, MAIN, gate, Direction.NORTH);
        assertFalse(solid(level, gate));
        jeep.setPos(3.5, 64, -10);
        s.tick(30);
        jeep.setPos(3.5, 64, -40);
        s.tick(50);
        assertFalse(solid(level, gate), "a gate opened by hand is left open");
    }

    /** A gate set up in shallow water is waterlogged only in the parts that stood in the water; the parts above stay dry. */
    @Test
    void gateInWaterHoldsWaterOnlyWhereItWas() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        for (int x = -1; x <= 1; x++)
            level.setBlock(new BlockPos(x, 64, 0), Blocks.WATER.defaultBlockState(), 3);
        ServerPlayer p = s.player(0.5, 64, -4.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.VEHICLE_GATE.get().asItem()));
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP);
        for (BlockPos part : parts(new BlockPos(0, 64, 0), 3, 3)) {
            assertTrue(level.getBlockState(part).is(JSBlocks.VEHICLE_GATE.get()), part.toString());
            assertEquals(part.getY() == 64, level.getBlockState(part).getValue(MultiGateBlock.WATERLOGGED), part.toString());
        }
    }

    /** A gate is not placed unless every block of it fits (the item is kept); breaking any part removes all of it. */
    @Test
    void gateIsPlacedAndBrokenWhole() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(10.5, 64, -4.5);
        level.setBlock(new BlockPos(11, 66, 0), Blocks.STONE.defaultBlockState(), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.VEHICLE_GATE.get().asItem()));
        assertEquals(InteractionResult.FAIL, s.useItemOn(p, MAIN, new BlockPos(10, 63, 0), Direction.UP));
        assertTrue(level.getBlockState(new BlockPos(10, 64, 0)).isAir());
        assertEquals(1, p.getItemInHand(MAIN).getCount());

        s.useItemOn(p, MAIN, new BlockPos(20, 63, 0), Direction.UP);
        BlockPos base = new BlockPos(20, 64, 0);

        s.breakBlock(p, new BlockPos(19, 66, 0));
        for (BlockPos part : parts(base, 3, 3))
            assertTrue(level.getBlockState(part).isAir(), part.toString());
        assertNull(MultiGateBlockEntity.getBase(new BlockPos(21, 65, 0)));
    }

    private static boolean solid(ServerLevel level, BlockPos base) {
        return level.getBlockState(base).getValue(MultiGateBlock.IS_SOLID)
                && level.getBlockState(base.above(2)).getValue(MultiGateBlock.IS_SOLID);
    }

    private static Iterable<BlockPos> parts(BlockPos base, int width, int height) {
        return BlockPos.betweenClosed(base.offset(-width / 2, 0, 0), base.offset(width / 2, height - 1, 0));
    }

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        for (int x = -10; x <= 30; x++)
            for (int z = -45; z <= 10; z++)
                s.level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        return s;
    }
}
