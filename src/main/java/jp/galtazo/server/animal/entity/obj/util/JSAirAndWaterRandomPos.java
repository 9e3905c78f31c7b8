/*
 * Picks a random target for a mob moving through air or water by sampling block offsets around it,
 * adjusting each sample's height and rejecting unusable spots, then letting JSRandomPos keep the
 * best-scoring one. When maxDistanceOfGround is not -1, targets stay a short way above the ground
 * under the sampled column; -1 only keeps them inside the build height.
 */
package jp.galtazo.server.animal.entity.obj.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;

public class JSAirAndWaterRandomPos {
	@Nullable
	public static Vec3 getPos(SmartAnimalBase mob, int maxDistance, int yRange, int maxDistanceOfGround) {
		// Computed once, so every sample in the batch is tested against the same restriction
		// decision.
		boolean restricted = JSGoalUtils.mobRestricted(mob, maxDistance);
		return JSRandomPos.generateBestRandomPos(
				() -> generateRandomPos(mob, maxDistance, yRange, maxDistanceOfGround, restricted), mob::getWalkTargetValue
		);
	}

	@Nullable
	private static BlockPos generateRandomPos(SmartAnimalBase mob, int maxDistance, int yRange, int maxDistanceOfGround, boolean restricted) {
		RandomSource rng = mob.getRandom();
		BlockPos base = mob.blockPosition();
		int dx = rng.nextInt(maxDistance * 2 + 1) - maxDistance;
		int dy = rng.nextInt(yRange * 2 + 1) - yRange;
		int dz = rng.nextInt(maxDistance * 2 + 1) - maxDistance;
		int x = base.getX() + dx;
		int y = base.getY() + dy;
		int z = base.getZ() + dz;

		if (maxDistanceOfGround != -1) {
			// Keep the target between one block and maxDistanceOfGround blocks above the ground below it
			int groundY = base.getY();
			BlockPos.MutableBlockPos scanPos = new BlockPos.MutableBlockPos(x, groundY, z);
			// The scan starts at the mob's own height, not at the sampled y, and stops at the
			// first non-empty block or at the minimum build height. Example: mob at 70, ground at
			// 64 and maxDistanceOfGround 5 allow 65 to 69, so a sampled 72 becomes 69.
			while (scanPos.getY() > mob.level().getMinBuildHeight() && mob.level().isEmptyBlock(scanPos)) {
				scanPos.move(Direction.DOWN);
			}
			groundY = scanPos.getY();
			int min = groundY + 1;
			int max = groundY + maxDistanceOfGround;
			y = Mth.clamp(y, min, max);
		} else {
			y = Mth.clamp(y, mob.level().getMinBuildHeight() + 1, mob.level().getMaxBuildHeight() - 1);
		}

		BlockPos pos = new BlockPos(x, y, z);
		if (JSGoalUtils.isOutsideLimits(pos, mob)) {
			return null;
		} else if (JSGoalUtils.isRestricted(restricted, mob, pos)) {
			return null;
		} else if (JSGoalUtils.hasMalus(mob, pos)) {
			return null;
		} else {
			return pos;
		}
	}
}
