/*
 * Gives a tour rail a block entity that carries its trigger logic. The block creates a
 * TriggerTourRailEntity for each placed rail, opens that entity's menu when a player uses the
 * rail, and passes every tick on to the entity. Rail shape and all other rail behaviour come from
 * TourRailBlock and RailBlock.
 */
package jp.galtazo.server.block.obj.tour;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tour rail with a trigger: its TriggerTourRailEntity stops or re-speeds the tour vehicles that
 * pass over it, with the stop time and speed set in its menu.
 */
public class TriggerTourRailBlock extends TourRailBlock implements EntityBlock {
    /**
     * Each block instance builds its own codec from the properties constructor, and codec() below
     * returns it.
     */
    private final MapCodec<TriggerTourRailBlock> codec = simpleCodec(TriggerTourRailBlock::new);

    public TriggerTourRailBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull MapCodec<RailBlock> codec() {
        // The double cast through MapCodec<?> lets this subclass codec be returned where
        // RailBlock's signature expects MapCodec<RailBlock>.
        return (MapCodec<RailBlock>) (MapCodec<?>) codec;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new TriggerTourRailEntity(pos, state);
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                                        @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // The settings menu opens on the server only.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof TriggerTourRailEntity trigger) {
            trigger.openMenu(player);
        }
        // Success is reported on both sides, so the use also counts as handled on the client, even
        // though only the server opens the menu.
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state,
                                                                            @NotNull BlockEntityType<T> type) {
        // The same ticker is returned on client and server and for every block entity type; the
        // instanceof check inside skips anything that is not a trigger rail entity.
        return (lvl, pos, st, blockEntity) -> {
            if (blockEntity instanceof TriggerTourRailEntity trigger) {
                trigger.tick(lvl, trigger, st, pos);
            }
        };
    }
}
