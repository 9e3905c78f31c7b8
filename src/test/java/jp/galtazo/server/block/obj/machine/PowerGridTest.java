package jp.galtazo.server.block.obj.machine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.block.entity.obj.machine.GeothermalGeneratorEntity;
import jp.galtazo.server.block.entity.obj.machine.SubstationEntity;
import jp.galtazo.server.generic.power.JSPowerManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Geothermal generators and substations feeding the power grid that fences draw from. */
class PowerGridTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /** The generators keep a static map of their parts, which outlives this test's level: cleared for the next test. */
    @AfterEach
    void forgetGenerators() {
        GeothermalGeneratorEntity.getBLOCK_POS_BLOCK_ENTITY().clear();
    }

    /**
     * A player places a generator over two magma blocks: it builds its 3x3x3 structure (only the base holds the
     * block entity); using any part of it switches it on, it draws heat from both magma blocks (capacity 200),
     * and the power manager answers requests within its range of 32 blocks, also through the level's saved data.
     */
    @Test
    void generatorOnMagmaPowersItsRange() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -5.5);
        BlockPos base = new BlockPos(0, 64, 0);
        // the generator faces north (towards the player); heat comes from behind it, one block down
        level.setBlock(base.below().south(), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
        level.setBlock(base.below().south().west(), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        s.useItemOn(p, MAIN, base.below(), Direction.UP);

        for (BlockPos part : BlockPos.betweenClosed(base.offset(-1, 0, -1), base.offset(1, 2, 1))) {
            assertTrue(level.getBlockState(part).is(JSBlocks.GEOTHERMAL_MACHINE.get()), part.toString());
            assertEquals(part.equals(base), level.getBlockState(part).getValue(GeothermalGenerator.IS_BASE));
        }
        GeothermalGeneratorEntity generator = assertInstanceOf(GeothermalGeneratorEntity.class, level.getBlockEntity(base));
        assertTrue(p.getItemInHand(MAIN).isEmpty());

        s.tick(5);
        assertNull(JSPowerManager.requestPowerForPos(level, base.east(10)), "switched off");

        s.useItemOn(p, MAIN, base.offset(1, 2, -1), Direction.NORTH);
        s.tick(5);
        assertTrue(generator.isEnabled());
        assertTrue(generator.isDrawingPowerFromLeft() && generator.isDrawingPowerFromRight());
        JSPowerManager.PowerData data = JSPowerManager.getPowerSource(level, base);
        assertEquals(200, data.capacity());
        assertTrue(data.isPowering());
        assertEquals(data, JSPowerManager.requestPowerForPos(level, base.east(32)));
        assertNull(JSPowerManager.requestPowerForPos(level, base.east(33)));
        assertEquals(data, JSPowerManager.LevelPowerData.get(level).getSources().get(base));

        // a pole within range lights up
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.MEDIUM_POWERED_POLE.get().asItem()));
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 20), Direction.UP);
        s.tick(25);
        assertTrue(((PoleBlockEntity) level.getBlockEntity(new BlockPos(0, 64, 20))).hasPower());

        // the heat it draws sets its capacity: one magma block gone leaves 100
        level.setBlock(base.below().south(), Blocks.STONE.defaultBlockState(), 3);
        s.tick(5);
        assertEquals(100, JSPowerManager.getPowerSource(level, base).capacity());
    }

    /**
     * A generator is not placed where its structure does not fit (the item is kept); breaking any part of a
     * placed one takes the whole structure down and removes its power source.
     */
    @Test
    void generatorNeedsRoomAndFallsAsAWhole() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -5.5);
        level.setBlock(new BlockPos(21, 66, 1), Blocks.STONE.defaultBlockState(), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        assertEquals(InteractionResult.FAIL, s.useItemOn(p, MAIN, new BlockPos(20, 63, 0), Direction.UP));
        assertTrue(level.getBlockState(new BlockPos(20, 64, 0)).isAir());
        assertEquals(1, p.getItemInHand(MAIN).getCount());

        BlockPos base = new BlockPos(-20, 64, 0);
        level.setBlock(base.below().south(), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
        s.useItemOn(p, MAIN, base.below(), Direction.UP);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(p, MAIN, base, Direction.NORTH);
        s.tick(5);
        assertNotNull(JSPowerManager.requestPowerForPos(level, base.east(5)));

        s.breakBlock(p, base.offset(-1, 1, 1));
        for (BlockPos part : BlockPos.betweenClosed(base.offset(-1, 0, -1), base.offset(1, 2, 1)))
            assertTrue(level.getBlockState(part).isAir(), part.toString());
        assertNull(JSPowerManager.requestPowerForPos(level, base.east(5)));
        assertNull(GeothermalGeneratorEntity.getBase(level, base.offset(1, 1, 1)));
    }

    /** Breaking the base block itself also takes the structure down and removes the generator's power source. */
    @Test
    void generatorBrokenAtItsBaseStopsPowering() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -5.5);
        BlockPos base = new BlockPos(0, 64, 0);
        level.setBlock(base.below().south(), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        s.useItemOn(p, MAIN, base.below(), Direction.UP);
        s.useItemOn(p, MAIN, base, Direction.NORTH);
        s.tick(5);
        assertNotNull(JSPowerManager.requestPowerForPos(level, base.east(5)));

        s.breakBlock(p, base);
        for (BlockPos part : BlockPos.betweenClosed(base.offset(-1, 0, -1), base.offset(1, 2, 1)))
            assertTrue(level.getBlockState(part).isAir(), part.toString());
        assertNull(JSPowerManager.requestPowerForPos(level, base.east(5)));
        assertNull(JSPowerManager.getPowerSource(level, base));
    }

    /**
     * Generators standing at the same coordinates in two dimensions keep their own parts: taking down the one in
     * the overworld leaves the other's parts leading to its base, which a part then switches on.
     */
    @Test
    void generatorsAtOneSpotInTwoDimensionsKeepTheirParts() {
        StandInHost.Server s = world();
        ServerLevel nether = new ServerLevel(s.server(), ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether")), 42L);
        s.server().addLevel(nether);
        StandInHost.Server n = new StandInHost.Server(s.server(), nether, s.commands());
        for (int x = -5; x <= 5; x++)
            for (int z = -5; z <= 5; z++)
                nether.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        BlockPos base = new BlockPos(0, 64, 0);
        ServerPlayer p = s.player(0.5, 64, -5.5);
        ServerPlayer q = n.player(0.5, 64, -5.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        q.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        s.useItemOn(p, MAIN, base.below(), Direction.UP);
        n.useItemOn(q, MAIN, base.below(), Direction.UP);
        GeothermalGeneratorEntity other = assertInstanceOf(GeothermalGeneratorEntity.class, nether.getBlockEntity(base));

        s.breakBlock(p, base);
        assertTrue(s.level().getBlockState(base.offset(1, 2, -1)).isAir());
        assertEquals(base, GeothermalGeneratorEntity.getBase(nether, base.offset(1, 2, -1)));
        n.useItemOn(q, MAIN, base.offset(1, 2, -1), Direction.NORTH);
        assertTrue(other.isEnabled());
    }

    /**
     * After a restart a generator's parts are known again only once its base has ticked: a part used before that
     * does nothing, and switches the generator on afterwards.
     */
    @Test
    void partUsedBeforeItsBaseHasTickedDoesNothing() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -5.5);
        BlockPos base = new BlockPos(0, 64, 0);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        s.useItemOn(p, MAIN, base.below(), Direction.UP);
        GeothermalGeneratorEntity generator = (GeothermalGeneratorEntity) level.getBlockEntity(base);
        // the map of parts is kept in memory only: a restart starts it empty
        GeothermalGeneratorEntity.getBLOCK_POS_BLOCK_ENTITY().clear();

        BlockPos part = base.offset(1, 2, -1);
        assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, s.useItemOn(p, MAIN, part, Direction.NORTH));
        assertFalse(generator.isEnabled());
        s.tick(2);
        s.useItemOn(p, MAIN, part, Direction.NORTH);
        assertTrue(generator.isEnabled());
    }

    /**
     * A switched-on substation within reach of a live generator relays its power over its own range of 25 blocks,
     * to poles the generator cannot reach; it stops relaying when the generator goes off.
     */
    @Test
    void substationRelaysPowerOfALiveGenerator() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -5.5);
        BlockPos base = new BlockPos(-40, 64, 0);
        level.setBlock(base.below().south(), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        s.useItemOn(p, MAIN, base.below(), Direction.UP);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(p, MAIN, base, Direction.NORTH);

        BlockPos station = new BlockPos(10, 64, 0);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.SUBSTATION.get().asItem()));
        s.useItemOn(p, MAIN, station.below(), Direction.UP);
        BlockPos polePos = new BlockPos(30, 64, 0);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.MEDIUM_POWERED_POLE.get().asItem()));
        s.useItemOn(p, MAIN, polePos.below(), Direction.UP);
        PoleBlockEntity pole = (PoleBlockEntity) level.getBlockEntity(polePos);

        s.tick(30);
        assertFalse(pole.hasPower(), "the substation is off");

        p.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(p, MAIN, station, Direction.NORTH);
        s.tick(30);
        SubstationEntity substation = (SubstationEntity) level.getBlockEntity(station);
        assertTrue(substation.isEnabled() && substation.isHasPower());
        JSPowerManager.PowerData relay = JSPowerManager.requestPowerForPos(level, polePos);
        assertNotNull(relay);
        assertTrue(relay.isSubSource());
        assertEquals(station, relay.subPos());
        assertTrue(pole.hasPower());

        s.useItemOn(p, MAIN, base, Direction.NORTH);
        s.tick(50);
        assertFalse(substation.isHasPower());
        assertNull(JSPowerManager.requestPowerForPos(level, polePos));
        assertFalse(pole.hasPower());
    }

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        for (int x = -45; x <= 45; x++)
            for (int z = -10; z <= 25; z++)
                s.level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        return s;
    }
}
