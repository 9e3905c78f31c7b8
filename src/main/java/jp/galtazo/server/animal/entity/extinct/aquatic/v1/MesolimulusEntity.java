/*
 * Defines a bucketable, crab-like aquatic mob that can be knocked onto its back. The flipped state
 * and the bucket origin live in synced entity data and are also written to and read from NBT. On
 * dry ground, aiStep now and then flips the animal, stops its path while it is flipped, and rights
 * it much more readily when another Mesolimulus is close. In water it is always righted. Mob or
 * player hits can also toggle the flip. Interaction first tries bucket pickup and otherwise rights
 * the animal before falling back to the base interaction.
 */
package jp.galtazo.server.animal.entity.extinct.aquatic.v1;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSCrablikeAnimal;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.MesolimulusPathTask;
import jp.galtazo.server.sound.JSAnimalSounds;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class MesolimulusEntity extends JSCrablikeAnimal implements Bucketable {

	private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.defineId(MesolimulusEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Boolean> IS_FLIPPED = SynchedEntityData.defineId(MesolimulusEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Set to 20 by flip() and counted down once per aiStep; hurt() only toggles the flip while
	 * this is 0, so a hit cannot undo a flip for 20 ticks.
	 */
	private int flipTicks = 0;
	/**
	 * Set to 20 by unflip() and counted down in aiStep the same way as flipTicks.
	 */
	private int unflipTicks = 0;
	
	public MesolimulusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
	}
	
	@Override
	protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
		SoundType soundtype = state.getSoundType();
		// Plays the animal's own walk sound, but at the pitch of the block it steps on.
		playSound(JSAnimalSounds.MESOLIMLUS_WALK.get(), this.getSoundVolume(), soundtype.getPitch());
	}
	
	@Override
	public boolean shouldSleep() {
		return false;
	}
	
	@Override
	protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
		controller.registerTask(new MesolimulusPathTask(this).setRange(8, 12));
		controller.registerTask(new JSFleeTask(this, 40));
	}
	
	@Override
	public void aiStep() {
		super.aiStep();
		// The counters stop at 0 rather than going negative, because hurt() tests flipTicks for
		// exactly 0.
		if (flipTicks > 0) flipTicks -= 1;
		if (unflipTicks > 0) unflipTicks -= 1;
		// Random flipping and righting happen only on dry ground; in the air or in water this
		// block is skipped.
		if (this.onGround() && !this.isInWater()) {
			// A flipped animal that still has movement has its navigation stopped, so it stays
			// where it lies.
			if (this.isFlipped() && this.isMoving()) {
				this.navigationController.stop();
			}
			if (!this.isFlipped()) {
				// A 0.0005 chance per tick, so an upright animal on land flips about once every
				// 2000 ticks on average.
				if (random.nextFloat() < 0.0005f) {
					this.navigationController.stop();
					this.flip();
				}
			}
			else {
				// Searches for Mesolimulus in its bounding box grown by 1.5 blocks on each side.
				// If any are found, the chance to right itself is 50% per tick; otherwise it is
				// 0.0005.
				List<MesolimulusEntity> list = level().getNearbyEntities(MesolimulusEntity.class, TargetingConditions.DEFAULT, this, this.getBoundingBox().inflate(1.5d));
				if (!list.isEmpty()) {
					if (random.nextFloat() < 0.5f) {
						this.unflip();
					}
				}
				else if (random.nextFloat() < 0.0005f) {
					this.unflip();
				}
			}
		}
		// Outside the dry-ground branch, a flipped animal in water is always righted, with no
		// random roll.
		if (this.isFlipped() && this.isInWater()) {
			this.unflip();
		}
	}
	
	public boolean isFlipped() {
		// Read from synced data, so the client sees the same flipped state as the server.
		return entityData.get(IS_FLIPPED);
	}
	
	private void flip() {
		this.flipTicks = 20;
		this.entityData.set(IS_FLIPPED, true);
	}
	
	private void unflip() {
		this.unflipTicks = 20;
		this.entityData.set(IS_FLIPPED, false);
	}
	
	@Override
	protected boolean usesAir() {
		return false;
	}
	
	@Override
	public void readAdditionalSaveData(@NotNull CompoundTag pCompound) {
		super.readAdditionalSaveData(pCompound);
		// CompoundTag.getBoolean yields false for a missing key, so older saves load upright and
		// not from a bucket.
		this.setFromBucket(pCompound.getBoolean("FromBucket"));
		// Sets the data directly rather than calling unflip(), so loading does not start a flip
		// cooldown.
		this.entityData.set(IS_FLIPPED, pCompound.getBoolean("js.isFlipped"));
	}
	
	@Override
	public void addAdditionalSaveData(@NotNull CompoundTag pCompound) {
		super.addAdditionalSaveData(pCompound);
		pCompound.putBoolean("FromBucket", this.fromBucket());
		pCompound.putBoolean("js.isFlipped", this.isFlipped());
	}
	
	public boolean fromBucket() {
		return this.entityData.get(FROM_BUCKET);
	}
	
	@Override
	public void setFromBucket(boolean pFromBucket) {
		this.entityData.set(FROM_BUCKET, pFromBucket);
	}
	
	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder pBuilder) {
		super.defineSynchedData(pBuilder);
		// Both flags must be defined here, with false as the default, before any get or set on
		// them.
		pBuilder.define(FROM_BUCKET, false);
		pBuilder.define(IS_FLIPPED, false);
	}
	
	@Override
	public @NotNull InteractionResult mobInteract(Player pPlayer, @NotNull InteractionHand pHand) {
		// checkFlipInteract, which unflips the animal and calls the base interaction, only runs
		// when bucket pickup yields nothing.
		return Bucketable.bucketMobPickup(pPlayer, pHand, this).orElseGet(() -> this.checkFlipInteract(pPlayer, pHand));
	}

	@Override
	public boolean hurt(@NotNull DamageSource source, float amount) {
		// A toggle needs positive damage from a mob or player attack, no flip cooldown, a 20% roll
		// and a living animal. A flipped animal is then righted, and an upright one is flipped,
		// which starts the cooldown. The damage itself is always passed to super afterwards.
		if (amount > 0f && (source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.PLAYER_ATTACK)) && this.flipTicks == 0 && this.getRandom().nextFloat() < 0.2f && !this.isDead()) {
			if (isFlipped()) this.unflip();
			else this.flip();
		}
		return super.hurt(source, amount);
	}

	private InteractionResult checkFlipInteract(Player pPlayer, InteractionHand pHand) {
		if (this.isFlipped()) {
			this.unflip();
		}
		// The base interaction runs whether or not the animal was flipped.
		return super.mobInteract(pPlayer, pHand);
	}

	@Override
	protected boolean sinkToBottom() {
		return true;
	}
	
	@Override
	public void saveToBucketTag(@NotNull ItemStack pStack) {
        Bucketable.saveDefaultDataToBucketTag(this, pStack);
	}
	
	@Override
	public void loadFromBucketTag(@NotNull CompoundTag pTag) {
        Bucketable.loadDefaultDataFromBucketTag(this, pTag);
	}
	
	@Override
	public ItemStack getBucketItemStack() {
		// Looks up the bucket item from the animal's item set and returns its default stack.
		return getAnimal().getItems().getBucket().get().getDefaultInstance();
	}
	
	@Override
	public @NotNull SoundEvent getPickupSound() {
		return SoundEvents.BUCKET_FILL_FISH;
	}
	
	@Override
	@Nullable
	public SoundEvent getAmbientSound() {
		return JSAnimalSounds.MESOLIMLUS_LIVING.get();
	}

	@Override
	@Nullable
	public SoundEvent getHurtSound(DamageSource damageSourceIn) {
		return JSAnimalSounds.MESOLIMLUS_HURT.get();
	}

	@Override
	@Nullable
	public SoundEvent getDeathSound() {
		return JSAnimalSounds.MESOLIMLUS_DEATH.get();
	}
	
	@Override
	protected double getSinkRate() {
		return 0.02f;
	}
	
}
