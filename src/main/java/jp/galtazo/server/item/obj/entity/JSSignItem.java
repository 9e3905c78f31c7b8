package jp.galtazo.server.item.obj.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Hangs a sign entity on the side face of a block, like a painting.
 */
public abstract class JSSignItem extends Item {

    public JSSignItem(Properties properties) {
        super(properties);
    }

    /**
     * The sign this item hangs at the given position, already facing the given direction.
     */
    protected abstract HangingEntity createSign(Level level, BlockPos pos, Direction direction);

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Direction direction = context.getClickedFace();
        // The sign goes into the neighbouring position across the clicked face.
        BlockPos pos = context.getClickedPos().relative(direction);
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        if (player != null && !mayPlace(player, direction, stack, pos)) {
            return InteractionResult.FAIL;
        }
        Level level = context.getLevel();
        // The facing is set before the survive check, so that check sees it.
        HangingEntity entity = createSign(level, pos, direction);
        if (!entity.survives()) {
            // Nothing is placed and the stack keeps its count.
            return InteractionResult.CONSUME;
        }
        if (!level.isClientSide) {
            entity.playPlacementSound();
            level.gameEvent(player, GameEvent.ENTITY_PLACE, pos);
            level.addFreshEntity(entity);
        }
        stack.shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Only side faces take a sign, and only where the player may build.
     */
    protected boolean mayPlace(Player player, Direction direction, ItemStack stack, BlockPos pos) {
        return !direction.getAxis().isVertical() && player.mayUseItemAt(pos, direction, stack);
    }
}
