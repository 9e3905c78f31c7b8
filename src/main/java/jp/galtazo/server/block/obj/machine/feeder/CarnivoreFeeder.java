/*
 * Floor feeder block backed by a CarnivoreFeederEntity. Using it looks up that entity at the
 * clicked position and either has it dispense, when the player's m_6144_ is true, or opens its
 * menu when the level's f_46443_ flag is false. Its outline is a fixed low slab wider than the
 * block cell, and every placed block gets a fresh entity.
 */
package jp.galtazo.server.block.obj.machine.feeder;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.server.block.entity.obj.machine.feeder.CarnivoreFeederEntity;
import jp.galtazo.server.block.obj.bases.JSInteraction;
import jp.galtazo.server.block.obj.machine.GenericMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarnivoreFeeder extends GenericMachine {

    /**
     * An instance field, so each CarnivoreFeeder builds its own codec, and codec() returns that
     * one object.
     */
    private final MapCodec<CarnivoreFeeder> codec = JSCodecs.simpleCodec(CarnivoreFeeder::new);

    public CarnivoreFeeder(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same result for any state, position or context, separate from the slab returned by
        // m_5940_.
        return Shapes.m_83040_();
    }

    /**
     * Throws IllegalStateException when the block entity at pos is null or not a
     * CarnivoreFeederEntity. Otherwise it returns SUCCESS on every path.
     */
    @Override
    protected JSInteraction jsUse(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hitResult) {
        var self = level.m_7702_(pos);

        if (self instanceof CarnivoreFeederEntity machine) {

            // dispense() runs whatever the f_46443_ flag holds, while openMenu only runs when that
            // flag is false.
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

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The box is fixed, with no facing: x and z from -8 to 24, 32 wide and 8 past each side of
        // 0 to 16, and y from 0 to 4.
        return Block.m_49796_(-8.0D, 0, -8.0D, 24.0D, 4D, 24.0D);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each placed feeder gets its own new CarnivoreFeederEntity for pos and state.
        return new CarnivoreFeederEntity(pos, state);
    }

}
