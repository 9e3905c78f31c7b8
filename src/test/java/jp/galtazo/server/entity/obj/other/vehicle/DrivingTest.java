package jp.galtazo.server.entity.obj.other.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.generic.networking.obj.JSSpecialAction;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Driving the jeep and the helicopters: spawning, seats, input, keys, repair, pickup, wrecks. */
class DrivingTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /** The packet distributor keeps the client player a test sets: reset for the next test. */
    @AfterEach
    void noClientPlayer() {
        PacketDistributor.setClientPlayer(null);
    }

    /**
     * A player places a jeep with its item (used up), climbs into the driver seat by clicking the jeep next to
     * it, and drives: forward input speeds the jeep up to its top speed of 0.9 along its heading, the player
     * riding along; the slow-down key lowers the cap by 0.1 and the swap-seat key moves the player to another
     * free seat, after which the driverless jeep rolls to a stop.
     */
    @Test
    void driveAJeep() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(3.0, 64, 1.0);
        p.setItemInHand(MAIN, new ItemStack(JSItems.JEEP_WRANGLER.get()));
        assertEquals(InteractionResult.SUCCESS, s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP));
        assertTrue(p.getItemInHand(MAIN).isEmpty());
        JeepWranglerEntity jeep = only(level, JeepWranglerEntity.class);
        assertEquals(0.5, jeep.getX(), 1e-6);
        assertEquals(64.0, jeep.getY(), 1e-6);
        s.tick(1);
        List<SeatEntity> seats = jeep.getSeats();
        assertEquals(4, seats.size());

        assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, jeep.interact(p, MAIN));
        assertSame(seats.get(0), p.getVehicle(), "the nearest seat is the driver's");

        for (int i = 0; i < 40; i++) {
            p.zza = 1f;
            s.tick(1);
        }
        assertEquals(0.9f, jeep.getCurrentSpeed(), 1e-5);
        assertEquals(0.5, jeep.getX(), 1e-6);
        assertTrue(jeep.getZ() > 20, "drove south, its heading");
        assertEquals(jeep.getZ(), p.getZ(), 2.0);

        PacketDistributor.setClientPlayer(p);
        PacketDistributor.sendToServer(new JSSpecialAction(level.dimension().location(), "slow_down", p.getStringUUID()));
        p.zza = 1f;
        s.tick(1);
        assertEquals(0.8f, jeep.getCurrentSpeed(), 1e-5);

        PacketDistributor.sendToServer(new JSSpecialAction(level.dimension().location(), "swap_seat;3", p.getStringUUID()));
        assertSame(seats.get(2), p.getVehicle());
        s.tick(30);
        assertEquals(0f, jeep.getCurrentSpeed());
    }

    /**
     * Sneak-clicking an empty vehicle: iron ingots repair 25, nuggets 2, an iron block fully, one item each and
     * only while damaged; a dye recolours the jeep; its cover goes on and comes off; an empty hand picks it up as an item keeping its health and
     * colour, which a jeep placed from that item gets back. A vehicle with a rider is not picked up.
     */
    @Test
    void repairRecolourAndPickUp() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(3.0, 64, 1.0);
        JeepWranglerEntity jeep = place(s, p, JSItems.JEEP_WRANGLER.get(), JeepWranglerEntity.class);
        jeep.hurt(level.damageSources().generic(), 40);
        p.setShiftKeyDown(true);

        p.setItemInHand(MAIN, new ItemStack(Items.IRON_INGOT, 2));
        jeep.interact(p, MAIN);
        assertEquals(85f, health(jeep));
        assertEquals(1, p.getItemInHand(MAIN).getCount());
        p.setItemInHand(MAIN, new ItemStack(Items.IRON_NUGGET, 5));
        jeep.interact(p, MAIN);
        assertEquals(87f, health(jeep));
        p.setItemInHand(MAIN, new ItemStack(Items.IRON_BLOCK, 2));
        jeep.interact(p, MAIN);
        assertEquals(100f, health(jeep));
        jeep.interact(p, MAIN);
        assertEquals(1, p.getItemInHand(MAIN).getCount(), "nothing to repair at full health");
        assertTrue(p.isPassenger(), "so the click just seats the player");
        p.stopRiding();

        // the stand-in has no dye items registered: a plain blue dye item stands for one
        p.setItemInHand(MAIN, new ItemStack(new DyeItem(DyeColor.BLUE, new Item.Properties()), 2));
        jeep.interact(p, MAIN);
        assertEquals(DyeColor.BLUE.getTextureDiffuseColor(), jeep.getColor());
        assertEquals(1, p.getItemInHand(MAIN).getCount());

        // the cover goes on, and comes off into the inventory
        p.setItemInHand(MAIN, new ItemStack(JSItems.JEEP_WRANGLER_COVER.get()));
        jeep.interact(p, MAIN);
        assertTrue(jeep.hasCover());
        assertTrue(p.getItemInHand(MAIN).isEmpty());
        jeep.interact(p, MAIN);
        assertFalse(jeep.hasCover());
        assertTrue(p.getInventory().items.stream().anyMatch(st -> st.is(JSItems.JEEP_WRANGLER_COVER.get())));
        p.getInventory().items.replaceAll(st -> ItemStack.EMPTY);

        jeep.hurt(level.damageSources().generic(), 10);
        ServerPlayer rider = s.player(-2.0, 64, 1.0);
        jeep.interact(rider, MAIN);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        jeep.interact(p, MAIN);
        assertFalse(jeep.isRemoved(), "someone sits in it");
        assertTrue(p.isPassenger(), "so the click seats the player");
        p.stopRiding();
        rider.stopRiding();

        jeep.interact(p, MAIN);
        assertTrue(jeep.isRemoved());
        ItemStack item = p.getInventory().items.stream().filter(st -> st.is(JSItems.JEEP_WRANGLER.get())).findFirst().orElseThrow();
        assertEquals(90f, item.get(JSDataComponents.HEALTH.get()));
        assertEquals(DyeColor.BLUE.getId(), item.get(JSDataComponents.VARIANT_ID.get()));

        p.setShiftKeyDown(false);
        p.setItemInHand(MAIN, item);
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 8), Direction.UP);
        JeepWranglerEntity again = only(level, JeepWranglerEntity.class);
        assertEquals(90f, health(again));
        assertEquals(DyeColor.BLUE.getTextureDiffuseColor(), again.getColor());
    }

    /**
     * A driven jeep climbs a one block step but stops at a wall two blocks high; a wreck (health 0) goes with its
     * seats, dropping its riders, and explodes only when mobGriefing is on.
     */
    @Test
    void stepsWallsAndWrecks() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(3.0, 64, 1.0);
        JeepWranglerEntity jeep = place(s, p, JSItems.JEEP_WRANGLER.get(), JeepWranglerEntity.class);
        jeep.interact(p, MAIN);

        // a step of one block across the way, then a wall of two
        double z = jeep.getZ();
        for (int x = -5; x <= 5; x++) {
            level.setBlock(new BlockPos(x, 64, (int) z + 6), Blocks.STONE.defaultBlockState(), 3);
            for (int y = 64; y <= 66; y++)
                level.setBlock(new BlockPos(x, y, (int) z + 14), Blocks.STONE.defaultBlockState(), 3);
        }
        double highest = jeep.getY();
        for (int i = 0; i < 40; i++) {
            p.zza = 1f;
            s.tick(1);
            highest = Math.max(highest, jeep.getY());
        }
        assertEquals(65.0, highest, 1e-6, "climbed the step");
        assertTrue(jeep.getZ() < z + 14, "stopped by the wall");
        assertEquals(0f, jeep.getCurrentSpeed(), 0.05f);

        level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(false, s.server());
        jeep.hurt(level.damageSources().generic(), 100);
        assertTrue(jeep.isRemoved());
        assertTrue(jeep.getSeats().stream().allMatch(SeatEntity::isRemoved));
        assertFalse(p.isPassenger());
        assertFalse(level.getBlockState(jeep.blockPosition().below()).isAir(), "no explosion");

        p.setItemInHand(MAIN, new ItemStack(JSItems.JEEP_WRANGLER.get()));
        s.useItemOn(p, MAIN, new BlockPos(10, 63, 0), Direction.UP);
        JeepWranglerEntity second = only(level, JeepWranglerEntity.class);
        level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(true, s.server());
        second.hurt(level.damageSources().generic(), 100);
        assertTrue(second.isRemoved());
        assertTrue(level.getBlockState(new BlockPos(10, 63, 0)).isAir(), "blown up");
    }

    /**
     * A driven jeep that runs into an animal ahead is thrown back: each tick it touches it, 1 comes off its speed,
     * so it does not drive through.
     */
    @Test
    void jeepBouncesOffAnAnimalAhead() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(3.0, 64, 1.0);
        JeepWranglerEntity jeep = place(s, p, JSItems.JEEP_WRANGLER.get(), JeepWranglerEntity.class);
        jeep.interact(p, MAIN);
        LivingEntity cow = EntityType.COW.create(level);
        cow.setPos(jeep.getX(), 64, jeep.getZ() + 12);
        level.addFreshEntity(cow);

        float lowest = Float.MAX_VALUE;
        for (int i = 0; i < 40; i++) {
            p.zza = 1f;
            s.tick(1);
            lowest = Math.min(lowest, jeep.getCurrentSpeed());
        }
        assertTrue(lowest < 0f, "thrown back: " + lowest);
        assertTrue(jeep.getZ() < cow.getZ(), "not driven through: " + jeep.getZ() + " " + cow.getZ());
    }

    /** The client's copy of a vehicle reports a hit but leaves the health, and the wreck, to the server. */
    @Test
    void clientCopyLeavesHealthToTheServer() {
        StandInHost.Server s = world();
        ClientLevel client = new ClientLevel(Level.OVERWORLD, 0L);
        JeepWranglerEntity jeep = (JeepWranglerEntity) JSEntities.JEEP_WRANGLER.get().create(client);
        jeep.setPos(0.5, 64, 0.5);
        float health = health(jeep);
        assertTrue(jeep.hurt(s.level().damageSources().generic(), 500));
        assertEquals(health, health(jeep));
        assertFalse(jeep.isRemoved());
    }

    /**
     * A pilot flies the helicopter with the keys (the jump key read through the LivingEntityAccessor mixin): jump
     * climbs, forward flies along its heading; with no key held it sinks 0.3 blocks a tick, unless the special key
     * (hover lock) holds it in the air, a second press releasing it.
     */
    @Test
    void pilotFliesTheHelicopter() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        HelicopterVehicle heli = (HelicopterVehicle) JSEntities.RANGER_HELICOPTER.get().create(level);
        heli.setPos(0.5, 64, 0.5);
        level.addFreshEntity(heli);
        s.tick(1);
        assertEquals(6, heli.getSeats().size());
        ServerPlayer pilot = s.player(1.0, 64, 3.0);
        heli.interact(pilot, MAIN);
        assertSame(heli.getSeats().get(0), pilot.getVehicle());

        for (int i = 0; i < 40; i++) {
            pilot.setJumping(true);
            pilot.zza = 1f;
            s.tick(1);
        }
        assertTrue(heli.getY() > 70, "climbed: " + heli.getY());
        assertTrue(heli.getZ() > 10, "flew forward: " + heli.getZ());
        assertEquals(0.5, heli.getX(), 1e-6);

        pilot.setJumping(false);
        double y = heli.getY();
        s.tick(10);
        assertEquals(y - 3.0, heli.getY(), 1e-3);

        PacketDistributor.setClientPlayer(pilot);
        PacketDistributor.sendToServer(new JSSpecialAction(level.dimension().location(), "special", pilot.getStringUUID()));
        assertTrue(heli.isLocked());
        y = heli.getY();
        s.tick(40);
        assertEquals(y, heli.getY(), 0.05, "hovers");

        PacketDistributor.sendToServer(new JSSpecialAction(level.dimension().location(), "special", pilot.getStringUUID()));
        s.tick(10);
        assertTrue(heli.getY() < y - 1.0);
    }

    /**
     * The seated driver clicking the jeep honks, but not within 10 ticks of boarding or of the last honk; a honk
     * sends a small animal within 10 blocks fleeing from the driver.
     */
    @Test
    void honkScaresAnimalsAway() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(3.0, 64, 1.0);
        JeepWranglerEntity jeep = place(s, p, JSItems.JEEP_WRANGLER.get(), JeepWranglerEntity.class);
        jeep.interact(p, MAIN);
        JSAnimalBase animal = (JSAnimalBase) JSAnimals.GALLIMIMUS.getEntityType().get().create(level);
        animal.setPos(6, 64, 6);
        level.addFreshEntity(animal);
        JSAnimalBase far = (JSAnimalBase) JSAnimals.GALLIMIMUS.getEntityType().get().create(level);
        far.setPos(0.5, 64, 20);
        level.addFreshEntity(far);

        assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, jeep.interact(p, MAIN));
        assertNull(animal.getFleeTarget(), "just boarded: no honk yet");
        s.tick(10);
        assertNull(animal.getFleeTarget());
        jeep.interact(p, MAIN);
        assertSame(p, animal.getFleeTarget());
        assertNull(animal.getTarget());
        assertNull(far.getFleeTarget(), "too far to hear it");
    }

    /**
     * The explorer's special key switches its headlight: a light block travels five blocks ahead of the driven
     * car, and goes when the light is switched off.
     */
    @Test
    void explorerHeadlightLightsTheWayAhead() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(3.0, 64, 1.0);
        FordExplorerEntity car = place(s, p, JSItems.FORD_EXPLORER.get(), FordExplorerEntity.class);
        car.interact(p, MAIN);
        PacketDistributor.setClientPlayer(p);
        PacketDistributor.sendToServer(new JSSpecialAction(level.dimension().location(), "special", p.getStringUUID()));
        for (int i = 0; i < 20; i++) {
            p.zza = 1f;
            s.tick(1);
        }
        List<BlockPos> lights = lights(level);
        assertEquals(1, lights.size());
        assertEquals(car.getZ() + 5, lights.get(0).getZ(), 2.0);
        assertEquals(65, lights.get(0).getY());

        PacketDistributor.sendToServer(new JSSpecialAction(level.dimension().location(), "special", p.getStringUUID()));
        assertTrue(lights(level).isEmpty());
    }

    private static List<BlockPos> lights(ServerLevel level) {
        List<BlockPos> found = new java.util.ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-3, 63, -5), new BlockPos(3, 68, 60)))
            if (level.getBlockState(pos).is(Blocks.LIGHT))
                found.add(pos.immutable());
        return found;
    }

    private static float health(JSVehicleEntity vehicle) {
        return vehicle.getEntityData().get(JSVehicleEntity.HEALTH);
    }

    /** A player places the vehicle with its item on the floor at the origin; it sets up its seats on its first tick. */
    private static <T extends JSVehicleEntity> T place(StandInHost.Server s, ServerPlayer p, Item item, Class<T> type) {
        p.setItemInHand(MAIN, new ItemStack(item));
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP);
        T vehicle = only(s.level(), type);
        s.tick(1);
        return vehicle;
    }

    private static <T extends JSVehicleEntity> T only(ServerLevel level, Class<T> type) {
        List<T> found = level.getEntitiesOfClass(type, new AABB(-60, 0, -60, 60, 200, 60), e -> !e.isRemoved());
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        for (int x = -20; x <= 20; x++)
            for (int z = -10; z <= 60; z++)
                s.level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        return s;
    }
}
