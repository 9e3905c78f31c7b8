/*
 * Spawns a vehicle entity from an item used on a block. The entity type comes lazily from a
 * supplier, so the item can be built before the type exists. On the server, useOn takes one item
 * from the hand and creates the entity. If the entity is a JSVehicleEntity, it sets health,
 * rotation and position, runs the subclass hook addExtraThingsToEntity, then initItem, and adds
 * the entity to the level.
 */
package jp.galtazo.server.item.obj;

import com.google.common.base.Supplier;

import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

import org.jetbrains.annotations.NotNull;

public class VehicleItem extends Item {
    private final Supplier<EntityType<?>> supplier;
    public VehicleItem(Supplier<EntityType<?>> vehicle) {
        super(new Properties().stacksTo(1));
        this.supplier = vehicle;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext pContext) {
        if (pContext.getClickedPos() != null) {
            if (!pContext.getLevel().isClientSide) {
                ItemStack itemInHand = pContext.getItemInHand();
                // When the stack holds only one item, the hand is emptied and the local stack is
                // not shrunk, so its components can still be read below.
                if (itemInHand.getCount() > 1) {
                    itemInHand.shrink(1);
                } else {
                    pContext.getPlayer().setItemInHand(pContext.getHand(), ItemStack.EMPTY);
                }
                EntityType<?> vehicle = supplier.get();
                if(vehicle != null) {
                    Entity entity = vehicle.create(pContext.getLevel());
                    if(entity instanceof JSVehicleEntity e) {
                        // Health is copied from the item's HEALTH component and defaults to 100
                        // when absent.
                        float health = itemInHand.getOrDefault(JSDataComponents.HEALTH.get(), 100f);
                        e.setHealth(health);

                        entity.setYRot(pContext.getRotation());
                        // The vehicle is placed at the bottom centre of the block above the
                        // clicked one, facing the player's yaw.
                        entity.setPos(pContext.getClickedPos().above().getBottomCenter());

                        // Subclass data is applied before initItem and before the entity enters
                        // the level; BalloonTourItem loads its checkpoints here.
                        this.addExtraThingsToEntity(itemInHand, e);

                        e.initItem(itemInHand, pContext);

                        pContext.getLevel().addFreshEntity(entity);
                        return InteractionResult.SUCCESS;
                    }
                }
            } else {
                return InteractionResult.SUCCESS;
            }
        }
        return super.useOn(pContext);
    }

    /**
     * Empty by default; subclasses override it to copy extra stack data onto the new vehicle.
     */
    protected void addExtraThingsToEntity(ItemStack itemInHand, JSVehicleEntity e) {}
}
