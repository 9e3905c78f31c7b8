/*
 * Crab-like aquatic animal that can be carried in a bucket and can end up flipped on its back
 * while on land. The flipped state lives in synced entity data and is saved with the entity.
 * aiStep flips a grounded animal at random, stops it from moving while flipped, and rights it
 * again, often when another of its kind is close by. Water always rights it. Melee damage can
 * toggle the state. A player interaction first tries bucket pickup, and only if that yields
 * nothing does it right a flipped animal and run the base interaction.
 */
package jp.galtazo.server.v1.animal.entity.extinct.aquatic;

import java.util.List;

import jp.galtazo.server.base.animal.entity.obj.bases.JSCrablikeAnimal;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.v1.animal.entity.obj.task.MesolimulusPathTask;
import jp.galtazo.server.v1.sound.JSV1Sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class MesolimulusEntity extends JSCrablikeAnimal implements Bucketable {

    /**
     * Set to 20 by flip and counted down each aiStep; hurt only allows another toggle once it is
     * back to 0, so it is a 20-tick cooldown that starts only after a flip.
     */
    private int flipTicks = 0;
    private int unflipTicks = 0;

    /**
     * Both synced flags are registered in defineSynchedData with default false and are persisted
     * under "FromBucket" and "js.isFlipped".
     */
    private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.defineId(MesolimulusEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> IS_FLIPPED = SynchedEntityData.defineId(MesolimulusEntity.class, EntityDataSerializers.BOOLEAN);

    public MesolimulusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pPos, @NotNull BlockState pBlock) {
        SoundType soundtype = pBlock.getSoundType();
        this.playSound(JSV1Sounds.MESOLIMLUS_WALK.get(), this.getSoundVolume(), soundtype.getPitch());
    }

    @Override
    public boolean shouldSleep() {
        return false;
    }

    @Override
    protected void addTasksToController(TravelerTaskController mainController, TravelerTaskController targetingController) {
        mainController.registerTask(new MesolimulusPathTask(this).setRange(8, 12));
        mainController.registerTask(new JSFleeTask(this, 40));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Counters stop at zero rather than going negative.
        if (flipTicks > 0) {
            flipTicks--;
        }
        if (unflipTicks > 0) {
            unflipTicks--;
        }
        // Random flipping and the stop-while-flipped rule apply only on solid ground out of water.
        if (onGround() && !isInWater()) {
            if (isFlipped() && isMoving()) {
                // A flipped animal is held in place by cancelling any path its tasks start.
                this.navigationController.stop();
            }
            if (!isFlipped()) {
                // A 0.0005 chance per tick means a flip on average once every 2000 ticks spent on
                // land.
                if (random.nextFloat() < 0.0005f) {
                    navigationController.stop();
                    flip();
                }
            } else {
                // Other Mesolimulus within 1.5 blocks of the bounding box, with this entity
                // excluded, that pass the default targeting conditions.
                List<MesolimulusEntity> others = level().getNearbyEntities(MesolimulusEntity.class, TargetingConditions.DEFAULT, this, this.getBoundingBox().inflate(1.5));
                if (!others.isEmpty()) {
                    // With a neighbour nearby there is a 50% chance per tick of being righted, so
                    // this usually happens within a couple of ticks; alone, it drops to the same
                    // 0.0005 rate used for flipping.
                    if (random.nextFloat() < 0.5f) {
                        unflip();
                    }
                } else if (random.nextFloat() < 0.0005f) {
                    unflip();
                }
            }
        }
        // Checked even off the ground, so a flipped animal entering water is righted at once.
        if (isFlipped() && isInWater()) {
            unflip();
        }
    }

    public boolean isFlipped() {
        return entityData.get(IS_FLIPPED);
    }

    private void flip() {
        flipTicks = 20;
        // The flag is synced so clients see the flipped state.
        entityData.set(IS_FLIPPED, true);
    }

    private void unflip() {
        unflipTicks = 20;
        entityData.set(IS_FLIPPED, false);
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // Missing keys read as false, so older saves load upright and not from a bucket.
        this.setFromBucket(pCompound.getBoolean("FromBucket"));
        entityData.set(IS_FLIPPED, pCompound.getBoolean("js.isFlipped"));
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("FromBucket", this.fromBucket());
        pCompound.putBoolean("js.isFlipped", this.isFlipped());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FROM_BUCKET, false);
        builder.define(IS_FLIPPED, false);
    }

    public boolean fromBucket() {
        return this.entityData.get(FROM_BUCKET);
    }

    public void setFromBucket(boolean pFromBucket) {
        this.entityData.set(FROM_BUCKET, pFromBucket);
    }

    @Override
    public @NotNull InteractionResult mobInteract(Player pPlayer, @NotNull InteractionHand pHand) {
        // checkFlipInteract, which rights a flipped animal and runs the base interaction, only runs
        // when bucket pickup yields nothing.
        return Bucketable.bucketMobPickup(pPlayer, pHand, this).orElseGet(() -> this.checkFlipInteract(pPlayer, pHand));
    }

    @Override
    public boolean hurt(@NotNull DamageSource source, float amount) {
        // Toggles only for positive mob or player attack damage, outside the post-flip cooldown,
        // on a 20% roll, and while not dead; the damage itself is always passed on to super.
        if (amount > 0 && (source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.PLAYER_ATTACK))
                && flipTicks == 0 && this.getRandom().nextFloat() < 0.2f && !this.isDead()) {
            if (isFlipped()) {
                unflip();
            } else {
                flip();
            }
        }
        return super.hurt(source, amount);
    }

    private InteractionResult checkFlipInteract(Player pPlayer, InteractionHand pHand) {
        // Any interaction that reaches here rights the animal before the base interaction runs.
        if (isFlipped()) {
            unflip();
        }
        return super.mobInteract(pPlayer, pHand);
    }

    @Override
    protected double getSinkRate() {
        // Sink speed of about 0.02, used together with sinkToBottom returning true.
        return 0.019999999552965164;
    }

    protected boolean sinkToBottom() {
        // Unlike the reed frog, this animal sinks to the bottom of water.
        return true;
    }

    public void saveToBucketTag(@NotNull ItemStack pStack) {
        // Bucket data is stored and restored with the standard Bucketable helpers only.
        Bucketable.saveDefaultDataToBucketTag(this, pStack);
    }

    public void loadFromBucketTag(@NotNull CompoundTag pTag) {
        Bucketable.loadDefaultDataFromBucketTag(this, pTag);
    }

    public ItemStack getBucketItemStack() {
        // The bucket item comes from the animal's registered item set, and its default stack is
        // returned.
        return getAnimal().getItems().getBucket().get().getDefaultInstance();
    }

    public @NotNull SoundEvent getPickupSound() {
        // Uses the vanilla fish-bucket fill sound.
        return SoundEvents.BUCKET_FILL_FISH;
    }

    /**
     * Sounds
     */

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return JSV1Sounds.MESOLIMLUS_LIVING.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV1Sounds.MESOLIMLUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.MESOLIMLUS_DEATH.get();
    }

}
