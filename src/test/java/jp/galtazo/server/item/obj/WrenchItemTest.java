/*
 * Checks the wrench against a multi-block vehicle gate and on its own. placeGate lays a stone
 * floor, places the gate by using its block item on the floor, then scans the area for the base
 * cell and one other cell. Sneaking wrench clicks on either cell change the variant held by the
 * base's block entity. The wrench's own mode lives in the stack's MODE component and cycles on
 * sneaking use. MultiGateBlockEntity's static position map is cleared after each test, because a
 * new level per test would otherwise meet entries from the last one.
 */
package jp.galtazo.server.item.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.block.obj.entity.MultiGateBlock;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WrenchItemTest {
    /**
     * The floor is at y 63, so players created at y 64 stand on it.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);

    /** The gate blocks keep a static map of their parts, which outlives this test's level: cleared for the next test. */
    @AfterEach
    void forgetGates() {
        MultiGateBlockEntity.getBLOCK_POS_BLOCK_ENTITY().clear();
    }

    /** Places a vehicle gate with its item; gives its base block entity and one other cell of it. */
    private static BlockPos[] placeGate(StandInHost.Server s, ServerPlayer player) {
        // An 11 by 11 stone floor around the origin gives the gate room to place all its cells.
        for (int x = -5; x <= 5; x++)
            for (int z = -5; z <= 5; z++)
                s.level().setBlockAndUpdate(FLOOR.offset(x, 0, z), Blocks.STONE.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSBlocks.VEHICLE_GATE.get()));
        // Clicks the top face of the floor's centre block, as the server would handle a player's
        // right click with the gate item.
        s.useItemOn(player, InteractionHand.MAIN_HAND, FLOOR, Direction.UP);
        BlockPos base = null, other = null;
        // Scans a 9 by 5 by 9 box above the floor. The cell with IS_BASE true is the base, and
        // each other gate cell overwrites other, so the last one found is kept; immutable is
        // needed because betweenClosed reuses one mutable position.
        for (BlockPos p : BlockPos.betweenClosed(FLOOR.offset(-4, 1, -4), FLOOR.offset(4, 5, 4))) {
            BlockState state = s.level().getBlockState(p);
            if (state.is(JSBlocks.VEHICLE_GATE.get())) {
                if (state.getValue(MultiGateBlock.IS_BASE))
                    base = p.immutable();
                else
                    other = p.immutable();
            }
        }
        // Both must be found, which also proves the gate spread over more than one cell.
        assertNotNull(base);
        assertNotNull(other);
        return new BlockPos[]{base, other};
    }

    /**
     * A sneaking player's wrench on a vehicle gate switches the gate's texture variant, from its base or any
     * other cell, without opening the gate; a plain click works the gate itself, whatever is held.
     */
    @Test
    void wrenchCyclesGateVariant() {
        StandInHost.Server s = StandInHost.startServer();
        // The player stands 4 blocks south of the floor's centre and, at yaw 180, faces north
        // toward it while placing the gate.
        ServerPlayer player = s.player(0.5, 64, 4.5);
        player.setYRot(180.0F);
        BlockPos[] gate = placeGate(s, player);
        // The variant is stored in the base cell's block entity, which the later clicks on the
        // other cell must reach as well.
        MultiGateBlockEntity entity = (MultiGateBlockEntity) s.level().getBlockEntity(gate[0]);
        assertEquals(0, entity.getVariantId());

        ItemStack wrench = new ItemStack(JSItems.WRENCH.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, wrench);
        player.setShiftKeyDown(true);
        List<Integer> variants = new ArrayList<>();
        // Clicking base, other cell, then base again gives 1, 2, 0: three variants, and a click on
        // any cell reaches the base.
        for (BlockPos clicked : List.of(gate[0], gate[1], gate[0])) {
            assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, s.useItemOn(player, InteractionHand.MAIN_HAND, clicked, Direction.NORTH));
            variants.add(entity.getVariantId());
        }
        assertEquals(List.of(1, 2, 0), variants);
        assertTrue(s.level().getBlockState(gate[0]).getValue(MultiGateBlock.IS_SOLID), "the wrench does not open it");
        // After wrapping back to variant 0, the gate's texture name is the plain "vehicle_gate".
        assertEquals("vehicle_gate", ((MultiGateBlock) JSBlocks.VEHICLE_GATE.get()).getGateTexture(entity));
        assertEquals(1, wrench.getCount());

        player.setShiftKeyDown(false);
        // Without sneaking, the click goes to the gate block itself and returns SUCCESS, and the
        // variant stays 0.
        assertEquals(InteractionResult.SUCCESS, s.useItemOn(player, InteractionHand.MAIN_HAND, gate[0], Direction.NORTH));
        assertEquals(0, entity.getVariantId());
    }

    /** Sneak-use cycles link, unlink, toggle; a plain block leaves the mode alone. */
    @Test
    void wrenchModes() {
        StandInHost.Server s = StandInHost.startServer();
        ServerPlayer player = s.player(0.5, 64, 0.5);
        ItemStack wrench = new ItemStack(JSItems.WRENCH.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, wrench);
        player.setShiftKeyDown(true);
        List<WrenchItem.WrenchMode> modes = new ArrayList<>();
        // Sneaking use in the air: from the starting LINK, three uses give UNLINK, TOGGLE_MODE and
        // LINK again; the mode is read from the stack in the player's hand each time.
        for (int i = 0; i < 3; i++) {
            wrench.getItem().use(s.level(), player, InteractionHand.MAIN_HAND);
            modes.add(WrenchItem.WrenchMode.fromStack(player.getItemInHand(InteractionHand.MAIN_HAND)));
        }
        assertEquals(List.of(WrenchItem.WrenchMode.UNLINK, WrenchItem.WrenchMode.TOGGLE_MODE, WrenchItem.WrenchMode.LINK), modes);

        player.setShiftKeyDown(false);
        // Mode 1 is set directly. A plain click on ordinary stone returns SUCCESS_NO_ITEM_USED and
        // leaves it at 1.
        wrench.set(JSDataComponents.MODE.get(), 1);
        s.level().setBlockAndUpdate(FLOOR, Blocks.STONE.defaultBlockState());
        assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, s.useItemOn(player, InteractionHand.MAIN_HAND, FLOOR, Direction.UP));
        assertEquals(1, (int) wrench.get(JSDataComponents.MODE.get()));
        // fromId(7) lies past the three modes and comes back as LINK.
        assertEquals(WrenchItem.WrenchMode.LINK, WrenchItem.WrenchMode.fromId(7));
    }
}
