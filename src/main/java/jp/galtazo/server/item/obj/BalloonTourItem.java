/*
 * Turns shift-use on a checkpoint block into a stored tour waypoint, and spawns a balloon-tour
 * vehicle that carries those waypoints. Sneaking onto a flag or landing checkpoint adds a numbered
 * entry to the stack's TOUR_CHECKPOINTS compound, up to 15 entries. Any other use falls through to
 * VehicleItem.useOn, which spawns the vehicle and then calls addExtraThingsToEntity here. That
 * hook hands the same compound to the vehicle.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.vehicle.BalloonTourVehicle;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class BalloonTourItem extends VehicleItem {
    public BalloonTourItem() {
        super(JSEntities.BALLOON_TOUR);
    }

    /**
     * Every default stack starts with an empty checkpoint compound, so a fresh item reads a count
     * of 0.
     */
    @Override
    public @NotNull ItemStack getDefaultInstance() {
        ItemStack out = super.getDefaultInstance();
        out.set(JSDataComponents.TOUR_CHECKPOINTS.get(), new CompoundTag());
        return out;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        // Only sneaking players edit checkpoints; a plain click, or a use with no player, goes
        // straight to vehicle placement.
        if(context.getPlayer() != null && context.getPlayer().isShiftKeyDown()) {
            ItemStack stack = context.getPlayer().getItemInHand(context.getHand());
            BlockPos pos = context.getClickedPos();
            BlockState state = context.getLevel().getBlockState(pos);
            boolean isFlag = state.is(JSBlocks.BALLOON_TOUR_CHECKPOINT_FLAG.get());
            boolean isLand = state.is(JSBlocks.BALLOON_TOUR_CHECKPOINT_LAND.get());
            if((isFlag || isLand) && stack.getItem() instanceof BalloonTourItem) {
                // The stored tag is copied so the edit is written back only through stack.set
                // below. getInt returns 0 when the key is absent, so the first checkpoint becomes
                // number 1.
                CompoundTag tag = stack.getOrDefault(JSDataComponents.TOUR_CHECKPOINTS.get(), new CompoundTag()).copy();
                int points = tag.getInt("tour_checkpoints");
                // A stack holding 15 checkpoints returns FAIL here instead of falling back to
                // vehicle placement.
                if(points < 15) {
                    // The client returns the same result without editing, so only the server's
                    // change to the stack counts.
                    if (!context.getLevel().isClientSide) {
                        int x = pos.getX();
                        int y = pos.getY();
                        int z = pos.getZ();
                        int height = 30;
                        int ticks = 0;
                        boolean land = false;
                        // A flag gives height 60, no stop and no landing; a landing block gives
                        // height 30, a 100-tick stop and land=true.
                        if(isFlag) {
                            height = 60;
                        } else {
                            land = true;
                            ticks = 100;
                        }
                        points++;
                        tag.putInt("tour_checkpoints",points);
                        CompoundTag checkpoint = new CompoundTag();
                        checkpoint.putInt("checkpoint_x",x);
                        checkpoint.putInt("checkpoint_y",y);
                        checkpoint.putInt("checkpoint_z",z);
                        checkpoint.putInt("checkpoint_height",height);
                        checkpoint.putInt("checkpoint_stop_ticks",ticks);
                        checkpoint.putBoolean("checkpoint_land",land);

                        // Entries are keyed by their 1-based index. For example, with a count of
                        // 2, clicking a flag at (10, 64, -5) sets the count to 3 and stores
                        // tour_checkpoint_3 with x=10, y=64, z=-5, height 60, stop ticks 0, land
                        // false.
                        tag.put("tour_checkpoint_" + points,checkpoint);

                        stack.set(JSDataComponents.TOUR_CHECKPOINTS.get(), tag);
                        context.getPlayer().setItemInHand(context.getHand(), stack);

                        context.getPlayer().sendSystemMessage(Component.literal("Current checkpoints: " + points + "!"));
                    }
                    return InteractionResult.SUCCESS_NO_ITEM_USED;
                } else {
                    return InteractionResult.FAIL;
                }
            }
        }
        return super.useOn(context);
    }

    @Override
    protected void addExtraThingsToEntity(ItemStack itemInHand, JSVehicleEntity e) {
        // A stack with no checkpoints leaves the vehicle untouched, as does any vehicle that is
        // not a BalloonTourVehicle.
        CompoundTag tag = itemInHand.getOrDefault(JSDataComponents.TOUR_CHECKPOINTS.get(), new CompoundTag());
        if(!tag.isEmpty() && e instanceof BalloonTourVehicle vehicle) {
            vehicle.initFromCompound(tag);
        }
    }

    /**
     * Caps the stack size at one.
     */
    public int getDefaultMaxStackSize() {
        return 1;
    }
}
