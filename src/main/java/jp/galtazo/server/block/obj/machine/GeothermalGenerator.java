/*
 * A 3x3x3 generator is placed from one clicked position, which becomes the bottom-centre base.
 * Placement is accepted only when all 27 positions can be replaced. The server then fills the
 * other 26 with member states and records them in the base's GeothermalGeneratorEntity. Using any
 * block toggles the base entity's enabled flag. When a block is destroyed, the client stops the
 * looping sound and the server removes the whole structure through breakStructure; onRemove takes
 * the base out of the power network.
 */
package jp.galtazo.server.block.obj.machine;

import com.mojang.serialization.MapCodec;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.server.block.entity.obj.machine.GeothermalGeneratorEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;
import jp.galtazo.server.generic.power.JSPowerManager;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 3x3x3 multiblock. Only the base block (IS_BASE true) holds a block entity and renders. The other
 * 26 blocks are invisible members that reach the base through GeothermalGeneratorEntity.getBase.
 */
public class GeothermalGenerator extends GenericMachine {
    // Property to determine if this block is the base
    public static final BooleanProperty IS_BASE = BooleanProperty.create("is_base");
    /**
     * With width 3, halfWidth is 1, so x runs from -1 to 1 around the base.
     */
    @Getter
    private final int width = 3;
    /**
     * Rows are counted upward from the base (y 0 to 2), so the base sits in the bottom layer.
     */
    @Getter
    private final int height = 3;
    /**
     * With depth 3, halfDepth is 1, so z runs from -1 to 1.
     */
    @Getter
    private final int depth = 3;

    @Getter
    private final MapCodec<GeothermalGenerator> codec = simpleCodec(GeothermalGenerator::new);

    // Constructor accepting Properties as required by BlockBehaviour
    public GeothermalGenerator(BlockBehaviour.Properties properties) {
        super(properties.forceSolidOn().noOcclusion());
        // Making the default state a base means any state built from it is a base unless it is
        // changed.
        registerDefaultState(stateDefinition.any().setValue(IS_BASE, true));
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return this.codec;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        BlockPos basePos = ctx.getClickedPos();
        Level level = ctx.getLevel();

        // Returning null cancels the placement before any block is set.
        if (!canPlace(level, basePos)) {
            return null;
        }
        BlockState baseState = super.getStateForPlacement(ctx);
        return baseState.setValue(IS_BASE, true);
    }

