package jp.galtazo.server.entity.obj.vanilla;

import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.item.JSItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Chest boat of one of the mod's woods. The chest takes the second seat, so it carries one rider,
 * and it breaks into the matching chest boat item. The chest holds three rows of stacks, saved
 * with the boat and dropped when it breaks.
 */
public class JSChestBoatEntity extends JSBoatEntity implements MenuProvider {

    private final SimpleContainer chest = new SimpleContainer(27) {
        @Override
        public boolean stillValid(@NotNull Player player) {
            return !JSChestBoatEntity.this.isRemoved()
                    && player.canInteractWithEntity(JSChestBoatEntity.this, Container.DEFAULT_DISTANCE_BUFFER);
        }
    };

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

    /**
     * As the host's chest boat: a sneaking player, or any player once the seat is taken, opens the
     * chest instead of boarding.
     */
    @Override
    public @NotNull InteractionResult interact(@NotNull Player player, @NotNull InteractionHand hand) {
        if (!player.isShiftKeyDown() && this.canAddPassenger(player)) {
            return super.interact(player, hand);
        }
        player.openMenu(this);
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    @Override
    public @NotNull AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        return ChestMenu.threeRows(containerId, playerInventory, this.chest);
    }

    /**
     * As the host's chest boat: a removal that destroys the boat (broken by a hit, killed or
     * discarded) drops the chest's contents, which empties its stacks.
     */
    @Override
    public void remove(@NotNull Entity.RemovalReason reason) {
        if (!this.level().isClientSide && reason.shouldDestroy()) {
            Containers.dropContents(this.level(), this.blockPosition(), this.chest.getItems());
        }
        super.remove(reason);
    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        ContainerHelper.saveAllItems(compound, this.chest.getItems(), this.level().registryAccess());
    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        ContainerHelper.loadAllItems(compound, this.chest.getItems(), this.level().registryAccess());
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
