package jp.galtazo.server.block.obj.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.vanilla.JSHangingSignBlockEntity;
import jp.galtazo.server.block.entity.obj.vanilla.JSSignBlockEntity;
import jp.galtazo.server.block.obj.JSTransparentWaterLoggedBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.Test;

class BuildingBlocksTest {
    /**
     * Boots the host before reading the JSBlocks fields, so the holders can be resolved. The nine
     * sets listed are the ones the wood checks cover, and their order sets where each set's signs
     * are placed.
     */
    private static List<WoodRegistries> woods() {
        StandInHost.boot();
        return List.of(JSBlocks.ARAUCARIOXYLON, JSBlocks.GORDONPTERIS, JSBlocks.LEPIDODENDRON,
            JSBlocks.SPINIFRUCTUS, JSBlocks.BRACHYPHYLLUM, JSBlocks.CHEIROLEPIDIAN, JSBlocks.DOG_WOOD, JSBlocks.SAHNIOXYLON, JSBlocks.REDWOOD);
    }

    /**
     * The bin test later reads counts from the same stack object it passes in here, to see what
     * each use took.
     */
    private static void use(StandInHost.Server s, ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        s.useItemOn(player, InteractionHand.MAIN_HAND, pos, face);
    }

    /** After common setup every wood burns like planks and strips with an axe; its blocks place from their items. */
    @Test
    void woodSetsAreSetUpAndPlaceable() {
        StandInHost.Server s = StandInHost.startServer();
        List<WoodRegistries> woods = woods();
        FireBlock fire = (FireBlock) Blocks.FIRE;
        for (WoodRegistries wood : woods) {
            for (var block : List.of(wood.BLOCK, wood.LOG, wood.STRIPPED_WOOD, wood.DOOR, wood.LEAVES)) {
                // Ignite odds 5 and burn odds 20 must hold for the default state of five blocks
                // per set: block, log, stripped wood, door and leaves.
                assertEquals(5, fire.getIgniteOdds(block.get().defaultBlockState()), wood.woodType.name());
                assertEquals(20, fire.getBurnOdds(block.get().defaultBlockState()), wood.woodType.name());
            }
            // assertSame needs the exact registered block: log strips to stripped log, and wood
            // strips to stripped wood.
            assertSame(wood.STRIPPED_LOG.get(), AxeItem.STRIPPABLES.get(wood.LOG.get()));
            assertSame(wood.STRIPPED_WOOD.get(), AxeItem.STRIPPABLES.get(wood.WOOD.get()));
        }

        BlockPos floor = new BlockPos(0, 63, 0);
        s.level().setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        // Yaw 180 turns the player north, toward the door spot three blocks away at z 0.
        ServerPlayer player = s.player(0.5, 64, 3);
        player.setYRot(180.0F);

        // The door item sets both halves.
        use(s, player, new ItemStack(JSBlocks.REDWOOD.DOOR.get()), floor, Direction.UP);
        // A door is two blocks high, so y 64 and y 65 above the floor at y 63 must both hold the
        // door, lower half first.
        BlockState lower = s.level().getBlockState(floor.above());
        BlockState upper = s.level().getBlockState(floor.above(2));
        assertTrue(lower.is(JSBlocks.REDWOOD.DOOR.get()) && upper.is(JSBlocks.REDWOOD.DOOR.get()));
        assertEquals(DoubleBlockHalf.LOWER, lower.getValue(DoorBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, upper.getValue(DoorBlock.HALF));

        // The sign item: a standing sign on a floor, a wall sign on a side, each with the mod's sign block entity.
        for (WoodRegistries wood : woods) {
            // Each set gets its own stone base along x, three blocks apart: index 0 at x 5 and
            // index 8 at x 29, clear of the door at x 0.
            BlockPos base = new BlockPos(woods.indexOf(wood) * 3 + 5, 63, 0);
            s.level().setBlockAndUpdate(base, Blocks.STONE.defaultBlockState());
            use(s, player, new ItemStack(wood.SIGN_ITEM.get()), base, Direction.UP);
            // Using the SOUTH face of the same stone places a wall sign in the block south of it.
            use(s, player, new ItemStack(wood.SIGN_ITEM.get()), base, Direction.SOUTH);
            // Using the bottom face hangs the sign under the stone, at y 62.
            use(s, player, new ItemStack(wood.HANGING_SIGN_ITEM.get()), base, Direction.DOWN);
            assertTrue(s.level().getBlockState(base.above()).is(wood.SIGN.get()), wood.woodType.name());
            assertTrue(s.level().getBlockState(base.south()).is(wood.WALL_SIGN.get()), wood.woodType.name());
            assertTrue(s.level().getBlockState(base.below()).is(wood.HANGING_SIGN.get()), wood.woodType.name());
            // Beyond the block, each sign's block entity must be an instance of the mod's classes:
            // the plain one for standing and wall signs, the hanging one for the hanging sign.
            assertInstanceOf(JSSignBlockEntity.class, s.level().getBlockEntity(base.above()), wood.woodType.name());
            assertInstanceOf(JSSignBlockEntity.class, s.level().getBlockEntity(base.south()), wood.woodType.name());
            assertInstanceOf(JSHangingSignBlockEntity.class, s.level().getBlockEntity(base.below()), wood.woodType.name());
        }
    }

    /** The colour, stone and concrete sets register one block and item per member under the documented ids. */
    @Test
    void blockSetIds() {
        // No server is started here; the ids are read from the built-in registries after boot.
        StandInHost.boot();
        // Ids use the galtazo namespace with a member suffix, as in roof_tiles_lightblue and
        // shale_stair.
        assertSame(JSBlocks.COLORED_ROOF_TILES.LIGHTBLUE.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("galtazo", "roof_tiles_lightblue")));
        // distinct() drops repeats, so a count of 16 requires sixteen different glass door objects
        // in the colour set.
        assertEquals(16, JSBlocks.COLORED_GLASS_DOORS.collect().stream().distinct().count());
        assertSame(JSBlocks.SHALE.STAIRS.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("galtazo", "shale_stair")));
        assertSame(JSBlocks.FACILITY_CONCRETE.WALL.get().asItem(), BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("galtazo", "facility_concrete_wall")));
        // The wall hanging sign yields the set's hanging sign item, so both hanging placements
        // come from one item.
        assertSame(JSBlocks.REDWOOD.HANGING_SIGN_ITEM.get(), JSBlocks.REDWOOD.HANGING_SIGN_WALL.get().asItem());
    }

    /** The bin takes one of a stackable item per use, down to the last one, and refuses unstackable items. */
    @Test
    void binThrowsAwayItems() {
        StandInHost.Server s = StandInHost.startServer();
        BlockPos bin = new BlockPos(0, 64, 0);
        s.level().setBlockAndUpdate(bin, JSBlocks.BIN.get().defaultBlockState());
        ServerPlayer player = s.player(0.5, 64, 2);

        // Dirt stacks, so three go in and each use of the bin should take exactly one.
        ItemStack dirt = new ItemStack(Items.DIRT, 3);
        use(s, player, dirt, bin, Direction.UP);
        assertEquals(2, dirt.getCount());

        // The wrench is the unstackable case: its count staying at 1 shows the bin refused it.
        ItemStack wrench = new ItemStack(jp.galtazo.server.item.JSItems.WRENCH.get());
        use(s, player, wrench, bin, Direction.UP);
        assertEquals(1, wrench.getCount());

        // Cutting the same stack down to one checks that the last item is taken too, which leaves
        // the stack empty.
        dirt.setCount(1);
        use(s, player, dirt, bin, Direction.UP);
        assertTrue(dirt.isEmpty());
    }

    /** Grid and net blocks placed into a water source hold the water; placed in air they do not. */
    @Test
    void transparentBlocksWaterlogInSource() {
        StandInHost.Server s = StandInHost.startServer();
        BlockPos floor = new BlockPos(0, 63, 0);
        s.level().setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        // A water source sits where the first grid will go, while the stone to the east gives the
        // second grid a dry spot at the same height.
        s.level().setBlockAndUpdate(floor.above(), Blocks.WATER.defaultBlockState());
        s.level().setBlockAndUpdate(floor.east(), Blocks.STONE.defaultBlockState());
        ServerPlayer player = s.player(0.5, 65, 3);

        // Both grids are placed on a top face, so each lands in the block above: one into the
        // water, one into air.
        use(s, player, new ItemStack(JSBlocks.HEAVY_DUTY_GRID.get()), floor, Direction.UP);
        use(s, player, new ItemStack(JSBlocks.HEAVY_DUTY_GRID.get()), floor.east(), Direction.UP);
        BlockState wet = s.level().getBlockState(floor.above());
        BlockState dry = s.level().getBlockState(floor.east().above());
        assertTrue(wet.is(JSBlocks.HEAVY_DUTY_GRID.get()) && dry.is(JSBlocks.HEAVY_DUTY_GRID.get()));
        assertTrue(wet.getValue(JSTransparentWaterLoggedBlock.WATERLOGGED));
        assertFalse(dry.getValue(JSTransparentWaterLoggedBlock.WATERLOGGED));
        // The water held in the grid stays a source and does not become a flowing fluid.
        assertTrue(wet.getFluidState().isSource());
    }
}