    /**
     * The check includes the clicked position. For a base at (0,64,0) it tests x -1..1, y 64..66
     * and z -1..1, which is 27 positions, and fails at the first one that cannot be replaced.
     */
    private boolean canPlace(Level level, BlockPos basePos) {
        int halfWidth = width / 2;
        int halfDepth = depth / 2;

        // Check each position in the area to ensure all are replaceable
        for (int x = -halfWidth; x <= halfWidth; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = -halfDepth; z <= halfDepth; z++) {
                    BlockPos pos = basePos.offset(x, y, z);

                    BlockState availabilityState = level.getBlockState(pos);
                    // If any block is not replaceable, placement is invalid
                    if (!availabilityState.canBeReplaced()) {
                        return false;
                    }
                }
            }
        }
        return true; // Placement is valid only if all blocks are replaceable
    }

    /**
     * Members are set before the base and copy every property of baseState except IS_BASE and
     * WATERLOGGED. They get no block entity, because newBlockEntity returns null for non-base
     * states.
     */
    public void placeStructure(Level level, BlockPos basePos, BlockState baseState) {
        int halfWidth = width / 2;
        int halfDepth = depth / 2;

        // Place all other blocks in the structure with IS_BASE set to false
        for (int x = -halfWidth; x <= halfWidth; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = -halfDepth; z <= halfDepth; z++) {
                    BlockPos offsetPos = basePos.offset(x, y, z);

                    if (!offsetPos.equals(basePos)) {
                        // The fluid is read before setBlock overwrites that position.
                        FluidState fluidState = level.getFluidState(offsetPos);
                        // Members are waterlogged only when their position holds a water
                        // source. Flowing water leaves them dry.
                        BlockState state = baseState.setValue(IS_BASE, false).setValue(WATERLOGGED, fluidState.is(FluidTags.WATER) && fluidState.isSource());
                        // Set these blocks with IS_BASE set to false
                        level.setBlock(offsetPos, state, 3);
                    }
                }
            }
        }

        // Set the base position last with IS_BASE set to true
        level.setBlock(basePos, baseState.setValue(IS_BASE, true), 3);

        // The base entity is read only after the base state has been set, and it records the 26
        // member positions.
        BlockEntity blockEntity = level.getBlockEntity(basePos);
        if (blockEntity instanceof GeothermalGeneratorEntity tileEntity) {
            for (int x = -halfWidth; x <= halfWidth; x++) {
                for (int y = 0; y < height; y++) {
                    for (int z = -halfDepth; z <= halfDepth; z++) {
                        BlockPos offsetPos = basePos.offset(x, y, z);

                        if (!offsetPos.equals(basePos)) {
                            tileEntity.addOffsetBlockPos(offsetPos);
                        }
                    }
                }
            }

            // Marks the block entity as changed so the recorded positions are saved.
            blockEntity.setChanged();
        }
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player,
            @NotNull BlockHitResult hitResult) {
        // Toggling happens on the server only. A member click finds the base through getBase; if
        // no base is found, nothing changes and success is still returned.
        if (!level.isClientSide()) {
            BlockEntity blockEntity;
            if (state.getValue(IS_BASE)) {
                blockEntity = level.getBlockEntity(pos);
            } else {
                BlockPos basePos = GeothermalGeneratorEntity.getBase(level, pos);
                blockEntity = basePos == null ? null : level.getBlockEntity(basePos);
            }

            if (blockEntity instanceof GeothermalGeneratorEntity machine) {
                // The flag is flipped first and forceUpdate is called afterwards.
                machine.setEnabled(!machine.isEnabled());
                machine.forceUpdate();
                return InteractionResult.SUCCESS_NO_ITEM_USED;
            }
        }
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A base replaced by another block (not only broken by a player) leaves the power network
        // and takes its members with it; super drops the contents and removes the entity.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel && state.getValue(IS_BASE)) {
            // Leaves the power network while the block entity still exists, before super removes
            // it.
            if (level.getBlockEntity(pos) instanceof GeothermalGeneratorEntity machine) {
                JSPowerManager.disbandPowerSource(serverLevel, machine);
            }
            // Clears the structure's member blocks around this base position.
            GeothermalGeneratorEntity.clear(level, pos);
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public @NotNull BlockState playerWillDestroy(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull Player player) {
        // Stops the looping sound on the client while the base's block entity still exists.
        if (level.isClientSide && state.getValue(IS_BASE) && level.getBlockEntity(pos) instanceof GeothermalGeneratorEntity machine) {
            SoundRelayer.stopBlockLoop(machine.machineId);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    /**
     * Registers the same 26 positions as placeStructure but sets no blocks, and treats
     * positionInStructure as the base. For a base at (0,64,0), it adds every position in x -1..1,
     * y 64..66, z -1..1 except (0,64,0).
     */
    public void updateStructure(BlockPos positionInStructure, BlockState state, GeothermalGeneratorEntity tileEntity) {
        // Half extents of the structure around the base
        int halfWidth = width / 2;
        int halfDepth = depth / 2;
        // Register every non-base position with the block entity
        for (int x = -halfWidth; x <= halfWidth; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = -halfDepth; z <= halfDepth; z++) {
                    BlockPos pos = positionInStructure.offset(x, y, z);

                    if (!pos.equals(positionInStructure)) {
                        tileEntity.addOffsetBlockPos(pos);
                    }
                }
            }
        }
        tileEntity.setChanged();
    }

    @Override
    public void setPlacedBy(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        // The inherited setPlacedBy runs first. Only the server builds the structure; the member
        // blocks reach clients through the setBlock updates.
        super.setPlacedBy(level, pos, state, placer, stack);
        if (!level.isClientSide) {
            placeStructure(level, pos, state);
        }
    }

    @Override
    public void destroy(@NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
        // The client stops the looping sound of the structure's base, even when a member was
        // broken. The server tears the structure down.
        super.destroy(level, pos, state);

        if (level instanceof Level world && world.isClientSide) {
            GeothermalGeneratorEntity blockEntity;
            if (!state.getValue(IS_BASE)) {
                BlockPos mappedPos = GeothermalGeneratorEntity.getBase(world, pos);

                if (mappedPos == null) {
                    return;
                }

                BlockEntity actualEntity = level.getBlockEntity(mappedPos);
                if (!(actualEntity instanceof GeothermalGeneratorEntity geothermalGeneratorEntity)) {
                    return;
                }

                blockEntity = geothermalGeneratorEntity;
            } else {
                // The cast expects the base position to hold a GeothermalGeneratorEntity. If the
                // entity is gone, the null check below skips the sound call.
                blockEntity = (GeothermalGeneratorEntity) level.getBlockEntity(pos);
            }

            if (blockEntity != null) {
                SoundRelayer.stopBlockLoop(blockEntity.machineId);
            }
        }

        if (level instanceof Level world) {
            if (!world.isClientSide) {
                breakStructure(world, pos, state);
            }
        }
    }

    /**
     * Breaking a member goes through the base entity: it drops the contents, leaves the power
     * network and uses getMainPos. Breaking the base takes mainPos from pos and leaves the entity
     * null, so those two steps are skipped here.
     */
    private void breakStructure(Level level, BlockPos pos, BlockState originalState) {
        BlockPos mainPos;
        GeothermalGeneratorEntity geothermalGeneratorEntity = null;
        if (!originalState.getValue(IS_BASE)) {
            BlockPos basePos = GeothermalGeneratorEntity.getBase(level, pos);

            if (basePos == null) {
                return;
            }

            BlockEntity blockEntity = level.getBlockEntity(basePos);
            if (!(blockEntity instanceof GeothermalGeneratorEntity entity)) {
                return;
            }

            mainPos = entity.getMainPos();
            geothermalGeneratorEntity = entity;
        } else {
            mainPos = pos;
        }

        if (geothermalGeneratorEntity != null) {
            geothermalGeneratorEntity.drops();
            JSPowerManager.disbandPowerSource((ServerLevel) level, geothermalGeneratorEntity);
        }

        // Order matters: first the members are cleared, then the base block entity is removed, and
        // finally the base is set to air.
        GeothermalGeneratorEntity.clear(level, mainPos);
        level.removeBlockEntity(mainPos);

        level.setBlock(mainPos, Blocks.AIR.defaultBlockState(), 3);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // IS_BASE is added on top of the inherited properties, including the WATERLOGGED property
        // used in placeStructure.
        builder.add(IS_BASE); // Add the IS_BASE property to the block state definition
    }

    @Override
    public @NotNull RenderShape getRenderShape(BlockState state) {
        // Only the base is drawn, with an animated entity renderer; members render nothing.
        return state.getValue(IS_BASE) ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, BlockState state) {
        // Members get no block entity, so any state they need is kept on the base.
        return state.getValue(IS_BASE) ? new GeothermalGeneratorEntity(pos, state) : null;
    }

}
