package jp.galtazo.server.entity.obj.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.client.screen.obj.FacilitySignScreen;
import jp.galtazo.client.screen.obj.PaddockSignScreen;
import jp.galtazo.server.generic.networking.obj.UpdateSign;
import jp.galtazo.server.item.JSItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import travelers.util.helper.TravelersPacketDistributor;

class SignTest {
    private static final BlockPos WALL = new BlockPos(0, 64, 0);

    /** Using a sign opens its screen on the shared client: closed again for the next test. */
    @AfterEach
    void closeScreen() {
        Minecraft.getInstance().setScreen(null);
    }

    private static InteractionResult useOn(StandInHost.Server s, ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return s.useItemOn(player, InteractionHand.MAIN_HAND, pos, face);
    }

    private static <T extends net.minecraft.world.entity.Entity> List<T> signsAt(StandInHost.Server s, Class<T> type, BlockPos pos) {
        return s.level().getEntitiesOfClass(type, new AABB(pos), e -> true);
    }

    /** Hang a paddock sign on a wall, open it, and set its animal and island through the sign packet. */
    @Test
    void paddockSignIsHungOpenedAndEdited() {
        StandInHost.Server s = StandInHost.startServer();
        s.level().setBlockAndUpdate(WALL, Blocks.STONE.defaultBlockState());
        ServerPlayer player = s.player(0.5, 64, 3);
        ItemStack stack = new ItemStack(JSItems.PADDOCK_SIGN.get(), 2);

        useOn(s, player, stack, WALL, Direction.SOUTH);
        assertEquals(1, stack.getCount());
        List<PaddockSignEntity> signs = signsAt(s, PaddockSignEntity.class, WALL.south());
        assertEquals(1, signs.size());
        PaddockSignEntity sign = signs.get(0);
        assertEquals(Direction.SOUTH, sign.getDirection());
        assertSame(PaddockSignVariants.ISLA_NUBLAR, sign.getVariant());

        // Using the sign asks the player's client to open the paddock screen for this sign.
        assertEquals(InteractionResult.SUCCESS, sign.interact(player, InteractionHand.MAIN_HAND));
        assertInstanceOf(PaddockSignScreen.class, Minecraft.getInstance().screen);

        // What the screen sends back: a plain string names the animal, "x;modid:name" the island.
        TravelersPacketDistributor.sendToServer(new UpdateSign(s.level().dimension().location(), "paddock", "velociraptor", sign.getId()));
        TravelersPacketDistributor.sendToServer(new UpdateSign(s.level().dimension().location(), "PADDOCK", "island;galtazo:sorna", sign.getId()));
        assertEquals("velociraptor", sign.getAnimalStr());
        assertSame(PaddockSignVariants.ISLA_SORNA, sign.getVariant());

        // Saved and loaded, the sign keeps animal, island and facing.
        CompoundTag tag = sign.saveWithoutId(new CompoundTag());
        PaddockSignEntity loaded = new PaddockSignEntity((net.minecraft.world.entity.EntityType<PaddockSignEntity>) (Object) sign.getType(), s.level());
        loaded.load(tag);
        assertEquals("velociraptor", loaded.getAnimalStr());
        assertSame(PaddockSignVariants.ISLA_SORNA, loaded.getVariant());
        assertEquals(Direction.SOUTH, loaded.getDirection());
    }

    /** Signs only go on side faces with a block behind them; a failed placement keeps the item. */
    @Test
    void signPlacementRules() {
        StandInHost.Server s = StandInHost.startServer();
        s.level().setBlockAndUpdate(WALL, Blocks.STONE.defaultBlockState());
        ServerPlayer player = s.player(0.5, 66, 3);
        ItemStack stack = new ItemStack(JSItems.PADDOCK_SIGN.get(), 2);

        assertEquals(InteractionResult.FAIL, useOn(s, player, stack, WALL, Direction.UP));
        assertEquals(2, stack.getCount());
        assertTrue(signsAt(s, PaddockSignEntity.class, WALL.above()).isEmpty());

        // Clicking the side of an air cell: nothing stands behind the sign, so nothing is hung.
        BlockPos air = new BlockPos(5, 64, 0);
        useOn(s, player, stack, air, Direction.EAST);
        assertEquals(2, stack.getCount());
        assertTrue(signsAt(s, PaddockSignEntity.class, air.east()).isEmpty());

        // A sign whose wall is removed breaks and drops itself within the hanging check interval.
        useOn(s, player, stack, WALL, Direction.NORTH);
        PaddockSignEntity sign = signsAt(s, PaddockSignEntity.class, WALL.north()).get(0);
        s.level().removeBlock(WALL, false);
        s.tick(110);
        assertTrue(sign.isRemoved());
    }

