/*
 * Block entity for a feeder that turns meat, carnivore-edible items or mosquitoes from its first
 * five slots into either a meat entity or a live prey animal. `dispense()` starts a 40-tick open
 * cycle when the block above lacks a full collision shape. It also records in `dispenseHigher`
 * whether a partial block sits there, and `tryDispenseOne()` later reads that flag to lift its
 * spawn point. Large stacks of beef, chicken or pork become a cow, chicken or pig, mosquitoes
 * become a mosquito, and any other match drops a meat entity. Each spawned entity goes into the
 * inherited `dispensed` list.
 */
package jp.galtazo.server.block.entity.obj.machine.feeder;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.physics.MeatEntity;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.machine.feeder.CarnivoreFeederMenu;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class CarnivoreFeederEntity extends AbstractFeederEntity {
    /**
     * True when the block above is neither air nor a full collision block, for example a slab;
     * spawns are then raised.
     */
    private boolean dispenseHigher = false;

    public CarnivoreFeederEntity(BlockPos pos, BlockState state) {
        super(19, JSBlocks.CARNIVORE_FEEDER.get(), JSBlockEntities.CARNIVORE_FEEDER.get(), pos, state);
    }

    /**
     * Only a qualifying stack breaks the loop, so a scan with no large stack ends on the
     * highest-index match with type null. For example, 3 beef in slot 1 and 2 chicken in slot 4
     * picks slot 4 for a meat drop. A meat stack above four that is not beef, chicken or pork also
     * breaks with type null. Returns true for a meat drop or a mosquito, and false after spawning
     * a cow, chicken or pig.
     */
    @Override
    protected boolean tryDispenseOne() {
        int toremove = -1;
        ItemStack stacktoremove = null;
        EntityType<?> type = null;
        boolean isMosquito = false;

        // A matching stack is always remembered; only a large enough stack spawns live prey
        for (int i = 0; i < 5; i++) {
            ItemStack stack = getItems().get(i);
            if (stack.is(ItemTags.MEAT) || stack.is(JSItemTags.CARNIVORE_EDIBLE)) {
                toremove = i;
                stacktoremove = stack;

                if (stack.getCount() > 4) {

                    if (stacktoremove.is(Items.BEEF)) {
                        type = EntityType.COW;
                    } else if (stacktoremove.is(Items.CHICKEN)) {
                        type = EntityType.CHICKEN;
                    } else if (stacktoremove.is(Items.PORKCHOP)) {
                        type = EntityType.PIG;
                    }
                    break;
                }

            } else if (stack.is(JSItems.MOSQUITO.get())) {
                toremove = i;
                stacktoremove = stack;
                if (stack.getCount() > 1) {
                    type = JSAnimals.MOSQUITO.getEntityType().get();
                    isMosquito = true;
                    break;
                }
            }
        }

        if (toremove == -1) return false;

        assert this.level != null;
        hasResult = true;
        // `hasResult` is already true here, so the client reports success without touching the
        // stack.
        if (this.level.isClientSide) return true;

        if (type == null) {

            if (level.getGameRules().getBoolean(JSCommon.FEEDER_DISPENSE_DRAIN)) {
                stacktoremove.shrink(2);
            }
            getItems().set(toremove, stacktoremove);

            MeatEntity entity = (MeatEntity) JSEntities.MEAT.get().create(this.level);
            if (entity == null) return false;

            // The drop lands off the block centre by a uniform offset between -1 and 1 on each of
            // x and z.
            Vec3 vec3 = this.getBlockPos().getCenter().add(this.random.nextFloat() * 2F - 1F, 0.0, this.random.nextFloat() * 2F - 1F);
            if (dispenseHigher) {
                vec3 = vec3.add(0.0, 1.2, 0.0);
            }

            entity.setPos(vec3);
            // `nextInt(0, 360) - 180` yields a yaw from -180 to 179.
            entity.setYRot(random.nextInt(0, 360) - 180);

            this.dispensed.add(entity);
            this.level.addFreshEntity(entity);
            return true;

        } else {
            // Live prey is refused when more than five entities of its base class are within 8
            // blocks, and the check runs before any item is drained.
            List<?> entities = this.level.getEntitiesOfClass(type.getBaseClass(), new AABB(this.getBlockPos()).inflate(8.0));
            if (entities.size() > 5) return false;

            if (level.getGameRules().getBoolean(JSCommon.FEEDER_DISPENSE_DRAIN)) {
                // A mosquito costs one item; a cow, chicken or pig costs five, which the count
                // above four guarantees is available.
                stacktoremove.shrink(isMosquito ? 1 : 5);
            }
            getItems().set(toremove, stacktoremove);

            LivingEntity entity = (LivingEntity) type.create(this.level);
            if (entity == null) return false;

            // Mosquitoes appear at the block centre and other prey half a block lower. With
            // `dispenseHigher` set, mosquitoes rise 1.7 with up to half a block of random x and z
            // drift, and the rest rise 1.2 straight up.
            Vec3 vec3 = this.getBlockPos().getCenter().add(0.0, isMosquito ? 0.0 : -0.5, 0.0);
            if (dispenseHigher) {
                vec3 = vec3.add(isMosquito ? this.random.nextFloat() - 0.5F : 0.0, 1.2 + (isMosquito ? 0.5F : 0.0F), isMosquito ? this.random.nextFloat() - 0.5F : 0.0);
            }

            entity.setPos(vec3);
            // Mod animals get a random sex, with their growth stage and metabolism modules set to
            // their maximum.
            if (entity instanceof JSAnimalBase base) {
                base.getModules().getGeneticModule().setMale(this.random.nextBoolean());
                base.getModules().getGrowthStageModule().setMax();
                base.getModules().getMetabolismModule().setMax();
            }

            this.level.addFreshEntity(entity);
            checkForFeedCooldown = 2000;
            this.dispensed.add(entity);

            return isMosquito;
        }
    }

    @Nullable
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new CarnivoreFeederMenu(containerId, playerInventory, this, null);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public void dispense() {
        BlockPos above = this.getBlockPos().above();
        BlockState stateAbove = this.level.getBlockState(above);
        if (!stateAbove.isCollisionShapeFullBlock(this.level, above)) {
            // The flag is refreshed before the busy check, so it tracks the block above even while
            // a cycle is running.
            this.dispenseHigher = !stateAbove.isAir();
            if (this.openTicks > 0 || this.openTime > 0 || this.closeTicks > 0) return;

            this.openTicks = 40;
            this.openTime = 40;
            this.closeTicks = 40;
            this.hasToDispense = true;
            this.setChanged();

        } else {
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
        return diet.is(AnimalDietType.CARNIVORE) || diet.is(AnimalDietType.PISCIVORE) || diet.is(AnimalDietType.OMNIVORE);
    }

    @Override
    protected Class<MeatEntity> getClassType() {
        return MeatEntity.class;
    }

    @Override
    protected boolean checkForNearby() {
        return true;
    }
}
