/*
 * Checks the mod's wood boats and chest boats. It covers placement by using the item while looking
 * at the floor, the wood type kept by name through save and load, drops when the boat is hit or
 * killed, and the chest's menu opened through interact and checked with stillValid. world() lays a
 * 7 by 7 stone floor at y 63, and useBoat aims the player straight down before calling the item's
 * use. boats() returns every JSBoatEntity within four blocks of the floor's origin block, chest
 * boats included. CustomType's byName and byId return the first wood for input they do not know.
 */
package jp.galtazo.server.item.obj.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.entity.obj.vanilla.JSChestBoatEntity;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class BoatTest {
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                s.level().setBlockAndUpdate(FLOOR.offset(x, 0, z), Blocks.STONE.defaultBlockState());
        return s;
    }

    /** The player looks down at the floor and uses the boat item. */
    private static InteractionResult useBoat(StandInHost.Server s, ServerPlayer player, ItemStack stack) {
        // Pitch 90 looks straight down, so the sight ray meets the floor block under the player.
        player.setXRot(90.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.getItem().use(s.level(), player, InteractionHand.MAIN_HAND).getResult();
    }

    private static List<JSBoatEntity> boats(StandInHost.Server s) {
        // JSChestBoatEntity is a JSBoatEntity, so chest boats are found here too.
        return s.level().getEntitiesOfClass(JSBoatEntity.class, new AABB(FLOOR).inflate(4), e -> true);
    }

    /** A wood boat item puts a boat of its wood where the player looks; broken, it gives its item back. */
    @Test
    void boatItemPlacesBoatOfItsWood() {
        StandInHost.Server s = world();
        ServerPlayer player = s.player(0.5, 64, 0.5);
        // The player's yaw of 90 is the one the placed boat is checked to take over.
        player.setYRot(90.0F);
        ItemStack stack = new ItemStack(JSItems.REDWOOD_BOAT.get());

        // CONSUME, and the stack of one is used up.
        assertEquals(InteractionResult.CONSUME, useBoat(s, player, stack));
        assertTrue(stack.isEmpty());
        JSBoatEntity boat = boats(s).get(0);
        assertFalse(boat instanceof JSChestBoatEntity);
        assertSame(JSEntities.BOAT.get(), boat.getType());
        assertEquals(JSBoatEntity.CustomType.REDWOOD, boat.getJSBoatType());
        // The boat rests at y 64, the top of the floor block at y 63.
        assertEquals(64.0, boat.getY(), 1e-6);
        assertEquals(90.0F, boat.getYRot());

        // A boat keeps its wood through saving, by name.
        CompoundTag tag = boat.saveWithoutId(new CompoundTag());
        assertEquals("redwood", tag.getString("CustomType"));
        @SuppressWarnings("unchecked")
        JSBoatEntity loaded = new JSBoatEntity((EntityType<? extends Boat>) JSEntities.BOAT.get(), s.level());
        loaded.load(tag);
        assertEquals(JSBoatEntity.CustomType.REDWOOD, loaded.getJSBoatType());

        // One point of generic damage breaks the boat, which removes it and drops exactly one
        // item, its own redwood boat item.
        assertTrue(boat.hurt(s.level().damageSources().generic(), 1.0F));
        assertTrue(boat.isRemoved());
        List<ItemEntity> drops = s.level().getEntitiesOfClass(ItemEntity.class, new AABB(FLOOR).inflate(4), e -> true);
        assertEquals(1, drops.size());
        assertSame(JSItems.REDWOOD_BOAT.get(), drops.get(0).getItem().getItem());
    }

    /**
     * A chest boat carries one rider and drops the chest boat item of its wood. Its chest opens for a sneaking
     * player or once the seat is taken; what is put in stays through saving and drops when the boat breaks.
     */
    @Test
    void chestBoat() {
        StandInHost.Server s = world();
        ServerPlayer player = s.player(0.5, 64, 0.5);
        useBoat(s, player, new ItemStack(JSItems.DOGWOOD_CHEST_BOAT.get()));
        JSChestBoatEntity boat = assertInstanceOf(JSChestBoatEntity.class, boats(s).get(0));
        assertSame(JSEntities.BOAT_CHEST.get(), boat.getType());
        assertEquals(JSBoatEntity.CustomType.DOGWOOD, boat.getJSBoatType());
        assertSame(JSItems.DOGWOOD_CHEST_BOAT.get(), boat.getDropItem());

        // Two players stand at the same spot; once the first takes the one seat, the second is
        // refused.
        ServerPlayer rider = s.player(0.5, 64, 1.5);
        ServerPlayer second = s.player(0.5, 64, 1.5);
        assertTrue(rider.startRiding(boat));
        assertFalse(second.startRiding(boat));

        // The second player is not sneaking, yet the chest opens because the seat is taken.
        assertEquals(InteractionResult.CONSUME, boat.interact(second, InteractionHand.MAIN_HAND));
        ChestMenu menu = assertInstanceOf(ChestMenu.class, second.containerMenu);
        second.getInventory().setItem(0, new ItemStack(Items.BONE, 5));
        // In a ChestMenu the last nine slots are the player's hotbar, so size minus 9 is the first
        // hotbar slot; quick-moving it sends the 5 bones into the chest.
        menu.quickMoveStack(second, menu.slots.size() - 9); // the first hotbar slot
        assertTrue(second.getInventory().getItem(0).isEmpty());

        @SuppressWarnings("unchecked")
        JSChestBoatEntity loaded = new JSChestBoatEntity((EntityType<? extends Boat>) JSEntities.BOAT_CHEST.get(), s.level());
        // A fresh boat loaded from the saved tag must show the bones in its chest's first slot,
        // proving the chest contents are saved.
        loaded.load(boat.saveWithoutId(new CompoundTag()));
        player.setShiftKeyDown(true);
        loaded.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(5, ((ChestMenu) player.containerMenu).getSlot(0).getItem().getCount());

        assertTrue(boat.hurt(s.level().damageSources().generic(), 1.0F));
        List<Item> drops = s.level().getEntitiesOfClass(ItemEntity.class, new AABB(FLOOR).inflate(4), e -> true)
                .stream().map(drop -> drop.getItem().getItem()).toList();
        // The boat item comes first in the drop list, then the bones from the chest.
        assertEquals(List.of(JSItems.DOGWOOD_CHEST_BOAT.get(), Items.BONE), drops);
    }

    /**
     * The chest's menu stays usable only while the boat is there and within reach; a boat removed otherwise than by a
     * hit (killed) still drops what its chest holds, once.
     */
    @Test
    void chestBoatMenuNeedsTheBoatAndDropsOnAnyDestroy() {
        StandInHost.Server s = world();
        ServerPlayer player = s.player(0.5, 64, 0.5);
        useBoat(s, player, new ItemStack(JSItems.REDWOOD_CHEST_BOAT.get()));
        JSChestBoatEntity boat = assertInstanceOf(JSChestBoatEntity.class, boats(s).get(0));

        player.setShiftKeyDown(true);
        boat.interact(player, InteractionHand.MAIN_HAND);
        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.containerMenu);
        player.getInventory().setItem(0, new ItemStack(Items.BONE, 5));
        menu.quickMoveStack(player, menu.slots.size() - 9);
        // The 5 bones now sit in the chest's first slot.
        assertEquals(5, menu.getSlot(0).getItem().getCount());
        assertTrue(menu.stillValid(player));

        // 20 blocks away the menu is no longer valid, and it is valid again once the player is
        // back beside the boat.
        player.teleportTo(0.5, 64, 20.5);
        assertFalse(menu.stillValid(player), "out of reach");
        player.teleportTo(0.5, 64, 1.5);
        assertTrue(menu.stillValid(player));

        // kill removes the boat without a hit: the only drop is the 5 bones, with no boat item.
        // The chest slot is emptied, so its contents cannot drop a second time.
        boat.kill();
        assertTrue(boat.isRemoved());
        assertFalse(menu.stillValid(player), "the boat is gone");
        List<ItemEntity> drops = s.level().getEntitiesOfClass(ItemEntity.class, new AABB(FLOOR).inflate(4), e -> true);
        assertEquals(1, drops.size());
        assertSame(Items.BONE, drops.get(0).getItem().getItem());
        assertEquals(5, drops.get(0).getItem().getCount());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
    }

    /** Nothing in reach (looking at the sky): no boat and the item stays; unknown saved woods read as the first wood. */
    @Test
    void boatPlacementAndTypeFallbacks() {
        StandInHost.Server s = world();
        ServerPlayer player = s.player(0.5, 64, 0.5);
        ItemStack stack = new ItemStack(JSItems.GORDONOPTERIS_BOAT.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setXRot(-90.0F);
        // Looking straight up there is nothing in reach, so use returns PASS, the stack keeps its
        // one item and no boat appears.
        assertEquals(InteractionResult.PASS, stack.getItem().use(s.level(), player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(1, stack.getCount());
        assertTrue(boats(s).isEmpty());

        // An unknown name and an out-of-range id both give ARAUCARIOXYLON, the first wood.
        assertEquals(JSBoatEntity.CustomType.ARAUCARIOXYLON, JSBoatEntity.CustomType.byName("ginkgo"));
        assertEquals(JSBoatEntity.CustomType.ARAUCARIOXYLON, JSBoatEntity.CustomType.byId(42));
        // The saved name "gordonopteris" maps to the constant spelled GORDONPTERIS; the name
        // string and the constant's spelling differ.
        assertEquals(JSBoatEntity.CustomType.GORDONPTERIS, JSBoatEntity.CustomType.byName("gordonopteris"));
    }
}
