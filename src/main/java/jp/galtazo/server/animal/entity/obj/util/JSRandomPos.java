/*
 * Shared helpers for picking random mob targets. Offset samplers draw relative block offsets,
 * vertical search helpers move a position out of or above solid blocks, and generateBestRandomPos
 * runs a sampler a fixed number of times and returns the best-scoring result as the bottom centre
 * of its block. The other random-position classes pass their samplers and filters into
 * generateBestRandomPos.
 */
package jp.galtazo.server.animal.entity.obj.util;

import java.util.Random;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class JSRandomPos {
    /**
     * Number of sampler calls per generateBestRandomPos call; a null result still uses up an
     * attempt.
     */
    private static final int RANDOM_POS_ATTEMPTS = 10;
    private static final Random rng = new Random();

    /**
     * Generates a random offset within the given horizontal and vertical ranges.
     */
    public static BlockPos generateRandomDirection(int horizontalRadius, int verticalRange) {
        int dx = rng.nextInt(horizontalRadius * 2 + 1) - horizontalRadius;
        int dy = rng.nextInt(verticalRange * 2 + 1) - verticalRange;
        int dz = rng.nextInt(horizontalRadius * 2 + 1) - horizontalRadius;
        return new BlockPos(dx, dy, dz);
    }

    public static BlockPos searchUpDown(BlockPos start, int radius, Predicate<BlockPos> condition) {
        // Tests start first, then alternates one block up and one block down at each distance, up
        // first, so at most 2 * radius + 1 positions are tested before null is returned.
        if (condition.test(start)) return start;

        for (int i = 1; i <= radius; i++) {
            BlockPos abovePos = start.above(i);
            if (condition.test(abovePos)) {
                return abovePos;
            }

            BlockPos belowPos = start.below(i);
            if (condition.test(belowPos)) {
                return belowPos;
            }
        }

        return null;
    }

    @Nullable
    public static BlockPos generateRandomDirectionWithinRadians(
            int maxHorizontalDifference, int yRange, int baseY, double baseX, double baseZ, double maxAngleDelta) {
        // Subtracting PI/2 matches the sin/cos form below: with base (1, 0) and no spread, angle
        // is -PI/2, which gives rndX = d and rndZ = 0, straight along the base direction.
        double angle = Mth.atan2(baseZ, baseX) - 1.5707963267948966;
        double rndRad = angle + (2.0 * rng.nextFloat() - 1.0) * maxAngleDelta;
        // The square root spreads samples evenly over the disc's area, and the SQRT_OF_TWO reach
        // lets samples land in the square's corners; points beyond the square are rejected below.
        double rndDistance = Math.sqrt(rng.nextDouble()) * Mth.SQRT_OF_TWO * maxHorizontalDifference;
        double rndX = -rndDistance * Math.sin(rndRad);
        double rndZ = rndDistance * Math.cos(rndRad);

        if (!(Math.abs(rndX) > maxHorizontalDifference) && !(Math.abs(rndZ) > maxHorizontalDifference)) {
            int rndY = baseY + rng.nextInt(2 * yRange + 1) - yRange;
            return BlockPos.containing(rndX, rndY, rndZ);
        } else {
            return null;
        }
    }

    public static BlockPos moveUpOutOfSolid(BlockPos pos, int maxY, Predicate<BlockPos> isSolid) {
        if (!isSolid.test(pos)) return pos;

        BlockPos currentPos = pos.above();
        // Stops at the first non-solid block or once maxY is reached, so the result can still be
        // solid when the column is solid all the way up to maxY.
        while (currentPos.getY() < maxY && isSolid.test(currentPos)) {
            currentPos = currentPos.above();
        }

        return currentPos;
    }

    public static BlockPos moveUpToAboveSolid(BlockPos pos, int aboveSolidAmount, int maxY, Predicate<BlockPos> isSolid) {
        if (aboveSolidAmount < 0) {
            throw new IllegalArgumentException("aboveSolidAmount must be >= 0, got: " + aboveSolidAmount);
        }
        if (!isSolid.test(pos)) return pos;

        BlockPos currentPos = pos.above();
        while (currentPos.getY() < maxY && isSolid.test(currentPos)) {
            currentPos = currentPos.above();
        }

        BlockPos upPos = currentPos;
        int i = 0;
        // Rises through up to aboveSolidAmount more free blocks and stops under a solid one.
        // Example: solid at pos and pos+1, free at pos+2 and pos+3, solid at pos+4, with amount 2,
        // gives pos+3.
        while (i < aboveSolidAmount && upPos.getY() < maxY) {
            BlockPos next = upPos.above();
            if (isSolid.test(next)) {
                break;
            }
            upPos = next;
            ++i;
        }
        return upPos;
    }

    @Nullable
    public static Vec3 generateBestRandomPos(Supplier<BlockPos> posSupplier, ToDoubleFunction<BlockPos> scoreFunction) {
        double bestWeight = Double.NEGATIVE_INFINITY;
        BlockPos bestPos = null;
        for (int i = 0; i < RANDOM_POS_ATTEMPTS; ++i) {
            BlockPos pos = posSupplier.get();
            if (pos != null) {
                double weight = scoreFunction.applyAsDouble(pos);
                // A jitter of up to 0.005 either way breaks ties between equal scores at random
                // instead of always favouring the earliest sample.
                weight += (rng.nextDouble() - 0.5) * 0.01;
                if (weight > bestWeight) {
                    bestWeight = weight;
                    bestPos = pos;
                }
            }
        }
        return bestPos != null ? Vec3.atBottomCenterOf(bestPos) : null;
    }

    public static BlockPos generateRandomPosTowardDirection(PathfinderMob mob, int horizontalRadius, BlockPos direction) {
        int x = direction.getX();
        int z = direction.getZ();

        // With a restriction, each axis is nudged toward the restriction centre by 0 to
        // horizontalRadius / 2 - 1; the radius check keeps nextInt's bound at least 1.
        if (mob.hasRestriction() && horizontalRadius > 1) {
            BlockPos center = mob.getRestrictCenter();
            if (mob.getX() > center.getX()) {
                x -= rng.nextInt(horizontalRadius / 2);
            } else {
                x += rng.nextInt(horizontalRadius / 2);
            }
            if (mob.getZ() > center.getZ()) {
                z -= rng.nextInt(horizontalRadius / 2);
            } else {
                z += rng.nextInt(horizontalRadius / 2);
            }
        }

        // The mob's exact coordinates are added before flooring, so where the mob stands inside
        // its block can shift the result.
        return BlockPos.containing(x + mob.getX(), direction.getY() + mob.getY(), z + mob.getZ());
    }

    @Nullable
    public static Vec3 findTargetPos(PathfinderMob mob, int xRange, int yRange, int yVariation) {
        BlockPos origin = mob.blockPosition();
        return generateBestRandomPos(() -> {
            int x = mob.getRandom().nextInt(2 * xRange + 1) - xRange;
            int y = mob.getRandom().nextInt(2 * yRange + 1) - yRange;
            int z = mob.getRandom().nextInt(2 * xRange + 1) - xRange;

            BlockPos searchPos = origin.offset(x, y, z);
            // One step up is tried when the sampled block is solid; if that block is also solid,
            // the sample is dropped.
            if (mob.level().getBlockState(searchPos).isSolid()) {
                searchPos = searchPos.above();
            }

            if (mob.level().getBlockState(searchPos).isSolid()) {
                return null; // Failed to find new Y, not resolving, returning.
            }

            return searchPos;
        }, (pos) -> mob.getWalkTargetValue(pos));
    }
}
