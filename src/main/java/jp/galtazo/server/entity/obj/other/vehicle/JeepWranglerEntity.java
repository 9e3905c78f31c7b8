/*
 * Drivable jeep whose paint colour and removable cover are kept in synced entity data.
 * Shift-interacting with a dye repaints it, with the cover item fits the cover, and with anything
 * else while covered takes the cover back into the inventory; each case consumes or returns one
 * item. Both values are saved to NBT, and the colour also travels on the vehicle item through a
 * variant component. A fitted cover drops as an item when the jeep is removed.
 */
package jp.galtazo.server.entity.obj.other.vehicle;

import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class JeepWranglerEntity extends JSVehicleEntity {
    /**
     * Synced so every client sees whether the cover is fitted.
     */
    private static final EntityDataAccessor<Boolean> HAS_COVER = SynchedEntityData.defineId(JeepWranglerEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Stores a DyeColor id, not an RGB value; getColor converts it.
     */
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.defineId(JeepWranglerEntity.class, EntityDataSerializers.INT);


    public JeepWranglerEntity(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        setMaxSpeed(0.9f);
        setTurnSpeed(4);
        setMaxTurnSpeed(4);
        setAcceleration(0.03f);

        setMaxSpeedBackwards(0.4f);
    }

    @Override
    public boolean canTriggerNearbyDoors() {
        return true;
    }

    @Override
    public Item vehicleItem() {
        return JSItems.JEEP_WRANGLER.get();
    }

    @Override
    protected boolean shiftInteraction(Player player, InteractionHand hand) {

        ItemStack itemInHand = player.getItemInHand(hand);

        // A dye is checked first, so holding a dye never changes the cover.
        if (itemInHand.getItem() instanceof DyeItem dyeItem) {
            entityData.set(COLOR, dyeItem.getDyeColor().getId());

            // The last item is replaced with EMPTY; otherwise the stack shrinks by one.
            if (itemInHand.getCount() == 1) {
                player.setItemInHand(hand, ItemStack.EMPTY);
            } else {
                player.getItemInHand(hand).shrink(1);
            }

            return true;
        } else if (hasCover()) {

            // The cover only comes off if the inventory accepts it. If the inventory is full, the
            // call falls through to the base interaction.
            if (player.getInventory().add(JSItems.JEEP_WRANGLER_COVER.get().getDefaultInstance())) {
                setCover(false);
                return true;
            }

        } else if (itemInHand.is(JSItems.JEEP_WRANGLER_COVER.get())) {

            setCover(true);

            if (itemInHand.getCount() == 1) {
                player.setItemInHand(hand, ItemStack.EMPTY);
            } else {
                player.getItemInHand(hand).shrink(1);
            }

            return true;
        }
        return super.shiftInteraction(player, hand);
    }

    @Override
    protected void onRemove() {
        // Drops the fitted cover as an item at the jeep's position.
        if (hasCover()) {
            ItemEntity itemEntity = EntityType.ITEM.create(level());
            if (itemEntity != null) {
                itemEntity.setItem(JSItems.JEEP_WRANGLER_COVER.get().getDefaultInstance());
                itemEntity.setPos(position());
                level().addFreshEntity(itemEntity);
            }
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(HAS_COVER, false);
        // New jeeps start uncovered and red.
        builder.define(COLOR, DyeColor.RED.getId());
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putBoolean("js.vehicle.has_cover", hasCover());
        compoundTag.putInt("color", entityData.get(COLOR));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        setCover(compoundTag.getBoolean("js.vehicle.has_cover"));

        // Tags without a colour key load as red.
        if (compoundTag.contains("color")) {
            entityData.set(COLOR, compoundTag.getInt("color"));
        } else {
            entityData.set(COLOR, DyeColor.RED.getId());
        }
    }

    private void setCover(boolean cover) {
        entityData.set(HAS_COVER, cover);
    }

    public boolean hasCover() {
        return entityData.get(HAS_COVER);
    }

    @Override
    public void initItem(ItemStack itemInHand, UseOnContext context) {
        // Takes the colour from the placing item's variant component, or 14 when the item has
        // none.
        entityData.set(COLOR, itemInHand.getOrDefault(JSDataComponents.VARIANT_ID.get(), 14));
    }

    @Override
    protected void applyAdditionalFeaturesTo(ItemStack vehicleItem) {
        // Mirrors initItem, which reads the same component back.
        vehicleItem.set(JSDataComponents.VARIANT_ID.get(), entityData.get(COLOR));
    }

    @Override
    protected void initializeSeats() {
        // Two front and two rear seats, mirrored across x.
        addSeat(0.5,0.55,0.2);
        addSeat(-0.5,0.55,0.2);

        addSeat(0.5,0.5,-1.25);
        addSeat(-0.5,0.5,-1.25);
    }

    public int getColor() {
        // Converts the stored dye id to that dye's texture colour.
        return DyeColor.byId(entityData.get(COLOR)).getTextureDiffuseColor();
    }

}
