/*
 * Lets a fish species be scooped into its own bucket and released from it again. The synced
 * FROM_BUCKET flag ties the parts together: the save methods write it under "FromBucket",
 * Bucketable's default helpers copy data into and out of the bucket item, and
 * requiresCustomPersistence reads the flag so a fish marked as from a bucket is kept instead of
 * despawning. A right-click tries the bucket pickup first and falls back to the parent
 * interaction.
 */
package jp.galtazo.server.animal.entity.obj.bases;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for fish that can be caught in a bucket. The bucket is the species' own bucket
 * item; a fish from a bucket never despawns.
 */
public class JSBucketableFishBase extends JSAquaticBase implements Bucketable {
    /**
     * Registered in defineSynchedData below with a default of false, which must happen before
     * fromBucket or setFromBucket touch it.
     */
    private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.defineId(JSBucketableFishBase.class, EntityDataSerializers.BOOLEAN);

    public JSBucketableFishBase(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Surface water at most 13 blocks below sea level, as for every surface water animal.
     */
    public static boolean canSpawn(EntityType<? extends JSAquaticBase> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return checkSurfaceWaterAnimalSpawnRules(type, level, spawnType, pos, random);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FROM_BUCKET, false);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // The key matches the one read back in readAdditionalSaveData, so the flag survives saving
        // and reloading.
        compound.putBoolean("FromBucket", this.fromBucket());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A save without this key reads as false, so such a fish loads as a wild one.
        this.setFromBucket(compound.getBoolean("FromBucket"));
    }

    @Override
    public boolean requiresCustomPersistence() {
        // Adds to the parent's persistence rules rather than replacing them.
        return super.requiresCustomPersistence() || this.fromBucket();
    }

    @Override
    protected @NotNull InteractionResult mobInteract(@NotNull Player player, @NotNull InteractionHand hand) {
        // An empty result, as when the player holds no water bucket, falls through to the parent
        // interaction.
        return Bucketable.bucketMobPickup(player, hand, this).orElse(super.mobInteract(player, hand));
    }

    @Override
    public boolean fromBucket() {
        return this.entityData.get(FROM_BUCKET);
    }

    @Override
    public void setFromBucket(boolean fromBucket) {
        this.entityData.set(FROM_BUCKET, fromBucket);
    }

    @Override
    public void saveToBucketTag(@NotNull ItemStack stack) {
        Bucketable.saveDefaultDataToBucketTag(this, stack);
    }

    @Override
    public void loadFromBucketTag(@NotNull CompoundTag tag) {
        Bucketable.loadDefaultDataFromBucketTag(this, tag);
    }

    @Override
    public @NotNull ItemStack getBucketItemStack() {
        // Reads the bucket from the species' item set, so any species built on this base needs a
        // bucket item.
        return this.getAnimal().getItems().getBucket().get().getDefaultInstance();
    }

    @Override
    public @NotNull SoundEvent getPickupSound() {
        return SoundEvents.BUCKET_FILL_FISH;
    }
}
