package jp.galtazo.server.item.obj.entity;

import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.entity.obj.vanilla.JSChestBoatEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Places a boat (or a chest boat) of one of the mod's woods on the block or water the player
 * looks at.
 */
public class JSBoatItem extends Item {
    private final boolean hasChest;
    private final JSBoatEntity.CustomType type;

    public JSBoatItem(boolean hasChest, JSBoatEntity.CustomType type, Properties properties) {
        super(properties);
        this.hasChest = hasChest;
        this.type = type;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Water surfaces count as a hit, so the boat can be put straight onto water.
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(stack);
        }
        JSBoatEntity boat = hasChest
                ? new JSChestBoatEntity(level, hit.getLocation().x, hit.getLocation().y, hit.getLocation().z)
                : new JSBoatEntity(level, hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
        boat.setNWBoatEntityType(type);
        // The boat faces the way the player looks.
        boat.setYRot(player.getYRot());
        if (!level.noCollision(boat, boat.getBoundingBox())) {
            return InteractionResultHolder.fail(stack);
        }
        if (!level.isClientSide) {
            level.addFreshEntity(boat);
            level.gameEvent(player, GameEvent.ENTITY_PLACE, hit.getBlockPos());
            if (!player.hasInfiniteMaterials()) {
                stack.shrink(1);
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
