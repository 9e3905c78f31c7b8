/*
 * Drives a multi-block gate from its main block. The server advances open and close counters each
 * tick, can open the gate for nearby vehicles, and flips the solidity of every gate tile when a
 * toggle is accepted, while the client only picks an animation from the synced counters. A static
 * map shared by every instance links each child tile position to its main block position. The
 * block registers children through addOffsetBlockPos, saveAdditional and loadAdditional persist
 * the entries owned by this gate, and clear removes them along with the tiles. Toggles are
 * accepted only from a fully open or fully closed rest state.
 */
package jp.galtazo.server.block.entity.obj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.obj.entity.MultiGateBlock;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MultiGateBlockEntity extends BlockEntity {

	/**
	 * Each counter restarts at 0 when its motion is accepted, climbs to a cap of 25, and marks the
	 * motion finished on reaching 24; closeTicks starts at 55, past the cap, so a new gate counts
	 * as closed.
	 */
	private int openTicks = 0;
	private int closeTicks = 55;

	/**
	 * Ticks left before the next vehicle scan; starting at 0 lets the first scan run on the first
	 * eligible tick.
	 */
	private int checkCooldown = 0;
	/**
	 * True only while the current open state came from a vehicle scan, so the scan closes only
	 * gates it opened itself.
	 */
	private boolean openedByCar = false;

	/**
	 * Target state: set true when an opening is accepted and false when a closing is accepted.
	 */
	public boolean isOpen = false;

	/**
	 * This flag and isActuallyClosed are both false while the gate is moving, which is exactly
	 * when toggleOpen refuses.
	 */
	private boolean isActuallyOpen = false;

	/**
	 * Not saved, so every loaded instance runs the structure check in tick once.
	 */
	private boolean initialized = false;

	private boolean isActuallyClosed = true;

	// Maps each child block position of a gate to the position of its main block.
	private static final HashMap<BlockPos, BlockPos> BLOCK_POS_BLOCK_ENTITY = new HashMap<>();

	private final BlockPos mainPos;

	/**
	 * -1 means variants are off, and the value is then left out of both tags.
	 */
	private int variantId = -1;

	public MultiGateBlockEntity(BlockPos pos, BlockState state) {
		super(JSBlockEntities.MULTI_GATE.get(), pos, state);
		mainPos = pos;
	}

	public void enableVariants() {
		variantId = 0;
	}

	public static void tick(Level level, BlockPos pos, BlockState state, MultiGateBlockEntity be) {
		if (level.isClientSide) {
			be.animate();
			return;
		}

		// Runs once per instance, on the first server tick whose game time is not a multiple of
		// 10: if no child tile maps to this position yet, the block rebuilds the structure and the
		// change is sent to clients.
		if (level.getGameTime() % 10 != 0 && !be.initialized) {
			final boolean needsStructure = getBLOCK_POS_BLOCK_ENTITY()
					.values()
					.stream()
					.noneMatch(blockPos -> blockPos.equals(pos));

			if (needsStructure && state.getBlock() instanceof MultiGateBlock block) {
				block.updateStructure(pos, state, be);
				level.sendBlockUpdated(pos, state, state, 3);
			}
			be.initialized = true;
		}

		// After an opening is accepted, openTicks goes 1, 2, and so on; at 24 the gate is at rest
		// and toggles work again, and it stops at 25.
		if (be.isOpen) {
			if (be.openTicks < 25) be.openTicks++;
			if (be.openTicks >= 24) be.isActuallyOpen = true;
		} else {
			if (be.closeTicks < 25) be.closeTicks++;
			if (be.closeTicks >= 24) be.isActuallyClosed = true;
		}

		// The cooldown only decrements while the gate opens for cars; after a reset to 20 the
		// check fails at 20 down to 1 and passes at 0, so scans run every 21 ticks.
		if (state.getBlock() instanceof MultiGateBlock gate &&
				gate.isOpensForCars() &&
				be.checkCooldown-- <= 0) {

			JSVehicleEntity vehicle = findNearestVehicle(level, be.mainPos, 16.0);

			// openedByCar copies the toggle's result, so it stays false when the gate was
			// mid-motion and the toggle was refused.
			if (vehicle != null && !be.isOpen) {
				be.toggleOpen(null);
				be.openedByCar = be.isOpen;
			} else if (vehicle == null && be.openedByCar && be.isOpen) {
				be.toggleOpen(null);
				// A gate still swinging open refuses the toggle; it stays the car's to close next scan.
				be.openedByCar = be.isOpen;
			}

			be.checkCooldown = 20;
		}

		be.setChanged();

		// Clients get an update every tick while either counter is below its cap, so the animation
		// tracks the motion.
		if (be.openTicks < 25 || be.closeTicks < 25) {
			level.sendBlockUpdated(be.mainPos, state, state, 3);
		}

	}

	/**
	 * Accepts a toggle only from rest, then sets IS_SOLID on every gate tile: false when opening,
	 * true as soon as closing starts. Mid-motion it changes nothing and plays a locked sound to
	 * the player, if one is given.
	 */
	public void toggleOpen(@Nullable Player player) {
		Level level = this.getLevel();
		if (level == null) return;

		BlockState baseState = level.getBlockState(mainPos);
		if (!(baseState.getBlock() instanceof MultiGateBlock gate)) return;

		Direction facing = baseState.getValue(MultiGateBlock.FACING);
		int half = gate.getWidth() / 2;
		int height = gate.getHeight();

		boolean makeSolid;

		if (isActuallyClosed) {
			isOpen = true;
			isActuallyClosed = false;
			isActuallyOpen = false;
			openTicks = 0;
			makeSolid = false;
		} else if (isActuallyOpen) {
			isOpen = false;
			isActuallyOpen = false;
			isActuallyClosed = false;
			closeTicks = 0;
			makeSolid = true;
		} else {
			// Gate is still moving; refuse the toggle.
			if (player != null) player.playSound(SoundEvents.CHEST_LOCKED, 1.0F, 1.0F);
			return;
		}

		// Offsets run from -half to half across and 0 to height-1 up; width 5 gives half 2 and
		// five columns. The frame runs along X when the gate faces along the Z axis and along Z
		// otherwise, and positions that are no longer gate blocks are skipped.
		for (int xo = -half; xo <= half; xo++) {
			for (int yo = 0; yo < height; yo++) {

				BlockPos tilePos = (facing.getAxis() == Direction.Axis.Z)
						? mainPos.offset(xo, yo, 0)
						: mainPos.offset(0, yo, xo);

				BlockState tileState = level.getBlockState(tilePos);
				if (tileState.getBlock() instanceof MultiGateBlock && tileState.hasProperty(MultiGateBlock.IS_SOLID)) {
					level.setBlock(tilePos, tileState.setValue(MultiGateBlock.IS_SOLID, makeSolid), 3);
				}
			}
		}

		setChanged();
		level.sendBlockUpdated(mainPos, baseState, baseState, 3);
	}

	/**
	 * Searches a cube reaching radius blocks from the block centre on each axis and keeps only
	 * vehicles accepted by canTriggerNearbyDoors. Returns the one with the smallest squared
	 * distance, the first in list order on ties, or null when none match.
	 */
	@Nullable
	private static JSVehicleEntity findNearestVehicle(Level level, BlockPos pos, double radius) {
		Vec3 center = Vec3.atCenterOf(pos);
		AABB box = new AABB(center, center).inflate(radius);

		List<JSVehicleEntity> list = level.getEntitiesOfClass(
				JSVehicleEntity.class,
				box,
				JSVehicleEntity::canTriggerNearbyDoors
		);

		double best = Double.MAX_VALUE;
		JSVehicleEntity nearest = null;

		for (JSVehicleEntity e : list) {
			double d = e.distanceToSqr(center);
			if (d < best) {
				best = d;
				nearest = e;
			}
		}

		return nearest;
	}

	@Override
	protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.saveAdditional(tag, registries);

		tag.putInt("openTicks", openTicks);
		tag.putInt("closeTicks", closeTicks);
		tag.putBoolean("isOpen", isOpen);
		tag.putBoolean("isActuallyOpen", isActuallyOpen);
		tag.putBoolean("isActuallyClosed", isActuallyClosed);
		tag.putBoolean("openedByCar", openedByCar);

		if (variantId != -1) tag.putInt("variantId", variantId);

		// Children are found by scanning the shared map for entries pointing at this gate's main
		// position, then written as indexed cX, cY, cZ triples after a childCount.
		List<BlockPos> children = BLOCK_POS_BLOCK_ENTITY
				.entrySet().stream()
				.filter(e -> e.getValue().equals(mainPos))
				.map(Map.Entry::getKey)
				.toList();

		tag.putInt("childCount", children.size());
		for (int i = 0; i < children.size(); i++) {
			BlockPos c = children.get(i);
			tag.putInt("cX" + i, c.getX());
			tag.putInt("cY" + i, c.getY());
			tag.putInt("cZ" + i, c.getZ());
		}

	}

	@Override
	protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.loadAdditional(tag, registries);

		openTicks = tag.getInt("openTicks");
		closeTicks = tag.getInt("closeTicks");
		isOpen = tag.getBoolean("isOpen");
		isActuallyOpen = tag.getBoolean("isActuallyOpen");
		isActuallyClosed = tag.getBoolean("isActuallyClosed");
		openedByCar = tag.getBoolean("openedByCar");

		if (tag.contains("variantId")) {
			variantId = tag.getInt("variantId");
		}

		// Re-registers each saved child into the shared map against this gate; a tag without
		// childCount reads as 0 and adds nothing.
		int count = tag.getInt("childCount");
		for (int i = 0; i < count; i++) {
			BlockPos child = new BlockPos(
					tag.getInt("cX" + i),
					tag.getInt("cY" + i),
					tag.getInt("cZ" + i)
			);
			BLOCK_POS_BLOCK_ENTITY.put(child, mainPos);
		}

	}

	@Override
	public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
		// The client tag carries the counters, state flags and variant; openedByCar and the child
		// list stay server-side.
		CompoundTag tag = super.getUpdateTag(registries);

		tag.putInt("openTicks", openTicks);
		tag.putInt("closeTicks", closeTicks);
		tag.putBoolean("isOpen", isOpen);
		tag.putBoolean("isActuallyOpen", isActuallyOpen);
		tag.putBoolean("isActuallyClosed", isActuallyClosed);
		if (variantId != -1) tag.putInt("variantId", variantId);

		return tag;
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	/**
	 * Runs each client tick: plays the moving animation until the active counter reaches 23, then
	 * the resting one.
	 */
	private void animate() {
		if (isOpen) {
			if (openTicks >= 23)
				JSAnimations.OPENED.getAzureAnimation().getCommand().sendForBlockEntity(this);
			else
				JSAnimations.OPEN.getAzureAnimation().getCommand().sendForBlockEntity(this);

			return;
		}

		if (closeTicks >= 23)
			JSAnimations.CLOSED.getAzureAnimation().getCommand().sendForBlockEntity(this);
		else
			JSAnimations.CLOSE.getAzureAnimation().getCommand().sendForBlockEntity(this);

	}

	public void addOffsetBlockPos(BlockPos childPos) {
		BLOCK_POS_BLOCK_ENTITY.put(childPos, mainPos);
	}

	/**
	 * Replaces every child tile of the given gate with air, then drops its entries in a second
	 * pass, since removing from the HashMap inside forEach would throw
	 * ConcurrentModificationException.
	 */
	public static void clear(Level level, BlockPos mainPos) {
		BLOCK_POS_BLOCK_ENTITY.forEach((key, value) -> {
			if (value.equals(mainPos)) {
				level.setBlock(key, Blocks.AIR.defaultBlockState(), 3);
			}
		});

		BLOCK_POS_BLOCK_ENTITY.entrySet().removeIf(e -> e.getValue().equals(mainPos));
	}

	/**
	 * Returns null for any position not registered as a child.
	 */
	@Nullable
	public static BlockPos getBase(BlockPos childPos) {
		return BLOCK_POS_BLOCK_ENTITY.get(childPos);
	}

	public void forceUpdate() {
		level.sendBlockUpdated(mainPos, this.getBlockState(), this.getBlockState(), 3);
	}

	public static HashMap<BlockPos, BlockPos> getBLOCK_POS_BLOCK_ENTITY() {
		return BLOCK_POS_BLOCK_ENTITY;
	}

	public BlockPos getMainPos() {
		return mainPos;
	}

	public int getVariantId() {
		return variantId;
	}

	public void setVariantId(int variantId) {
		this.variantId = variantId;
	}

}
