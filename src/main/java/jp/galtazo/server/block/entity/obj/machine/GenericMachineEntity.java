/*
 * Abstract base for machine block entities. It owns a fixed-size item list that is saved and
 * loaded with the block's NBT and is also put in the client update tag. The final tick method runs
 * the subclass's workTick every tick, runs animate each tick once a 20-tick start delay has
 * passed, and sends a block update on every tick while blockUpdate is set. Subclasses supply
 * workTick, getContainerData and the menu. If a subclass makes hasItems return false, items stays
 * null, and the save, update-tag and drops paths check for that.
 */
package jp.galtazo.server.block.entity.obj.machine;

import java.util.Objects;
import java.util.Random;

import jp.galtazo.server.util.JSHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public abstract class GenericMachineEntity extends BlockEntity implements MenuProvider {
	/**
	 * Fixed when the entity is built; both the item list and the list rebuilt on load use this
	 * size.
	 */
	public final int SLOT_COUNT;
	protected NonNullList<ItemStack> items;
	private final Block block;
	private boolean blockUpdate;
	/**
	 * Counts down once per tick; it is not saved, so it starts again at 20 whenever the entity is
	 * created.
	 */
	private int animTickDelay = 20;
	/**
	 * Instance random for subclass chance rolls, separate from the level's random.
	 */
	protected final Random random = new Random();

	public GenericMachineEntity(int slots, Block block, BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
		super(pType, pPos, pBlockState);
		SLOT_COUNT = slots;
		this.block = block;
		this.items = hasItems() ? NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY) : null;
	}

	protected boolean hasItems() {
		return true;
	}

	/**
	 * Plays a sound at the centre of this block.
	 */
	protected void playSound(BlockState state, SoundEvent sound) {
		double x     = this.worldPosition.getX() + 0.5D;
		double y     = this.worldPosition.getY() + 0.5D;
		double z     = this.worldPosition.getZ() + 0.5D;
		float volume = 0.5F;
		assert this.level != null;
		float pitch = 1.5F;
		this.level.playSound(null, x, y, z, sound, SoundSource.BLOCKS, volume,
					   pitch);
	}

	public abstract ContainerData getContainerData();

	protected void animate(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {

	}

	@Override
	protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.loadAdditional(tag, registries);
		if (hasItems()) {
			// A new empty list is made before loading, so any slot missing from the tag reads as
			// empty rather than keeping an old stack.
			items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
			ContainerHelper.loadAllItems(tag, items, registries);
		}
	}

	@Override
	protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.saveAdditional(tag, registries);
		if (items != null) {
			ContainerHelper.saveAllItems(tag, items, registries);
		}
	}

	@Override
	@NotNull
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		// Item contents are added to the update tag so the client sees the machine's slots.
		CompoundTag tag = super.getUpdateTag(registries);
		if (items != null) {
			ContainerHelper.saveAllItems(tag, items, registries);
		}
		return tag;
	}

	/**
	 * Drops the items held by this machine.
	 */
	public void drops() {
		if (level != null && items != null) {
			Containers.dropContents(this.level, this.worldPosition,
									this.items);
		}
	}

	@NotNull
	@Override
	public Component getDisplayName() {
		return this.block.getName();
	}

	/**
	 * Main tick method for the machine work.
	 */
	public abstract void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos);

	/**
	 * Runs the machine work, then the animation once the start delay has passed,
	 * and sends a block update when requested.
	 */
	public final void tick(Level level, GenericMachineEntity be,
						   BlockState state, BlockPos pos) {
		if (be.level == null) return;
		workTick(level, be, state, pos);

		// animate runs only after 20 ticks have passed, and then on every tick after that.
		if (this.animTickDelay > 0) {
			this.animTickDelay--;
		} else {
			animate(level, be, state, pos);
		}

		// blockUpdate stays set until cleared, so an update is sent on every tick while it is
		// true.
		if (level != null && blockUpdate) {
			level.sendBlockUpdated(this.worldPosition, this.getBlockState(),
								   this.getBlockState(), Block.UPDATE_ALL);
		}
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		if (getLevel() == null || isSilent()) {
			return;
		}
		// This overload plays at the block's corner coordinates, while the BlockState overload
		// plays at the centre.
		getLevel().playSound(
			null, getBlockPos().getX(), getBlockPos().getY(), getBlockPos().getZ(),
			sound, SoundSource.BLOCKS, volume, pitch
		);
	}

	protected boolean isSilent() {
		return false;
	}

	public void playSound(SoundEvent sound) {
		if (sound == null) {
			return;
		}
		playSound(sound, getSoundVolume(), getPitch());
	}

	protected float getPitch() {
		// The difference of two floats in [0, 1) lies in (-1, 1), which gives a pitch between 0.8
		// and 1.2.
		return (Objects.requireNonNull(this.level).getRandom().nextFloat() - this.level.getRandom().nextFloat()) * 0.2F + 1.0F;
	}

	protected float getSoundVolume() {
		return 1.0F;
	}

	protected void spawnParticle(ParticleOptions options, int count, float xf, float yf, float zf, float speed) {
		// Only a ServerLevel can broadcast particles, so nothing happens on the client.
		if (level instanceof ServerLevel server) {
			Vec3 center = this.getBlockPos().getCenter();
			server.sendParticles(options, center.x(), center.y(), center.z(), count, xf, yf, zf, speed);
		}
	}

	/**
	 * Returns true at the first empty slot it reaches. Before that, each matching stack's free
	 * space is subtracted: for 20 items, a slot with 50 of 64 leaves 6, and a second slot with 60
	 * of 64 leaves 2, so the result is false unless an empty slot comes later.
	 */
	public boolean canAddItem(ItemStack stack) {
		int remaining = stack.getCount();

		for (ItemStack itemstack : this.items) {
			if (itemstack.isEmpty()) {
				return true;
			}

			if (ItemStack.isSameItemSameComponents(itemstack, stack)) {
				int space = itemstack.getMaxStackSize() - itemstack.getCount();
				remaining -= space;

				if (remaining <= 0) {
					return true;
				}
			}
		}

		return false;
	}

	public void openMenu(@NotNull Player player) {
		JSHelper.jsPlatform.openMenu(player, getBlockPos(), this);
	}

	public NonNullList<ItemStack> getItems() {
		return items;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isBlockUpdate() {
		return blockUpdate;
	}

	public void setBlockUpdate(boolean blockUpdate) {
		this.blockUpdate = blockUpdate;
	}
}
