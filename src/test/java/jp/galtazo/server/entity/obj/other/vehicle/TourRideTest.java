package jp.galtazo.server.entity.obj.other.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.block.obj.entity.MultiGateBlock;
import jp.galtazo.server.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.TriggerTourRailMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Tour rides: the explorer in tour mode follows tour rails, triggered by trigger rails. */
class TourRideTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * The gate blocks keep a static map of their parts, which outlives this test's level, and the packet
     * distributor keeps the client player: both are reset for the next test.
     */
    @AfterEach
    void reset() {
        MultiGateBlockEntity.getBLOCK_POS_BLOCK_ENTITY().clear();
        PacketDistributor.setClientPlayer(null);
    }

    /**
     * A player lays a straight tour rail with a trigger rail in it, sets the trigger through its menu (stop 40
     * ticks, speed 50), places an explorer on the track and switches it to tour mode with the wrench: it drives
     * along the rail at the tour pace of 0.1, stops at the trigger for 40 ticks, goes on at 0.5 and halts where
     * the rail ends.
     */
    @Test
    void explorerRidesTheTourRail() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -2.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.TOUR_RAIL.get().asItem(), 64));
        for (int z = 0; z <= 40; z++)
            if (z != 15)
                s.useItemOn(p, MAIN, new BlockPos(0, 63, z), Direction.UP);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.TOUR_RAIL_TRIGGER.get().asItem()));
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 15), Direction.UP);
        BlockPos trigger = new BlockPos(0, 64, 15);

        // The trigger's menu is used from beside it: the server takes its settings only within the menu's reach.
        p.setPos(1.5, 64, 13.5);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(p, MAIN, trigger, Direction.UP);
        assertInstanceOf(TriggerTourRailMenu.class, p.containerMenu);
        PacketDistributor.setClientPlayer(p);
        PacketDistributor.sendToServer(new UpdateMachine(level.dimension().location(), trigger, "trigger", "stop_time", "40"));
        PacketDistributor.sendToServer(new UpdateMachine(level.dimension().location(), trigger, "trigger", "speed", "50"));
        TriggerTourRailEntity rail = (TriggerTourRailEntity) level.getBlockEntity(trigger);
        assertEquals(40, rail.getStopTicks());
        assertEquals(50, rail.getSpeed());
        p.setPos(0.5, 64, -2.5);

        FordExplorerEntity car = explorer(s, p, new BlockPos(0, 64, 1));
        s.tick(60);
        assertEquals(0.1f, car.getCurrentSpeed(), 1e-6);
        assertEquals(0.5, car.getX(), 1e-6);
        assertTrue(car.getZ() > 6 && car.getZ() < 9, "0.1 a tick along the rail: " + car.getZ());

        double stoppedAt = Double.NaN;
        int stoppedTicks = 0;
        for (int i = 0; i < 200 && (Double.isNaN(stoppedAt) || car.getCurrentSpeed() == 0f); i++) {
            s.tick(1);
            if (car.getCurrentSpeed() == 0f) {
                stoppedAt = car.getZ();
                stoppedTicks++;
            }
        }
        assertEquals(15.0, stoppedAt, 2.0, "stopped at the trigger");
        assertTrue(stoppedTicks >= 30, "held for the stop time: " + stoppedTicks);
        s.tick(40);
        assertEquals(0.5f, car.getCurrentSpeed(), 1e-6);
        s.tick(60);
        assertEquals(0f, car.getCurrentSpeed());
        assertEquals(40.5, car.getZ(), 0.6, "halted at the end of the rail");
        assertEquals(0.5, car.getX(), 1e-6);
    }

    /**
     * The touring explorer follows the rail shapes round a curve, drives on through the base of a vehicle gate
     * laid across the rail (the gate opens for it), ignores its seated player's steering and brakes to a stop for
     * an animal standing on the track ahead.
     */
    @Test
    void tourFollowsCurvesThroughGatesAndStopsForAnimals() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -2.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.TOUR_RAIL.get().asItem(), 64));
        for (int z = 0; z < 12; z++)
            if (z != 6)
                s.useItemOn(p, MAIN, new BlockPos(0, 63, z), Direction.UP);
        level.setBlock(new BlockPos(0, 64, 12), JSBlocks.TOUR_RAIL.get().defaultBlockState().setValue(RailBlock.SHAPE, RailShape.NORTH_EAST), 3);
        for (int x = 1; x <= 30; x++)
            level.setBlock(new BlockPos(x, 64, 12), JSBlocks.TOUR_RAIL.get().defaultBlockState().setValue(RailBlock.SHAPE, RailShape.EAST_WEST), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.VEHICLE_GATE.get().asItem()));
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 6), Direction.UP);
        assertTrue(level.getBlockState(new BlockPos(0, 64, 6)).getValue(MultiGateBlock.IS_BASE));

        FordExplorerEntity car = explorer(s, p, new BlockPos(0, 64, 1));
        ServerPlayer rider = s.player(1.0, 64, 2.5);
        car.interact(rider, MAIN);
        assertTrue(rider.isPassenger());
        for (int i = 0; i < 300; i++) {
            rider.xxa = 1f;
            rider.zza = 1f;
            s.tick(1);
        }
        assertTrue(car.getX() > 15, "went east round the curve: " + car.position());
        assertEquals(12.5, car.getZ(), 0.5);

        LivingEntity cow = EntityType.COW.create(level);
        cow.setPos(car.getX() + 8, 64, 12.5);
        level.addFreshEntity(cow);
        s.tick(40);
        assertEquals(0f, car.getCurrentSpeed(), "waits for the animal");
        assertTrue(car.getX() < cow.getX());
        cow.discard();
        s.tick(20);
        assertTrue(car.getCurrentSpeed() > 0f);
    }

    /**
     * Two touring explorers linked with the wrench (link mode: first click the leader, then the pursuer) run as
     * a convoy: the pursuer ignores trigger rails and keeps about 11 blocks behind, the leader hands the trigger
     * speed on to it.
     */
    @Test
    void linkedExplorersRunAsAConvoy() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(2.5, 64, -2.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.TOUR_RAIL.get().asItem(), 64));
        for (int z = 0; z <= 44; z++)
            if (z != 20)
                s.useItemOn(p, MAIN, new BlockPos(0, 63, z), Direction.UP);
        level.setBlock(new BlockPos(0, 64, 20), JSBlocks.TOUR_RAIL_TRIGGER.get().defaultBlockState(), 3);
        TriggerTourRailEntity trigger = (TriggerTourRailEntity) level.getBlockEntity(new BlockPos(0, 64, 20));
        trigger.setSpeed(30);

        FordExplorerEntity leader = explorer(s, p, new BlockPos(0, 64, 14));
        FordExplorerEntity pursuer = explorer(s, p, new BlockPos(0, 64, 1));
        ItemStack wrench = new ItemStack(JSItems.WRENCH.get());
        wrench.set(JSDataComponents.MODE.get(), 0);
        p.setItemInHand(MAIN, wrench);
        leader.interact(p, MAIN);
        pursuer.interact(p, MAIN);
        assertTrue(pursuer.isInPursuit());

        s.tick(150);
        assertEquals(0.3f, leader.getMaxSpeed(), 1e-6, "the trigger's speed");
        assertEquals(0.3f, pursuer.getMaxSpeed(), 1e-6, "handed on by the leader");
        double gap = leader.getZ() - pursuer.getZ();
        assertTrue(gap > 9.5 && gap < 12.5, "keeps its distance: " + gap);
    }

    /** Places an explorer with its item on the given rail and switches it to tour mode with the wrench. */
    private static FordExplorerEntity explorer(StandInHost.Server s, ServerPlayer p, BlockPos rail) {
        p.setItemInHand(MAIN, new ItemStack(JSItems.FORD_EXPLORER.get()));
        s.useItemOn(p, MAIN, rail.below(), Direction.UP);
        FordExplorerEntity car = s.level().getEntitiesOfClass(FordExplorerEntity.class, new AABB(rail).inflate(2), e -> true).get(0);
        s.tick(1);
        ItemStack wrench = new ItemStack(JSItems.WRENCH.get());
        wrench.set(JSDataComponents.MODE.get(), 2);
        p.setItemInHand(MAIN, wrench);
        car.interact(p, MAIN);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        return car;
    }

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        for (int x = -5; x <= 40; x++)
            for (int z = -5; z <= 45; z++)
                s.level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        return s;
    }
}
