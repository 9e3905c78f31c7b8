/*
 * Wall-mounted feeder block that can stand in water. Placement turns the clicked face into its
 * facing, checks support through m_7898_, and marks the block waterlogged only over a water
 * source. Using it finds the AquaticFeederEntity at the same position and either has it dispense,
 * when the player's m_6144_ is true, or opens its menu when the level's f_46443_ flag is false.
 * The outline box depends on FACING, and each placed block gets a fresh AquaticFeederEntity.
 */
package jp.galtazo.server.block.obj.machine.feeder;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.server.block.entity.obj.machine.feeder.AquaticFeederEntity;
import jp.galtazo.server.block.obj.bases.JSInteraction;
import jp.galtazo.server.block.obj.machine.GenericMachine;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AquaticFeeder extends GenericMachine implements SimpleWaterloggedBlock {

    /**
     * An instance field, so each AquaticFeeder builds its own codec, and codec() returns that one
     * object.
     */
    private final MapCodec<AquaticFeeder> codec = JSCodecs.simpleCodec(AquaticFeeder::new);

    public AquaticFeeder(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The result does not depend on state, position or context, unlike the facing-dependent
        // box from m_5940_.
        return Shapes.m_83040_();
    }


    // The feeder hangs on a wall: the block behind it must have a sturdy face towards it.
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction direction = state.m_61143_(BlockStateProperties.f_61374_).m_122424_();
        BlockPos blockPos1 = pos.m_121945_(direction);
        return level.m_8055_(blockPos1).m_60783_(level, blockPos1, direction.m_122424_());
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The clicked face becomes the feeder's facing.
        Direction direction = context.m_43719_();
        // A direction whose axis reports true for m_122478_ is refused before any support check.
        // The on_wall message goes out only where f_46443_ is false, and returning null cancels
        // the placement.
        if (direction.m_122434_().m_122478_()) {
            if (!context.m_43725_().f_46443_)
                JSUtils.message(context.m_43723_(), Component.m_237115_("galtazo.feeder.on_wall"));
            return null;
        } else {
            // Facing is written to BlockStateProperties.f_61374_, the same property m_7898_ reads
            // to find the block behind.
            BlockState blockstate = m_49966_().m_61124_(BlockStateProperties.f_61374_, direction);
            FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
            // Waterlogged only if the fluid here is tagged water and a source; any other fluid
            // places the block dry. A failed support check yields null.
            var state = m_7898_(blockstate, context.m_43725_(), context.m_8083_()) ? blockstate.m_61124_(WATERLOGGED, fluidstate.m_205070_(FluidTags.f_13131_) && fluidstate.m_76170_()) : null;

            // Reached only when the support check failed: the same on_wall message as for the axis
            // case is sent, and null cancels the placement.
            if (state == null) {
                if (!context.m_43725_().f_46443_)
                    JSUtils.message(context.m_43723_(), Component.m_237115_("galtazo.feeder.on_wall"));
                return null;
            } else {
                return state;
            }
        }
    }

    /**
     * Throws IllegalStateException when the block entity at pos is null or of another type.
     * Otherwise it returns SUCCESS on every branch, including the one where neither action runs.
     */
    @Override
    protected JSInteraction jsUse(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hitResult) {
        var self = level.m_7702_(pos);

        if (self instanceof AquaticFeederEntity machine) {

            // dispense() is called whatever the f_46443_ flag holds, while openMenu only runs when
            // that flag is false.
            if (player.m_6144_()) {
                machine.dispense();
            } else if (!level.f_46443_) {
                machine.openMenu(player);
            }

        } else {
            throw new IllegalStateException("JS Container provider is missing!");
        }

        return JSInteraction.SUCCESS;
    }

    /**
     * The outline follows FACING. On both axes across the facing, the box spans -12 to 28, 40 wide
     * and 12 beyond each end of the 0 to 16 range. On the facing axis it is 7 deep against one
     * edge: NORTH keeps z 9 to 16, SOUTH z 0 to 7, EAST x 0 to 7.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Block.m_49796_(-12.0D, -12D, 9.0D, 28.0D, 28D, 16.0D);
            case SOUTH -> Block.m_49796_(-12.0D, -12D, 0.0D, 28.0D, 28D, 7.0D);
            case EAST -> Block.m_49796_(0.0D, -12D, -12.0D, 7.0D, 28D, 28.0D);
            // WEST and every other FACING value land here, keeping x 9 to 16.
            default -> Block.m_49796_(9.0D, -12D, -12.0D, 16.0D, 28D, 28.0D);
        };
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each placed feeder gets its own new AquaticFeederEntity for pos and state.
        return new AquaticFeederEntity(pos, state);
    }

}
