/*
 * Runs a drivable jeep with two synced values, a cover flag and a dye colour id, changed by
 * shift-interaction. A held dye sets the colour; otherwise an existing cover is taken off into the
 * inventory whatever is held; otherwise the cover item fits the cover. Both values are saved to
 * NBT, and the colour also round-trips through the item's VARIANT_ID component. A fitted cover is
 * dropped as an item when onRemove runs.
 */
package jp.galtazo.server.entity.obj.vehicle;

import jp.galtazo.compat.entity.JSSyncedData;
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
     * Both accessors are registered against this class and given defaults in jsDefineSynchedData:
     * false, and red's id.
     */
    private static final EntityDataAccessor<Boolean> HAS_COVER = SynchedEntityData.m_135353_(JeepWranglerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.m_135353_(JeepWranglerEntity.class, EntityDataSerializers.f_135028_);

    public JeepWranglerEntity(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        this.setMaxSpeed(0.9f);
        this.setTurnSpeed(4);
        this.setMaxTurnSpeed(4);
        this.setAcceleration(0.03f);
        this.setMaxSpeedBackwards(0.4f);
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
        ItemStack itemInHand = player.m_21120_(hand);
        // A dye is checked before the cover cases and consumes one item; a stack of one is swapped
        // for the empty stack instead of shrunk.
        if (itemInHand.m_41720_() instanceof DyeItem dyeItem) {
            this.f_19804_.m_135381_(COLOR, dyeItem.m_41089_().m_41060_());
            if (itemInHand.m_41613_() == 1) {
                player.m_21008_(hand, ItemStack.f_41583_);
            } else {
                player.m_21120_(hand).m_41774_(1);
            }
            return true;
        } else if (this.hasCover()) {
            // The cover comes off only if m_36054_ returns true for a new cover stack; otherwise
            // control falls through to the parent's shift interaction.
            if (player.m_150109_().m_36054_(JSItems.JEEP_WRANGLER_COVER.get().m_7968_())) {
                this.setCover(false);
                return true;
            }
        } else if (itemInHand.m_150930_(JSItems.JEEP_WRANGLER_COVER.get())) {
            this.setCover(true);
            if (itemInHand.m_41613_() == 1) {
                player.m_21008_(hand, ItemStack.f_41583_);
            } else {
                player.m_21120_(hand).m_41774_(1);
            }
            return true;
        }

        return super.shiftInteraction(player, hand);
    }

    @Override
    protected void onRemove() {
        if (this.hasCover()) {
            // Creates the drop from EntityType.f_20461_ and skips the drop if creation returns
            // null; otherwise the stack is set and the item placed at the jeep.
            ItemEntity itemEntity = EntityType.f_20461_.m_20615_(m_9236_());
            if (itemEntity != null) {
                itemEntity.m_32045_(JSItems.JEEP_WRANGLER_COVER.get().m_7968_());
                itemEntity.m_146884_(this.m_20182_());
                this.m_9236_().m_7967_(itemEntity);
            }
        }
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData data) {
        super.jsDefineSynchedData(data);
        data.define(HAS_COVER, false);
        data.define(COLOR, DyeColor.RED.m_41060_());
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128379_("js.vehicle.has_cover", this.hasCover());
        compoundTag.m_128405_("color", this.f_19804_.m_135370_(COLOR));
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        this.setCover(compoundTag.m_128471_("js.vehicle.has_cover"));
        // A tag without a color key falls back to red's id, the same as the synced default.
        if (compoundTag.m_128441_("color")) {
            this.f_19804_.m_135381_(COLOR, compoundTag.m_128451_("color"));
        } else {
            this.f_19804_.m_135381_(COLOR, DyeColor.RED.m_41060_());
        }

    }

    private void setCover(boolean aBoolean) {
        this.f_19804_.m_135381_(HAS_COVER, aBoolean);
    }

    public boolean hasCover() {
        return this.f_19804_.m_135370_(HAS_COVER);
    }

    @Override
    public void initItem(ItemStack itemInHand, UseOnContext context) {
        // Takes the colour from the item's VARIANT_ID, with 14 when none is set;
        // applyAdditionalFeaturesTo writes it back, so colour survives pick-up and placement.
        this.f_19804_.m_135381_(COLOR, JSDataComponents.getOrDefault(itemInHand, JSDataComponents.VARIANT_ID, 14));
    }

    @Override
    protected void applyAdditionalFeaturesTo(ItemStack vehicleItem) {
        JSDataComponents.set(vehicleItem, JSDataComponents.VARIANT_ID, this.f_19804_.m_135370_(COLOR));
    }

    @Override
    protected void initializeSeats() {
        this.addSeat(0.5, 0.55, 0.2, 10);
        this.addSeat(-0.5, 0.55, 0.2, 10);
        this.addSeat(0.5, 0.55, -1.22, 7.5f);
        this.addSeat(-0.5, 0.55, -1.22, 7.5f);
    }

    public int getColor() {
        // Sets the top byte to 0xFF over the dye's colour value for full alpha: for example
        // 0x00FF00 becomes 0xFF00FF00.
        return 0xFF << 24 | DyeColor.m_41053_(this.f_19804_.m_135370_(COLOR)).m_41071_();
    }
}
