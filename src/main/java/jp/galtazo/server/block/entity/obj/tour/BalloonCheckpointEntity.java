/*
 * Block entity holding two integer settings, stopTicks and hoverHeight. It exposes them through a
 * two-slot ContainerData to BalloonCheckpointMenu and persists them under the same keys in jsSave,
 * jsLoad and jsUpdateTag. Each setter updates its field and data slot, then pushes a block update.
 * When the level's f_46443_ flag is set on load, the instance registers in the static
 * CLIENT_CHECKPOINTS set. Otherwise workTick drives a flag animation.
 */
package jp.galtazo.server.block.entity.obj.tour;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.menu.obj.BalloonCheckpointMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BalloonCheckpointEntity extends GenericMachineEntity implements MenuProvider
{
	/**
	 * This is a set view backed by a ConcurrentHashMap, so entries can be added and removed while
	 * other code iterates it.
	 */
	public static final Set<BalloonCheckpointEntity> CLIENT_CHECKPOINTS =
			Collections.newSetFromMap(new ConcurrentHashMap<>());

	/**
	 * Slot 0 maps to stopTicks and slot 1 to hoverHeight. Reading any other index returns 0,
	 * writing to one is ignored, and the reported count is 2.
	 */
	private final ContainerData data;
	private int stopTicks = 0;
	private int hoverHeight = 30;

	public BalloonCheckpointEntity(BlockPos pos, BlockState state)
	{
		super(1, JSBlocks.BALLOON_TOUR_CHECKPOINT.get(), JSBlockEntities.BALLOON_CHECKPOINT.get(), pos, state);
		this.data = new ContainerData()
		{
			@Override
			public int m_6413_(int index)
			{
				if (index == 0)
					return stopTicks;
				else if (index == 1)
					return hoverHeight;
				else
					return 0;
			}

			@Override
			public void m_8050_(int index, int value)
			{
				if (index == 0)
					stopTicks = value;
				if (index == 1)
					hoverHeight = value;
			}

			@Override
			public int m_6499_()
			{
				return 2;
			}
		};
	}

	@Override
	protected boolean hasItems()
	{
		return false;
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		// Entries are added here only when f_46443_ is true. Both m_7651_ and onChunkUnloaded
		// remove the entry, so the set does not keep removed or unloaded checkpoints.
		if (this.f_58857_ != null && this.f_58857_.f_46443_)
			CLIENT_CHECKPOINTS.add(this);
	}

	@Override
	public void m_7651_()
	{
		super.m_7651_();
		CLIENT_CHECKPOINTS.remove(this);
	}

	@Override
	public void onChunkUnloaded()
	{
		super.onChunkUnloaded();
		CLIENT_CHECKPOINTS.remove(this);
	}

	@Override
	public ContainerData getContainerData() {
		return data;
	}
	
	@Override
	public @NotNull Component m_5446_() {
		return Component.m_237119_();
	}

	@Override
	protected void jsSave(@NotNull CompoundTag tag)
	{
		tag.m_128405_("stopTicks", stopTicks);
		tag.m_128405_("hoverHeight", hoverHeight);
	}

	@Override
	protected void jsLoad(@NotNull CompoundTag tag)
	{
		stopTicks = tag.m_128451_("stopTicks");
		hoverHeight = tag.m_128451_("hoverHeight");
	}

	@Override
	public @Nullable Packet<ClientGamePacketListener> m_58483_()
	{
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	protected @NotNull CompoundTag jsUpdateTag(@NotNull CompoundTag accessor)
	{
		accessor.m_128405_("stopTicks", stopTicks);
		accessor.m_128405_("hoverHeight", hoverHeight);
		return accessor;
	}

	@Override
	public void workTick(Level level, GenericMachineEntity ent, BlockState blockState, BlockPos blockPos)
	{
		// Returns when the level's f_46443_ flag is set.
		if (level.f_46443_)
			return;

		// This check runs on every work tick, so the animation is sent again each tick. With
		// stopTicks at 3, or hoverHeight at 1, nothing is sent.
		if (stopTicks == 0 && hoverHeight > 1) // Above ground
			JSAnimations.sendForBlockEntity(JSAnimations.FLAG_WAVE, ent);
	}

	/**
	 * The setter assigns the field, mirrors the value into data slot 0, calls m_6596_, then syncs.
	 */
	public void setStopTicks(int stopTicks)
	{
		this.stopTicks = stopTicks;
		data.m_8050_(0, stopTicks);
		m_6596_();
		syncToClients();
	}

	public void setHoverHeight(int hoverHeight)
	{
		this.hoverHeight = hoverHeight;
		data.m_8050_(1, hoverHeight);
		m_6596_();
		syncToClients();
	}

	public @NotNull AABB getRenderBoundingBox()
	{
		// With the default hoverHeight of 30, the vertical argument is 32. The horizontal argument
		// is 2.0 on both x and z.
		return AABB.m_82333_(Vec3.m_82528_(f_58858_)).m_82363_(0.0, hoverHeight + 2, 0.0).m_82377_(2.0, 0.0, 2.0);
	}

	private void syncToClients()
	{
		// Does nothing when there is no level or f_46443_ is set. It passes the current state as
		// both the old and new state.
		if (f_58857_ != null && !f_58857_.f_46443_)
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
	}

	@Override
	public @Nullable AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pInventory, @NotNull Player pPlayer)
	{
		return new BalloonCheckpointMenu(pContainerId, pInventory, this, data);
	}

	public int getStopTicks()
	{
		return stopTicks;
	}

	public int getHoverHeight()
	{
		return hoverHeight;
	}
}
