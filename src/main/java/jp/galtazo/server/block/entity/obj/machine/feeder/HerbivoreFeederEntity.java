/*
 * Block entity for a feeder that throws a hay bale entity out of its top when one of its first
 * five slots holds leaves or herbivore-edible items. `dispense()` starts a 40-tick open cycle if
 * the block above has no full collision shape. `tryDispenseOne()` later consumes the stack and
 * launches the bale. Herbivore and omnivore diets qualify.
 */
package jp.galtazo.server.block.entity.obj.machine.feeder;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.physics.HaybaleEntity;
import jp.galtazo.server.menu.obj.machine.feeder.HerbivoreFeederMenu;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class HerbivoreFeederEntity extends AbstractFeederEntity {
    private boolean dispenseHigher = false;

    public HerbivoreFeederEntity(BlockPos pos, BlockState state) {
        super(19, JSBlocks.HERBIVORE_FEEDER.get(), JSBlockEntities.HERBIVORE_FEEDER.get(), pos, state);
    }

    /**
     * Picks the first slot with more than one matching item and returns false when none exists.
     * The client stops after setting `hasResult` and returns true.
     */
    @Override
    protected boolean tryDispenseOne() {
        int toremove = -1;
        ItemStack stacktoremove = null;

        for (int i = 0; i < 5; i++) {
            ItemStack stack = getItems().get(i);
            if (stack.is(ItemTags.LEAVES) || stack.is(JSItemTags.HERBIVORE_EDIBLE)) {
                if (stack.getCount() > 1) {
                    toremove = i;
                    stacktoremove = stack;
                    break;
                }
            }
        }

        if (toremove == -1) return false;
        hasResult = true;

        if (this.level.isClientSide) return true;

        if (level.getGameRules().getBoolean(JSCommon.FEEDER_DISPENSE_DRAIN)) {
            stacktoremove.shrink(2);
        }
        getItems().set(toremove, stacktoremove);

        HaybaleEntity entity = (HaybaleEntity) JSEntities.HAYBALE.get().create(this.level);
        if (entity == null) return false;

        // Upward speed is 0.6 plus up to 0.5. Each horizontal component is either -0.2 or 0.2 plus
        // a random term of roughly -1/6 to 1/6, because the conditional takes the whole sum as its
        // false branch.
        entity.setDeltaMovement(new Vec3(this.random.nextBoolean() ? -0.2 : 0.2 + (this.random.nextFloat() - 0.5F) / 3F, 0.6 + this.random.nextFloat() / 2F, this.random.nextBoolean() ? -0.2 : 0.2 + (this.random.nextFloat() - 0.5F) / 3F));
        // The bale starts at the top face of the feeder block.
        entity.setPos(this.getBlockPos().getCenter().add(0.0, 0.5, 0.0));

        this.level.addFreshEntity(entity);

        return true;
    }

    @Nullable
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new HerbivoreFeederMenu(containerId, playerInventory, this, null);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public void dispense() {
        BlockPos above = this.getBlockPos().above();
        BlockState stateAbove = this.level.getBlockState(above);
        if (!stateAbove.isCollisionShapeFullBlock(this.level, above)) {
            // `dispenseHigher` records whether a non-full, non-air block sits above, and it is
            // refreshed even while a cycle is running.
            this.dispenseHigher = !stateAbove.isAir();
            // Requests are ignored until all three timers have dropped to zero.
            if (this.openTicks > 0 || this.openTime > 0 || this.closeTicks > 0) return;

            this.openTicks = 40;
            this.openTime = 40;
            this.closeTicks = 40;
            this.hasToDispense = true;
            this.setChanged();

        } else {
            // A full block above cancels the cycle: the locked-chest sound plays, the timers are
            // zeroed and both flags are cleared.
            this.playSound(this.getBlockState(), SoundEvents.CHEST_LOCKED);
            hasResult = false;
            openTicks = 0;
            openTime = 0;
            closeTicks = 0;
            hasToDispense = false;
        }
    }

    @Override
    protected boolean dietCheck(Diet diet) {
        return diet.is(AnimalDietType.HERBIVORE) || diet.is(AnimalDietType.OMNIVORE);
    }

    @Override
    protected Class<HaybaleEntity> getClassType() {
        return HaybaleEntity.class;
    }

    @Override
    protected boolean checkForNearby() {
        return true;
    }
}