    /** Facility signs: placed and opened the same way; the screen's packet sets the facility and the island. */
    @Test
    void facilitySignIsHungOpenedAndEdited() {
        StandInHost.Server s = StandInHost.startServer();
        s.level().setBlockAndUpdate(WALL, Blocks.STONE.defaultBlockState());
        ServerPlayer player = s.player(0.5, 64, -3);
        ItemStack stack = new ItemStack(JSItems.FACILITY_SIGN.get());

        useOn(s, player, stack, WALL, Direction.NORTH);
        assertTrue(stack.isEmpty());
        FacilitySignEntity sign = signsAt(s, FacilitySignEntity.class, WALL.north()).get(0);
        assertSame(FacilitySignVariants.AIRPORT, sign.getVariant());

        sign.interact(player, InteractionHand.MAIN_HAND);
        assertInstanceOf(FacilitySignScreen.class, Minecraft.getInstance().screen);

        TravelersPacketDistributor.sendToServer(new UpdateSign(s.level().dimension().location(), "facility", "galtazo:hotel", sign.getId()));
        TravelersPacketDistributor.sendToServer(new UpdateSign(s.level().dimension().location(), "facility", "island;galtazo:sorna", sign.getId()));
        assertSame(FacilitySignVariants.HOTEL, sign.getVariant());
        assertSame(PaddockSignVariants.ISLA_SORNA, sign.getIsland());

        // A paddock update aimed at a facility sign changes nothing.
        TravelersPacketDistributor.sendToServer(new UpdateSign(s.level().dimension().location(), "paddock", "galtazo:museum", sign.getId()));
        assertSame(FacilitySignVariants.HOTEL, sign.getVariant());

        // Saved and loaded, the sign keeps facility, island and facing.
        CompoundTag tag = sign.saveWithoutId(new CompoundTag());
        assertEquals("galtazo:sorna", tag.getString("island"));
        @SuppressWarnings("unchecked")
        EntityType<FacilitySignEntity> type = (EntityType<FacilitySignEntity>) sign.getType();
        FacilitySignEntity loaded = new FacilitySignEntity(type, s.level());
        loaded.load(tag);
        assertSame(FacilitySignVariants.HOTEL, loaded.getVariant());
        assertSame(PaddockSignVariants.ISLA_SORNA, loaded.getIsland());
        assertEquals(Direction.NORTH, loaded.getDirection());

        // A save from before the island was stored has no "island": the sign keeps the default island, and saves it
        // again under its full key.
        CompoundTag old = new CompoundTag();
        for (String key : tag.getAllKeys())
            if (!key.equals("island"))
                old.put(key, tag.get(key).copy());
        FacilitySignEntity oldSign = new FacilitySignEntity(type, s.level());
        oldSign.load(old);
        assertSame(PaddockSignVariants.ISLA_NUBLAR, oldSign.getIsland());
        assertEquals("galtazo:nublar", oldSign.saveWithoutId(new CompoundTag()).getString("island"));
    }

    /** The island list cycles in registration order both ways; unknown keys fall back to the first entries. */
    @Test
    void variantLookupAndCycling() {
        assertSame(PaddockSignVariants.ISLA_SORNA, PaddockSignVariants.getNext(PaddockSignVariants.ISLA_NUBLAR));
        assertSame(PaddockSignVariants.ISLA_NUBLAR, PaddockSignVariants.getNext(PaddockSignVariants.ISLA_SORNA));
        assertSame(PaddockSignVariants.ISLA_SORNA, PaddockSignVariants.getPrevious(PaddockSignVariants.ISLA_NUBLAR));
        assertSame(PaddockSignVariants.ISLA_NUBLAR, PaddockSignVariants.getPrevious(PaddockSignVariants.ISLA_SORNA));
        assertSame(PaddockSignVariants.ISLA_NUBLAR, PaddockSignVariants.get("nowhere:island"));
        assertSame(FacilitySignVariants.AIRPORT, FacilitySignVariants.get(""));
        assertSame(FacilitySignVariants.WORKER_VILLAGE, FacilitySignVariants.get("galtazo:worker_village"));
    }
}
