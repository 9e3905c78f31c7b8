/*
 * Flies the balloon tour vehicle over a stone floor at y 63 built by world(). Checkpoints are
 * recorded by sneak-clicking checkpoint blocks with the balloon item. A plain click places the
 * balloon, and a sneak-click holding a stick switches it to autopilot. Its position is then
 * followed tick by tick. The tests also cover the checkpoint limit, a pilot climbing with the jump
 * key, the tour travelling on the item when the balloon is picked up, and a balloon without a tour
 * staying drivable after save and load. The helper balloon() asserts that exactly one unremoved
 * balloon exists, so each lookup happens while only one is placed.
 */
package jp.galtazo.server.item.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.vehicle.BalloonTourVehicle;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Balloon tours recorded on the balloon item and flown by the balloon's autopilot. */
class BalloonTourTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * A player sneak-clicks a flag checkpoint and a landing checkpoint with the balloon item (recorded on the
     * stack), places the balloon and switches it to autopilot with a stick: it rises, flies over the flag, lands at
     * the landing checkpoint, waits there 100 ticks and sets off on its round again.
     */
    @Test
    void balloonFliesTheRecordedTour() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -2.5);
        // These are the positions where the checkpoint blocks end up; each is placed by clicking
        // the top face of the block below it.
        BlockPos flag = new BlockPos(20, 64, 0);
        BlockPos land = new BlockPos(20, 64, 20);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.BALLOON_TOUR_CHECKPOINT_FLAG.get().asItem()));
        s.useItemOn(p, MAIN, flag.below(), Direction.UP);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.BALLOON_TOUR_CHECKPOINT_LAND.get().asItem()));
        s.useItemOn(p, MAIN, land.below(), Direction.UP);

        p.setItemInHand(MAIN, JSItems.BALLOON_TOUR.get().getDefaultInstance());
        p.setShiftKeyDown(true);
        // Sneak-clicks on checkpoints record the position on the stack and return
        // SUCCESS_NO_ITEM_USED, so the stack stays in hand for the next click.
        assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, s.useItemOn(p, MAIN, flag, Direction.UP));
        assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, s.useItemOn(p, MAIN, land, Direction.UP));
        CompoundTag tour = p.getItemInHand(MAIN).get(JSDataComponents.TOUR_CHECKPOINTS.get());
        assertEquals(2, tour.getInt("tour_checkpoints"));
        CompoundTag first = tour.getCompound("tour_checkpoint_1");
        assertEquals(20, first.getInt("checkpoint_x"));
        assertEquals(60, first.getInt("checkpoint_height"));
        assertFalse(first.getBoolean("checkpoint_land"));
        CompoundTag second = tour.getCompound("tour_checkpoint_2");
        assertEquals(20, second.getInt("checkpoint_z"));
        // Only the landing checkpoint stores 100 stop ticks, which the flight loop below checks
        // with slack.
        assertEquals(100, second.getInt("checkpoint_stop_ticks"));
        assertTrue(second.getBoolean("checkpoint_land"));

        p.setShiftKeyDown(false);
        // Not sneaking, a click on the floor places the balloon instead of recording a checkpoint.
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP);
        BalloonTourVehicle balloon = balloon(level);
        s.tick(1);
        p.setItemInHand(MAIN, new ItemStack(Items.STICK));
        p.setShiftKeyDown(true);
        // A sneak-click with a stick puts the balloon on its autopilot.
        balloon.interact(p, MAIN);
        p.setShiftKeyDown(false);

        double highest = 0;
        int waited = 0;
        boolean landed = false;
        // Stops after 800 ticks, or as soon as the balloon has landed and then left the ground
        // again, meaning it has set off on its next round.
        for (int i = 0; i < 800 && !(landed && !balloon.onGround()); i++) {
            s.tick(1);
            highest = Math.max(highest, balloon.getY());
            // Counts as landed when on the ground within 2.5 blocks of (20.5, 64, 20.5); each such
            // tick adds one to waited.
            if (balloon.onGround() && balloon.position().distanceTo(land.getBottomCenter()) < 2.5) {
                landed = true;
                waited++;
            }
        }
        assertTrue(highest > 80, "flew up: " + highest);
        assertTrue(landed, "landed at the landing checkpoint");
        // waited counts ground ticks near the landing, so it may differ from the 100 stored stop
        // ticks; 90 to 140 allows for that.
        assertTrue(waited >= 90 && waited <= 140, "waited there: " + waited);
        s.tick(40);
        assertTrue(balloon.getY() > 70, "off on the next round");
    }

    /**
     * An item holds at most 15 checkpoints (a 16th click fails); a sneak-click on any other block places the
     * balloon; a balloon left drivable does not fly its tour by itself, its pilot climbs with the jump key (read
     * through the LivingEntityAccessor mixin); picked up, it keeps its tour on the item and a balloon placed from it
     * flies the same tour.
     */
    @Test
    void tourIsLimitedAndTravelsWithTheItem() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -2.5);
        BlockPos flag = new BlockPos(20, 64, 0);
        // The flag is set directly on the level instead of being placed by the player.
        level.setBlock(flag, JSBlocks.BALLOON_TOUR_CHECKPOINT_FLAG.get().defaultBlockState(), 3);
        p.setItemInHand(MAIN, JSItems.BALLOON_TOUR.get().getDefaultInstance());
        p.setShiftKeyDown(true);
        // All 15 clicks hit the same flag and each adds an entry, so repeating a checkpoint counts
        // toward the limit.
        for (int i = 0; i < 15; i++)
            s.useItemOn(p, MAIN, flag, Direction.UP);
        // The 16th click fails and the stored count stays at 15.
        assertEquals(InteractionResult.FAIL, s.useItemOn(p, MAIN, flag, Direction.UP));
        assertEquals(15, p.getItemInHand(MAIN).get(JSDataComponents.TOUR_CHECKPOINTS.get()).getInt("tour_checkpoints"));

        // A sneak-click on plain stone places the balloon, where a click on a checkpoint would
        // record it.
        assertEquals(InteractionResult.SUCCESS, s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP));
        p.setShiftKeyDown(false);
        BalloonTourVehicle balloon = balloon(level);
        s.tick(100);
        // After 100 ticks it is still at x 0.5 and y 64, directly above the clicked block, because
        // without the stick switch it does not fly its tour.
        assertEquals(0.5, balloon.getX(), 1e-6, "drivable: it stays where it was placed");
        assertEquals(64.0, balloon.getY(), 1e-6);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        // The player stands at the first seat before the empty-handed click, so that the click
        // boards the balloon.
        p.setPos(balloon.getSeats().get(0).position());
        balloon.interact(p, MAIN);
        for (int i = 0; i < 100; i++) {
            // Jumping is set before every tick, so all 100 ticks see the key held.
            p.setJumping(true);
            s.tick(1);
        }
        assertTrue(balloon.getY() > 70, "its pilot takes it up with the jump key: " + balloon.getY());
        // Dismounts first, so the following sneak-click picks the balloon up.
        p.stopRiding();

        p.setShiftKeyDown(true);
        balloon.interact(p, MAIN);
        assertTrue(balloon.isRemoved());
        // The picked-up item must still hold all 15 checkpoints.
        ItemStack item = p.getInventory().items.stream().filter(st -> st.is(JSItems.BALLOON_TOUR.get())).findFirst().orElseThrow();
        assertEquals(15, item.get(JSDataComponents.TOUR_CHECKPOINTS.get()).getInt("tour_checkpoints"));

        p.setShiftKeyDown(false);
        // The inventory is emptied, so the stack set in hand below is the only balloon item and
        // the next click places it.
        p.getInventory().items.replaceAll(st -> ItemStack.EMPTY);
        p.setItemInHand(MAIN, item);
        s.useItemOn(p, MAIN, new BlockPos(-10, 63, 0), Direction.UP);
        BalloonTourVehicle again = balloon(level);
        s.tick(1);
        p.setItemInHand(MAIN, new ItemStack(Items.STICK));
        p.setShiftKeyDown(true);
        again.interact(p, MAIN);
        s.tick(200);
        // Placed at x -9.5, after 200 ticks on autopilot it is within 2.5 blocks of x 20, the
        // recorded flag.
        assertEquals(20, again.getX(), 2.5, "heads for the recorded flag");
    }

    /** A balloon placed without a tour is driven by its pilot; saved and loaded again, as a world reload does, it still is. */
    @Test
    void balloonWithoutTourStaysDrivableAfterReload() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -2.5);
        p.setItemInHand(MAIN, JSItems.BALLOON_TOUR.get().getDefaultInstance());
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP);
        BalloonTourVehicle placed = balloon(level);
        // The entity data is saved, then the original is discarded and a tick passes, so only the
        // loaded copy exists when it is added.
        CompoundTag saved = placed.saveWithoutId(new CompoundTag());
        placed.discard();
        s.tick(1);

        BalloonTourVehicle loaded = (BalloonTourVehicle) JSEntities.BALLOON_TOUR.get().create(level);
        loaded.load(saved);
        // addFreshEntity returns true only when the loaded entity really joined the level.
        assertTrue(level.addFreshEntity(loaded));
        s.tick(1);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        p.setPos(loaded.getSeats().get(0).position());
        loaded.interact(p, MAIN);
        for (int i = 0; i < 100; i++) {
            p.setJumping(true);
            s.tick(1);
        }
        assertTrue(loaded.getY() > 70, "its pilot takes it up with the jump key: " + loaded.getY());
    }

    private static BalloonTourVehicle balloon(ServerLevel level) {
        // The box spans x and z from -60 to 60 and heights 0 to 300, covering every placement and
        // flight here. Removed entities are filtered out, so a picked-up balloon is not counted.
        List<BalloonTourVehicle> found = level.getEntitiesOfClass(BalloonTourVehicle.class, new AABB(-60, 0, -60, 60, 300, 60), e -> !e.isRemoved());
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        // The floor covers x -20 to 40 and z -10 to 40 at y 63, which holds both placement points
        // and both checkpoints. Flag 3 makes each setBlock update neighbours and send the change
        // to clients.
        for (int x = -20; x <= 40; x++)
            for (int z = -10; z <= 40; z++)
                s.level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        return s;
    }
}
