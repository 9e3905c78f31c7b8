/*
 * Block for a plush toy that is backed by a PlushieEntity block entity and drawn through the
 * entity renderer. Facing is stored as an integer ROTATION segment, which is set from the
 * placement context and mapped through Rotation and Mirror. The block returns one fixed SHAPE for
 * every state. Each instance keeps a name string, exposed by getPlushieName.
 */
package jp.galtazo.server.block.obj.furniture;

import jp.galtazo.server.block.entity.obj.PlushieEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlushieBlock extends BaseEntityBlock {
    /**
     * ROTATION must be given to this state builder so that the later calls that set ROTATION on a
     * state can find the property.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ROTATION);
    }

    public static final IntegerProperty ROTATION = BlockStateProperties.f_61390_;
    /**
     * MAX is taken from RotationSegment, and ROTATIONS counts the values 0 through MAX, so if MAX
     * were 15 there would be 16 segments.
     */
    public static final int MAX = RotationSegment.m_247348_();
    private static final int ROTATIONS = MAX + 1;
    private final String plushieName;

    /**
     * Both horizontal spans run from 2 to 14, so the box is square and needs no change when
     * ROTATION changes; the height runs from 0 to 10.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 10, 14);

    public PlushieBlock(String plushieName) {
        // Every plushie shares the same properties, copied from one vanilla block; only
        // plushieName differs between instances.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50351_).m_60955_().m_60966_());
        this.plushieName = plushieName;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = m_49966_();
        // Starts from the block's default state and replaces only ROTATION, using a segment
        // computed from a value read from the placement context.
        state = state.m_61124_(ROTATION, RotationSegment.m_246374_(context.m_7074_()));
        return state;
    }

    @NotNull
    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Passes the stored segment and the segment count ROTATIONS to the given Rotation, then
        // writes the result back as ROTATION.
        return state.m_61124_(ROTATION, rotation.m_55949_(state.m_61143_(ROTATION), ROTATIONS));
    }

    @NotNull
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Same as rotation, except the stored segment is mapped through the Mirror within
        // ROTATIONS values.
        return state.m_61124_(ROTATION, mirror.m_54843_(state.m_61143_(ROTATION), ROTATIONS));
    }

    @NotNull
    @Override
    public RenderShape m_7514_(@NotNull BlockState state) {
        // ENTITYBLOCK_ANIMATED means no static block model is drawn; the block entity's renderer
        // draws the plushie.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every placed plushie gets a new PlushieEntity bound to its position and state.
        return new PlushieEntity(pos, state);
    }

    @NotNull
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    public String getPlushieName() {return plushieName;}
}
