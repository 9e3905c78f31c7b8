/*
 * Runs a geothermal power generator block entity that owns a set of child block positions and
 * reports power to JSPowerManager. A static per-dimension map links each child position to its
 * generator's main position. saveAdditional writes this generator's entries, loadAdditional stages
 * them in loadedChildren, and clearRemoved moves them into the map once the level is attached. On
 * the server, workTick checks two blocks below and behind the generator for magma-type blocks,
 * records which side supplies heat and pushes changes to clients with forceUpdate. On the client
 * it plays a looping sound and steam particles from the same flags, and powerCapacity turns those
 * flags into output.
 */
package jp.galtazo.server.block.entity.obj.machine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.obj.FumaroleBlock;
import jp.galtazo.server.block.obj.VolcanicMagmaBlock;
import jp.galtazo.server.block.obj.machine.GeothermalGenerator;
import jp.galtazo.server.generic.power.JSPowerManager;
import jp.galtazo.server.generic.power.JSPowerSource;
import jp.galtazo.server.menu.obj.GeothermalMachineMenu;
import jp.galtazo.server.particle.JSParticles;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MagmaBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeothermalGeneratorEntity extends GenericMachineEntity implements JSPowerSource {
	/**
	 * Shared by every generator instance: per dimension, maps each child block position to the
	 * position of the generator that owns it. Values repeat, one per child of the same generator.
	 */
	private static final HashMap<ResourceKey<Level>, HashMap<BlockPos, BlockPos>> BLOCK_POS_BLOCK_ENTITY = new HashMap<>();
	/**
	 * Fixed at construction. It is the value stored for every child of this generator, and clear
	 * and saveAdditional match entries against it.
	 */
	private final BlockPos mainPos;
	/**
	 * Children read by loadAdditional, before the level is known; clearRemoved adds them.
	 */
	private final List<BlockPos> loadedChildren = new ArrayList<>();
	/**
	 * Not saved, so it starts false after each construction or load, and the first server work
	 * pass after that checks the structure once.
	 */
	private boolean initialized = false;
	private boolean enabled;
	/**
	 * Set only on the server by workTick and carried to clients in the update tag, where they pick
	 * which steam particles to spawn.
	 */
	private boolean drawingPowerFromLeft, drawingPowerFromRight;
	private final ContainerData data = new ContainerData() {

		@Override
		public int get(int index) {
			return 0;
		}

		@Override
		public void set(int index, int value) {

		}

		@Override
		public int getCount() {
			return 3;
		}
	};
	/**
	 * Created once on the server, then saved and sent in the update tag. The client uses it as the
	 * key for its sound loop and does nothing in workTick until it has arrived.
	 */
	public UUID machineId;
	/**
	 * Read from the block state's HORIZONTAL_FACING once in the constructor; workTick derives
	 * every side offset from it.
	 */
	public Direction direction;
	private boolean registered;

	public GeothermalGeneratorEntity(BlockPos pos, BlockState state) {
		super(20, JSBlocks.GEOTHERMAL_MACHINE.get(), JSBlockEntities.GEOTHERMAL_GENERATOR.get(), pos, state);
		this.mainPos = pos;
		this.direction = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
	}

	@Override
	public void clearRemoved() {
		super.clearRemoved();
		// The level is attached by now, so children staged by loadAdditional can go into the
		// per-dimension map; clearing the list stops a later clearRemoved from adding them again.
		this.loadedChildren.forEach(this::addOffsetBlockPos);
		this.loadedChildren.clear();
		if (this.level instanceof ServerLevel serverLevel) {
			JSPowerManager.registerPowerSource(serverLevel, this);
		}
		// Sends a block update so clients receive the update tag. This needs this.level to be
		// non-null, which holds once clearRemoved runs.
		this.forceUpdate();
	}

	@Override
	protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.saveAdditional(tag, registries);

		// Only entries whose owner equals mainPos are kept, so a generator never saves another
		// generator's children.
		List<BlockPos> children = children(this.level).entrySet().stream().filter(e -> e.getValue().equals(this.mainPos)).map(Map.Entry::getKey).toList();
		// Example: two children give childCount 2 and keys cX0, cY0, cZ0, cX1, cY1, cZ1, which
		// loadAdditional reads back in the same order.
		tag.putInt("childCount", children.size());
		for (int i = 0; i < children.size(); i++) {
			BlockPos c = children.get(i);
			tag.putInt("cX" + i, c.getX());
			tag.putInt("cY" + i, c.getY());
			tag.putInt("cZ" + i, c.getZ());
		}
		tag.putBoolean("enabled", this.enabled);
		tag.putBoolean("drawingPowerFromLeft", this.drawingPowerFromLeft);
		tag.putBoolean("drawingPowerFromRight", this.drawingPowerFromRight);
		if (this.machineId != null) {
			tag.putUUID("MachineId", this.machineId);
		}
	}

	@Override
	protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.loadAdditional(tag, registries);

		// A missing childCount reads as 0, so an old or empty tag adds no children. The level is not
		// set yet, so the children reach the shared map in clearRemoved.
		int count = tag.getInt("childCount");
		for (int i = 0; i < count; i++) {
			BlockPos child = new BlockPos(tag.getInt("cX" + i), tag.getInt("cY" + i), tag.getInt("cZ" + i));
			this.loadedChildren.add(child);
		}
		this.enabled = tag.getBoolean("enabled");
		if (tag.hasUUID("MachineId")) {
			this.machineId = tag.getUUID("MachineId");
		}
		this.drawingPowerFromLeft = tag.getBoolean("drawingPowerFromLeft");
		this.drawingPowerFromRight = tag.getBoolean("drawingPowerFromRight");
	}

	@Override
	public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		CompoundTag tag = super.getUpdateTag(registries);
		tag.putBoolean("enabled", this.enabled);
		if (this.machineId != null) {
			tag.putUUID("MachineId", this.machineId);
		}
		tag.putBoolean("drawingPowerFromLeft", this.drawingPowerFromLeft);
		tag.putBoolean("drawingPowerFromRight", this.drawingPowerFromRight);
		return tag;
	}

	@Override
	public ContainerData getContainerData() {
		return this.data;
	}

	@Override
	public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
		if (be instanceof GeothermalGeneratorEntity generator) {
			if (level.isClientSide) {
				if (generator.machineId == null) return;
				if (generator.isEnabled()) {
					SoundRelayer.playBlockLoop(generator.machineId, pos, JSSounds.GEOTHERMAL_GENERATOR.get());
					if (level instanceof ClientLevel clientLevel) {
						// Client-side geometry: two blocks up, then one step right, with the left
						// spot also one step forward.
						Direction forward = this.direction;
						Direction right = forward.getClockWise();
						BlockPos above = pos.above().above();
						BlockPos underLeft = above.relative(forward).relative(right);
						BlockPos underRight = above.relative(right);
						// Game time modulo 10 staggers the sides: the left particle spawns when it
						// is 0 and the right when it is 5, so each side puffs once every 10 ticks.
						long tick = level.getGameTime() % 10;

						if (tick == 0 && ((GeothermalGeneratorEntity) be).drawingPowerFromLeft) {
							clientLevel.addParticle((ParticleOptions) JSParticles.STEAM.get(), underLeft.getCenter().x, underLeft.getY() + 1, underLeft.getCenter().z, 0, 0.05, 0);
						} else if (tick == 5 && ((GeothermalGeneratorEntity) be).drawingPowerFromRight) {
							clientLevel.addParticle((ParticleOptions) JSParticles.STEAM.get(), underRight.getCenter().x, underRight.getY() + 1, underRight.getCenter().z, 0, 0.05, 0);
						}
					}
				} else {
					SoundRelayer.stopBlockLoop(generator.machineId);
				}
				return;
			}
			// Server work runs only on ticks whose game time is not a multiple of 10, for example
			// 9 of the ticks numbered 1 to 10.
			if (level.getGameTime() % 10 == 0) return;
			if (this.machineId == null) {
				this.machineId = UUID.randomUUID();
			}
			// The manager is updated on every pass, before the side flags below are recomputed, so
			// it sees the flags from the previous pass.
			JSPowerManager.update((ServerLevel) level, this);
			if (generator.isEnabled()) {
				Direction forward = this.direction;
				Direction left = forward.getCounterClockWise();
				BlockPos below = pos.below();
				// Server-side geometry: one block down and one step backward; the left spot is
				// also one step to the left.
				BlockPos underLeft = below.relative(forward.getOpposite()).relative(left);
				BlockPos underRight = below.relative(forward.getOpposite());
				BlockState stateLeft = level.getBlockState(underLeft);
				BlockState stateRight = level.getBlockState(underRight);


				boolean isDrawingFromLeft = isStateSupported(stateLeft);
				boolean isDrawingFromRight = isStateSupported(stateRight);
				boolean shouldUpdate = false;
				// Only a change in a flag calls forceUpdate, so clients are not sent a packet on
				// every pass while the heat sources stay the same.
				if (generator.drawingPowerFromLeft != isDrawingFromLeft) {
					generator.drawingPowerFromLeft = isDrawingFromLeft;
					shouldUpdate = true;
				}
				if (generator.drawingPowerFromRight != isDrawingFromRight) {
					generator.drawingPowerFromRight = isDrawingFromRight;
					shouldUpdate = true;
				}
				if (shouldUpdate) this.forceUpdate();
			}
			if (!generator.initialized) {
				// If no child in this dimension points at this position, the structure is rebuilt
				// through the block's updateStructure.
				if (children(level).values().stream().noneMatch(blockPos -> blockPos.equals(pos))) {
					if (state.getBlock() instanceof GeothermalGenerator block) {
						block.updateStructure(pos, state, generator);
						this.forceUpdate();
					}
				}
				// Set even when no rebuild happened, so the check runs once per load and not on
				// every tick.
				generator.initialized = true;
			}
		}
	}
	private boolean isStateSupported(BlockState state) {
		Block block = state.getBlock();
		// Any subclass of these three block types also counts as a heat source.
		return block instanceof MagmaBlock
				|| block instanceof VolcanicMagmaBlock
				|| block instanceof FumaroleBlock;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	public BlockPos getActualPosition() {
		return this.getBlockPos();
	}

	public void addOffsetBlockPos(BlockPos childPos) {
		// A position that is already a child of another generator is reassigned to this one.
		children(this.level).put(childPos, this.mainPos);
	}

	private static HashMap<BlockPos, BlockPos> children(Level level) {
		// Creates the dimension's map on first use, so lookups in a fresh dimension return empty
		// results and never fail on a missing map.
		return BLOCK_POS_BLOCK_ENTITY.computeIfAbsent(level.dimension(), dimension -> new HashMap<>());
	}

	public static void clear(Level level, BlockPos mainPos) {
		// Every child of the given generator is set to air before the entries are removed, so all
		// of its child blocks are taken out of the world as well as out of the map.
		children(level).forEach((key, value) -> {
			if (value.equals(mainPos)) {
				level.setBlock(key, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			}
		});
		children(level).entrySet().removeIf(e -> e.getValue().equals(mainPos));
	}

	public void forceUpdate() {
		this.level.sendBlockUpdated(this.mainPos, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
		if (this.level instanceof ServerLevel serverLevel) {
			JSPowerManager.registerPowerSource(serverLevel, this);
		}
	}

	@Override
	public int powerCapacity() {
		// Each heated side adds 100 while enabled. Example: both sides heated gives 200 and one
		// side gives 100; when disabled the result is 0 whatever the flags hold.
		int curPower = 0;
		if (this.enabled) {
			if (this.drawingPowerFromRight)
				curPower += 100;
			if (this.drawingPowerFromLeft)
				curPower += 100;
		}
		return curPower;
	}

	@Override
	public double powerRange() {
		return 32d;
	}

	@Override
	public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public boolean isPowering() {
		return isEnabled();
	}

	@Override
	public boolean isSubSource() {
		return false;
	}

	/**
	 * Returns null for any position that is not a known child in this level's dimension.
	 */
	public static @Nullable BlockPos getBase(Level level, BlockPos childPos) {
		return children(level).get(childPos);
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		return new GeothermalMachineMenu(containerId, inventory, this, this.data);
	}

	/**
	 * Returns the live shared map, not a copy, so changes callers make affect every generator.
	 */
	public static HashMap<ResourceKey<Level>, HashMap<BlockPos, BlockPos>> getBLOCK_POS_BLOCK_ENTITY() {
		return BLOCK_POS_BLOCK_ENTITY;
	}

	public BlockPos getMainPos() {
		return mainPos;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isDrawingPowerFromLeft() {
		return drawingPowerFromLeft;
	}

	public void setDrawingPowerFromLeft(boolean drawingPowerFromLeft) {
		this.drawingPowerFromLeft = drawingPowerFromLeft;
	}

	public boolean isDrawingPowerFromRight() {
		return drawingPowerFromRight;
	}

	public void setDrawingPowerFromRight(boolean drawingPowerFromRight) {
		this.drawingPowerFromRight = drawingPowerFromRight;
	}
}
