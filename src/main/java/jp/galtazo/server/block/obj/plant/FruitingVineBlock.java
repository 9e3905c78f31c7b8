/*
 * Thin vine hung on a wall. FACING points from the vine toward the block it hangs on, BOTTOM marks
 * a vine whose block below is not this vine, and FRUITING marks it as harvestable. Placement and
 * m_7417_ both recheck attachment through canAttachTo and keep BOTTOM matched to the block below,
 * and a vine that can no longer attach becomes air. m_213898_ either adds fruit or, when that roll
 * does not apply, may add a vine at the position below against the same wall. jsUse clears the
 * fruit and drops the supplied item.
 */
package jp.galtazo.server.block.obj.plant;

import java.util.function.Supplier;

import jp.galtazo.compat.block.JSInteractiveBlock;
import jp.galtazo.server.block.obj.bases.JSInteraction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * Wall-attached vine that grows downwards and bears harvestable fruit.
 */
public class FruitingVineBlock extends JSInteractiveBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Set on placement from the block at m_7495_() and recomputed in m_7417_ for changes from
     * DOWN; a vine added by m_213898_ starts with the default true.
     */
    public static final BooleanProperty BOTTOM = BooleanProperty.m_61465_("bottom");
    public static final BooleanProperty FRUITING = BooleanProperty.m_61465_("fruiting");

    /**
     * Each shape is a full-height slab 1 unit thick against one side of the cube, and m_5940_
     * picks the one on the FACING side; for example SOUTH gives the slab spanning z 15 to 16.
     */
    private static final VoxelShape NORTH = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D);
    private static final VoxelShape SOUTH = Block.m_49796_(0.0D, 0.0D, 15.0D, 16.0D, 16.0D, 16.0D);
    private static final VoxelShape WEST = Block.m_49796_(0.0D, 0.0D, 0.0D, 1.0D, 16.0D, 16.0D);
    private static final VoxelShape EAST = Block.m_49796_(15.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    /**
     * Looked up only at harvest, so the item can be supplied after the block is built.
     */
    private final Supplier<Item> fruit;

    public FruitingVineBlock(Supplier<Item> fruit, BlockBehaviour.Properties properties) {
        super(properties
                .m_60977_()
                .m_60910_()
                .m_60966_());
        this.fruit = fruit;
        // Default state faces NORTH, is BOTTOM and has no fruit; m_5573_ replaces FACING and
        // BOTTOM at placement.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(BOTTOM, true)
                .m_61124_(FRUITING, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // There is no super call, so the state holds exactly these three properties.
        builder.m_61104_(FACING, BOTTOM, FRUITING);
    }

    @Override
    @NotNull
    public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext ctx) {
        // Any FACING value other than SOUTH, WEST or EAST, NORTH included, gets the NORTH slab.
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case EAST -> EAST;
            default -> NORTH;
        };
    }

    /**
     * wallPos is the block to hang on and towardsWall the direction from the vine to it. The
     * wall's shape from m_60812_ is tested on its face from towardsWall.m_122424_(), the same call
     * m_5573_ uses to turn the clicked face into FACING.
     */
    public static boolean canAttachTo(LevelReader level, BlockPos wallPos, Direction towardsWall) {
        BlockState blockstate = level.m_8055_(wallPos);
        return Block.m_49918_(blockstate.m_60812_(level, wallPos), towardsWall.m_122424_());
    }

    @Override
    public boolean m_7898_(BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        // Rebuilds the wall position from FACING the same way placement and growth do, so a vine
        // survives only while the block on its FACING side still passes canAttachTo.
        Direction direction = state.m_61143_(FACING);
        BlockPos wallPos = pos.m_121945_(direction);
        return canAttachTo(level, wallPos, direction);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        final Direction clicked = context.m_43719_();
        // A clicked face whose axis passes m_122478_ yields a null state, so the vine cannot be
        // placed from those faces.
        if (clicked.m_122434_().m_122478_()) {
            return null;
        }
        // FACING is the clicked face turned by m_122424_, and the wall checked is the neighbour of
        // the clicked position in that direction.
        Direction facing = clicked.m_122424_();
        final LevelReader level = context.m_43725_();
        final BlockPos clickedPos = context.m_8083_();
        final BlockPos wallPos = clickedPos.m_121945_(facing);
        if (!canAttachTo(level, wallPos, facing)) {
            return null;
        }
        // BOTTOM is false only when the block at m_7495_() of the new position is already this
        // vine.
        return this.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(BOTTOM, !level.m_8055_(clickedPos.m_7495_()).m_60713_(this));
    }

    @Override
    @NotNull
    public BlockState m_7417_(BlockState state, @NotNull Direction direction, @NotNull BlockState pOther, @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos pOtherPos) {
        // Checked before anything else, so a vine that fails m_60710_ becomes the default state of
        // Blocks.f_50016_, whichever neighbour changed.
        if (!state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        } else if (direction == Direction.DOWN) {
            return state.m_61124_(BOTTOM, !pOther.m_60713_(this));
        }
        return state;
    }

    @Override
    public boolean m_6724_(@NotNull BlockState state) {
        // True for every state, since m_213898_ can add fruit and can also grow a vine that
        // already has fruit.
        return true;
    }

    @Override
    public void m_213898_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        // The fruit roll comes first: on a vine without fruit, m_188503_(5) returning 0 adds fruit
        // and ends the call.
        if (!state.m_61143_(FRUITING) && random.m_188503_(5) == 0) {
            level.m_7731_(pos, state.m_61124_(FRUITING, true), 3);
        } else if (random.m_188503_(6) == 0) {
            final BlockPos posBelow = pos.m_7495_();
            Direction facing = state.m_61143_(FACING);
            // Growth needs posBelow to pass m_60795_ and a wall on the same FACING side of
            // posBelow, so a vine stops lengthening where its wall ends.
            if (level.m_8055_(posBelow).m_60795_() && canAttachTo(level, posBelow.m_121945_(facing), facing)) {
                // The new vine copies only FACING and keeps the default BOTTOM true and no fruit.
                level.m_7731_(posBelow, this.m_49966_().m_61124_(FACING, facing), 3);
            }
        }
    }

    @Override
    protected JSInteraction jsUse(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        if (!state.m_61143_(FRUITING)) {
            return JSInteraction.PASS;
        } else if (!level.f_46443_) {
            // Drops one plus the m_188503_(3) draw of the supplied item (a draw of 1 drops 2), and
            // the vine itself stays in place.
            m_49840_(level, pos, new ItemStack(this.fruit.get(), 1 + level.m_213780_().m_188503_(3)));
            // Only FRUITING is cleared; FACING and BOTTOM stay as they were.
            level.m_7731_(pos, state.m_61124_(FRUITING, false), 3);
            level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1f, 0.8f + level.m_213780_().m_188501_() * 0.4f);
        }
        // SUCCESS on both sides of the level.f_46443_ check once the vine has fruit.
        return JSInteraction.SUCCESS;
    }
}
