package jp.galtazo.server.block.obj.bases;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side multiblock topology helper.
 */
public class MultiBlockLink
{
	/**
	 * Find the base position for any member of a multiblock.
	 *
	 * <p>If {@code memberState} is itself the base, returns its position. Otherwise
	 * searches the footprint anchored from the clicked/member block.
	 */
	@Nullable
	public static BlockPos findBase(Level level, BlockPos memberPos, BlockState memberState)
	{
		Block block = memberState.m_60734_();
		// Returns null for blocks that are not MultiBlockPreview or that lack the base property.
		if (!(block instanceof MultiBlockPreview preview))
			return null;

		BooleanProperty base = preview.getBaseProperty();
		if (!memberState.m_61138_(base))
			return null;
		if (memberState.m_61143_(base))
			return memberPos;

		// If the member sits offset o from a base, the base is at member - o. For example, member
		// (10,64,10) with footprint entry (11,64,10) gives candidate (9,64,10).
		for (BlockPos offset : preview.getPreviewFootprint(level, memberPos, preview.getFootprintFacing(memberState)))
		{
			BlockPos candidate = memberPos.m_7918_(
					memberPos.m_123341_() - offset.m_123341_(),
					memberPos.m_123342_() - offset.m_123342_(),
					memberPos.m_123343_() - offset.m_123343_());
			BlockState candidateState = level.m_8055_(candidate);
			// Skips positions that are not this block's base.
			if (candidateState.m_60734_() != block || !candidateState.m_61138_(base)
					|| !candidateState.m_61143_(base))
				continue;
			// The candidate's own footprint must include the member, so a mirrored position that
			// does not really own the member is rejected.
			for (BlockPos p : preview.getPreviewFootprint(level, candidate, preview.getFootprintFacing(candidateState)))
			{
				if (p.equals(memberPos))
					return candidate;
			}
		}
		return null;
	}

	/**
	 * @return all non-base positions that share this block's authored facing, excluding {@code basePos}.
	 */
	public static List<BlockPos> children(Level level, BlockPos basePos, BlockState anyMemberState)
	{
		if (!(anyMemberState.m_60734_() instanceof MultiBlockPreview preview))
			return List.of();
		List<BlockPos> out = new ArrayList<>();
		// Facing comes from the passed state, not the base's.
		for (BlockPos p : preview.getPreviewFootprint(level, basePos, preview.getFootprintFacing(anyMemberState)))
		{
			if (!p.equals(basePos))
				out.add(p);
		}
		return out;
	}
}
