/*
 * Block entity for a feeder that releases live fish or squid into the water it sits in, using the
 * first five slots of its inventory. `dispense()` checks the feeder's own position for fluid. When
 * no open or close timer is running, it starts a 40-tick cycle and raises `hasToDispense`.
 * `tryDispenseOne()` then picks a stack, maps it to an entity type and spawns that entity moving
 * out of the front of the block. Both methods share the inherited timers, `hasResult`, `dispensed`
 * and `checkForFeedCooldown` with the base feeder.
 */
package jp.galtazo.server.block.entity.obj.machine.feeder;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.machine.feeder.AquaticFeederMenu;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class AquaticFeederEntity extends AbstractFeederEntity {
    public AquaticFeederEntity(BlockPos pos, BlockState state) {
        super(19, JSBlocks.AQUATIC_FEEDER.get(), JSBlockEntities.AQUATIC_FEEDER.get(), pos, state);
    }

    protected void addParticle(BlockPos pos) {
    }

    /**
     * Scans slots 0 to 4 and stops at the first fish, carnivore-edible or piscivore-edible stack
     * holding more than one item. Returns false when no stack qualifies, when the item has no
     * mapped entity type, or when the area is too crowded. On the client a qualifying stack just
     * returns true; only the server drains the stack and spawns.
     */
    @Override
    protected boolean tryDispenseOne() {
        int toremove = -1;
        ItemStack stacktoremove = null;
        EntityType<?> type = null;

        for (int i = 0; i < 5; i++) {
            ItemStack stack = getItems().get(i);
            if (stack.is(ItemTags.FISHES) || stack.is(JSItemTags.CARNIVORE_EDIBLE) || stack.is(JSItemTags.PISCIVORE_EDIBLE)) {
                if (stack.getCount() > 1) {
                    toremove = i;
                    stacktoremove = stack;

                    if (stacktoremove.is(Items.COD) || stacktoremove.is(Items.COOKED_COD)) {
                        type = EntityType.COD;
                    } else if (stacktoremove.is(Items.SALMON) || stacktoremove.is(Items.COOKED_SALMON)) {
                        type = EntityType.SALMON;
                    } else if (stacktoremove.is(Items.TROPICAL_FISH)) {
                        type = EntityType.TROPICAL_FISH;
                    } else if (stacktoremove.is(JSAnimals.BONITO.getItems().getRawMeat().get())) {
                        type = JSAnimals.BONITO.getEntityType().get();
                    } else if (stacktoremove.is(JSItems.SQUID.get()) || stacktoremove.is(JSItems.SQUID_COOKED.get())) {
                        type = EntityType.SQUID;
                    }
                    break;
                }
            }
        }

        if (toremove == -1) return false;
        // `hasResult` is set before the type check, so an edible stack with no mapped type still
        // leaves it true while the method returns false.
        hasResult = true;
        if (type == null) return false;

        assert this.level != null;
        // The box is the feeder's block inflated by 8 in every direction, 17 blocks on a side; six
        // or more entities of the type's base class refuse the spawn.
        List<?> entities = this.level.getEntitiesOfClass(type.getBaseClass(), new AABB(this.getBlockPos()).inflate(8.0));
        if (entities.size() > 5) return false;

        if (this.level.isClientSide) return true;

        // With the drain game rule off, the stack keeps its count and is only written back to its
        // slot.
        if (level.getGameRules().getBoolean(JSCommon.FEEDER_DISPENSE_DRAIN)) {
            stacktoremove.shrink(2);
        }
        getItems().set(toremove, stacktoremove);

        LivingEntity entity = (LivingEntity) type.create(this.level);
        if (entity == null) return false;
        if (entity instanceof TropicalFish tropicalFish) {
            // Mostly a common variant, otherwise a random pattern with random colours
            RandomSource randomsource = this.level.getRandom();
            TropicalFish.Variant variant;
            // `nextFloat` falls below 0.9 about nine times in ten. In the other case the base and
            // pattern colours are drawn independently, so they can match.
            if (randomsource.nextFloat() < 0.9) {
                variant = Util.getRandom(TropicalFish.COMMON_VARIANTS, randomsource);
            } else {
                TropicalFish.Pattern[] patterns = TropicalFish.Pattern.values();
                DyeColor[] colors = DyeColor.values();
                TropicalFish.Pattern pattern = Util.getRandom(patterns, randomsource);
                DyeColor baseColor = Util.getRandom(colors, randomsource);
                DyeColor patternColor = Util.getRandom(colors, randomsource);
                variant = new TropicalFish.Variant(pattern, baseColor, patternColor);
            }

            // The variant is applied through the bucket tag loader, packed into the same integer a
            // bucketed fish stores.
            CompoundTag variantTag = new CompoundTag();
            variantTag.putInt(TropicalFish.BUCKET_VARIANT_TAG, variant.getPackedId());
            tropicalFish.loadFromBucketTag(variantTag);
        }
        // The block centre raised by 0.5 then lowered by 0.5 puts the spawn at the feeder's bottom
        // face.
        Vec3 vec3 = this.getBlockPos().getCenter().add(0.0, -0.5, 0.0);
        entity.setPos(vec3);

        // Face the spawned animal the way the feeder faces
        float rot = switch (this.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING)) {
            case NORTH -> 180F;
            case EAST -> -90F;
            case WEST -> 90F;
            default -> 0F;
        };

        entity.setYRot(rot);
        entity.setYBodyRot(rot);
        entity.setYHeadRot(rot);

        // Yaw becomes a unit heading with x = -sin and z = cos. NORTH gives 180 degrees, so x is
        // 0, z is -1, and the fish leaves toward -Z at 0.5 blocks per tick. EAST at -90 gives x =
        // 1, z = 0.
        float radians = (float) Math.toRadians(entity.getYRot());

        double x = -Math.sin(radians);
        double z = Math.cos(radians);

        double speed = 0.5;

        entity.setDeltaMovement(x * speed, 0.0, z * speed);

        this.level.addFreshEntity(entity);
        // Each spawned animal is recorded in `dispensed`, and the feed cooldown restarts at 2000.
        this.dispensed.add(entity);
        checkForFeedCooldown = 2000;
        return true;
    }

    @Nullable
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new AquaticFeederMenu(containerId, playerInventory, this, null);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public void dispense() {
        // `stateAbove` is read at the feeder's own position, so a cycle starts only when that
        // position holds some fluid.
        BlockState stateAbove = this.level.getBlockState(this.getBlockPos());
        if (!stateAbove.getFluidState().isEmpty()) {

            // A request made while any of the three timers is above zero is ignored, so repeated
            // calls cannot restart a running cycle.
            if (this.openTicks > 0 || this.openTime > 0 || this.closeTicks > 0) return;

            this.openTicks = 40;
            this.openTime = 40;
            this.closeTicks = 40;
            this.hasToDispense = true;

            this.setChanged();

        } else {

            // Without fluid the feeder plays the locked-chest sound and clears every timer and
            // flag, cancelling any pending cycle.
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
        return diet.is(AnimalDietType.PISCIVORE) || diet.is(AnimalDietType.CARNIVORE);
    }

    @Nullable
    @Override
    protected <T extends Entity> Class<T> getClassType() {
        return null;
    }

    @Override
    protected boolean checkForNearby() {
        return false;
    }
}
