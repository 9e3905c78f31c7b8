/*
 * Directional pole block whose state records which of its four horizontal neighbours, taken
 * relative to FACING, count as wire, and whether it is powered. Placement turns it opposite to the
 * context's method_8042 direction, with every flag false. Neighbour shape updates, placement and
 * scheduled ticks all recompute the flags through updateConnections, which ends in updatePower. A
 * neighbour change outside a field_9236 level schedules a tick one step later instead of updating
 * at once. Power enters at the lowest pole of a stack through method_49803, and each higher pole
 * copies POWERED from the one below. The outline comes from one north-facing shape, rotated for
 * the other facings.
 */
package jp.galtazo.server.v2.block.obj.fence;

import java.util.stream.Stream;

import jp.galtazo.server.base.block.JSBlocks;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v2.block.JSV2Blocks;

import net.minecraft.class_10;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_247;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;

public class PoleBlock extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 CONNECTED_LEFT = class_2746.method_11825("attached_left");
    public static final class_2746 CONNECTED_RIGHT = class_2746.method_11825("attached_right");
    public static final class_2746 CONNECTED_FWD = class_2746.method_11825("attached_forward");
    public static final class_2746 CONNECTED_RWD = class_2746.method_11825("attached_back");
    public static final class_2746 POWERED = class_2746.method_11825("powered");

    /**
     * Static fields initialise in source order, so SHAPE_NORTH must stay above the three rotated
     * copies that read it.
     */
    public static final class_265 SHAPE_NORTH = getShape();
    /**
     * Rotated copies for the other facings, built once at class load; method_9530 picks among them
     * by FACING.
     */
    public static final class_265 SHAPE_EAST = JSUtils.rotateShape(SHAPE_NORTH, class_2470.field_11463);
    public static final class_265 SHAPE_SOUTH = JSUtils.rotateShape(SHAPE_NORTH, class_2470.field_11464);
    public static final class_265 SHAPE_WEST = JSUtils.rotateShape(SHAPE_NORTH, class_2470.field_11465);

    public PoleBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All six properties must be registered here before method_9605 and updateConnections can
        // set them on a state.
        builder.method_11667(FACING, CONNECTED_LEFT, CONNECTED_RIGHT, CONNECTED_FWD, CONNECTED_RWD, POWERED);
    }

    @Override
    protected boolean method_9516(@NotNull class_2680 pState, @NotNull class_10 pType) {
        // Returns false for every class_10 value, whatever the state.
        return false;
    }

    @Override
    protected @NotNull class_265 method_9530(class_2680 pState, @NotNull class_1922 pLevel, @NotNull class_2338 pPos, @NotNull class_3726 pContext) {
        // East, south and west map to their rotated shapes; north and any other FACING value fall
        // through to SHAPE_NORTH.
        switch (pState.method_11654(FACING)) {
            case field_11034 -> {
                return SHAPE_EAST;
            }
            case field_11035 -> {
                return SHAPE_SOUTH;
            }
            case field_11039 -> {
                return SHAPE_WEST;
            }
            default -> {
                return SHAPE_NORTH;
            }
        }
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the reverse of the context's method_8042. The connection and power flags stay
        // false until updateConnections runs, which method_9615 does once the block is placed.
        return this.method_9564()
                .method_11657(FACING, context.method_8042().method_10153())
                .method_11657(CONNECTED_LEFT, false)
                .method_11657(CONNECTED_RIGHT, false)
                .method_11657(CONNECTED_FWD, false)
                .method_11657(CONNECTED_RWD, false)
                .method_11657(POWERED, false);
    }

    @Override
    public @NotNull class_2680 method_9559(@NotNull class_2680 state, @NotNull class_2350 direction, @NotNull class_2680 neighborState, @NotNull class_1936 level, @NotNull class_2338 pos, @NotNull class_2338 neighborPos) {
        // Recomputes every flag, not just the side named by direction, so one call refreshes all
        // four connections and power together.
        return updateConnections(state, level, pos);
    }

    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        if (!level.field_9236) {
            class_2680 updated = updateConnections(state, level, pos);
            // Block states are shared instances, so this reference check catches any changed
            // property and skips the write when nothing differs.
            if (updated != state) {
                level.method_8652(pos, updated, 2);
            }
        }
    }

    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 neighborPos, boolean movedByPiston) {
        if (!level.field_9236) {
            // Defers the recalculation to method_9588 one tick later instead of updating inside
            // the neighbour notification.
            level.method_39279(pos, this, 1);
        }

    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 rand)  {
        // Runs the scheduled recalculation and writes back only when the state changed.
        class_2680 updated = updateConnections(state, level, pos);
        if (updated != state) {
            level.method_8652(pos, updated, 2);
        }
    }

    private class_2680 updateConnections(class_2680 state, class_1936 level, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        // Left and right come from turning FACING with method_10160 and method_10170. For a pole
        // facing north, CONNECTED_FWD tests the north neighbour and CONNECTED_RWD tests the one
        // behind it.
        class_2350 left = facing.method_10160();
        class_2350 right = facing.method_10170();
        class_2350 forward = facing;
        class_2350 behind = facing.method_10153();

        state = state
                .method_11657(CONNECTED_LEFT, isWire(level, pos.method_10093(left)))
                .method_11657(CONNECTED_RIGHT, isWire(level, pos.method_10093(right)))
                .method_11657(CONNECTED_RWD, isWire(level, pos.method_10093(behind)))
                .method_11657(CONNECTED_FWD, isWire(level, pos.method_10093(forward)));

        // Power is resolved on the state that already carries the new connection flags, so both
        // kinds of change come back in one state.
        return updatePower(state, level, pos);
    }

    private boolean isBottomPole(class_1936 level, class_2338 pos) {
        // A pole counts as the bottom one whenever the block directly under it is not a PoleBlock,
        // whatever that block is.
        return !(level.method_8320(pos.method_10074()).method_26204() instanceof PoleBlock);
    }

    private boolean isPoweredFromRedstone(class_1936 level, class_2338 pos) {
        return level.method_49803(pos);
    }

    // The bottom pole reads redstone; poles stacked above take the power state of the one below
    private class_2680 updatePower(class_2680 state, class_1936 level, class_2338 pos) {
        boolean powered;

        if (isBottomPole(level, pos)) {
            powered = isPoweredFromRedstone(level, pos);
        } else {
            // Reads the lower pole's stored POWERED flag rather than computing it afresh. An upper
            // pole therefore reflects a change below only once it recomputes after the lower state
            // has been rewritten.
            class_2680 below = level.method_8320(pos.method_10074());
            powered = below.method_11654(POWERED);
        }

        return state.method_11657(POWERED, powered);
    }

    private boolean isWire(class_1936 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // A neighbour counts as wire when it is WIRE_BLOCK or VEHICLE_GATE, or when its state
        // returns true from method_26234 at that position.
        return state.method_27852(JSV2Blocks.WIRE_BLOCK.get()) || state.method_27852(JSBlocks.VEHICLE_GATE.get()) || state.method_26234(level, pos);
    }

    @Override
    protected @NotNull class_2680 method_9598(class_2680 pState, class_2470 pRot) {
        // Rotation turns only FACING; the connection flags keep their old values until the next
        // updateConnections call.
        return pState.method_11657(FACING, pRot.method_10503(pState.method_11654(FACING)));
    }

    @Override
    protected @NotNull class_2680 method_9569(class_2680 pState, class_2415 pMirror) {
        // Mirroring turns the mirror into a rotation of FACING through method_10345 and applies
        // that rotation to the state.
        return pState.method_26186(pMirror.method_10345(pState.method_11654(FACING)));
    }

    public static class_265 getShape() {
        // Seven boxes are merged pairwise with class_259.method_1072 using class_247.field_1366.
        // The stream is never empty, so get() always has a value. Two boxes reach z values of 20
        // to 22, past the height of 16 the boxes share.
        return Stream.of(
                class_2248.method_9541(5.25, 0, 10, 10.75, 16, 12),
                class_2248.method_9541(5.25, 0, 20, 10.75, 16, 22),
                class_2248.method_9541(6.25, 0, 12, 9.75, 16, 20),
                class_2248.method_9541(7.75, 11.5, 9, 8.25, 12.5, 10.5),
                class_2248.method_9541(7.75, 11, 7, 8.25, 13, 9),
                class_2248.method_9541(7.75, 3.5, 9, 8.25, 4.5, 10.5),
                class_2248.method_9541(7.75, 3, 7, 8.25, 5, 9)
        ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    }
}
