package jp.galtazo.server.entity.obj.vanilla;

import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.item.JSItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Chest boat of one of the mod's woods. The chest takes the second seat, so it carries one rider,
 * and it breaks into the matching chest boat item.
 */
public class JSChestBoatEntity extends JSBoatEntity {

    @SuppressWarnings("unchecked")
    public JSChestBoatEntity(Level level, double x, double y, double z) {
        this((EntityType<? extends Boat>) JSEntities.BOAT_CHEST.get(), level);
        this.setPos(x, y, z);
        this.setDeltaMovement(Vec3.ZERO);
        this.xo = x;
        this.yo = y;
        this.zo = z;
    }

    public JSChestBoatEntity(EntityType<? extends Boat> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected boolean canAddPassenger(@NotNull Entity passenger) {
        return this.getPassengers().isEmpty();
    }

    @Override
    public @NotNull Item getDropItem() {
        return switch (this.getJSBoatType()) {
            case ARAUCARIOXYLON -> JSItems.ARAUCARIOXYLON_CHEST_BOAT.get();
            case GORDONPTERIS -> JSItems.GORDONOPTERIS_CHEST_BOAT.get();
            case LEPIDODENDRON -> JSItems.LEPIDODENDRON_CHEST_BOAT.get();
            case SPINIFRUCTUS -> JSItems.SPINIFRUCTUS_CHEST_BOAT.get();
            case BRACHYPHYLLUM -> JSItems.BRACHYPHYLLUM_CHEST_BOAT.get();
            case CHEIROLEPIDIAN -> JSItems.CHEIROLEPIDIAN_CHEST_BOAT.get();
            case SAHNIOXYLON -> JSItems.SAHNIOXYLON_CHEST_BOAT.get();
            case DOGWOOD -> JSItems.DOGWOOD_CHEST_BOAT.get();
            case REDWOOD -> JSItems.REDWOOD_CHEST_BOAT.get();
        };
    }
}
