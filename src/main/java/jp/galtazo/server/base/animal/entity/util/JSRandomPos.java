/*
 * Static helpers pick random block positions and shift them up or down, to choose wander targets
 * for pathfinding mobs. generateRandomDirection and generateRandomDirectionWithinRadians return
 * offsets relative to an origin, and generateRandomPosTowardDirection turns such an offset into a
 * world position near the mob. searchUpDown, moveUpOutOfSolid and moveUpToAboveSolid move a
 * candidate vertically until a predicate holds. generateBestRandomPos draws candidates from a
 * supplier and keeps the best-scoring one, and findTargetPos feeds it positions around the mob
 * scored by the mob's walk target value.
 */
package jp.galtazo.server.base.animal.entity.util;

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
     * Number of candidates generateBestRandomPos draws per call, whether or not they come back
     * null.
     */
    private static final int RANDOM_POS_ATTEMPTS = 10;

    private static final Random rng = new Random();

    public static BlockPos generateRandomDirection(
            final int radius, final int verticalRange) {
        // nextInt(radius * 2 + 1) gives 0..2r, and subtracting r centres it, so radius 3 yields
        // -3..3 inclusive; a negative radius makes the bound non-positive and nextInt throws.
        final int dx = rng.nextInt(radius * 2 + 1) - radius;
        final int dy = rng.nextInt(verticalRange * 2 + 1) - verticalRange;
        final int dz = rng.nextInt(radius * 2 + 1) - radius;
        // The result is an offset, not a world position, so callers add it to an origin.
        return new BlockPos(dx, dy, dz);
    }

    public static BlockPos searchUpDown(
            final BlockPos start, final int range,
            final Predicate<BlockPos> condition
    ) {
        // The start is tested first, then one step up before one step down at each distance, so
        // with range 2 the order is start, +1, -1, +2, -2; null means nothing matched.
        if (condition.test(start)) {
            return start;
        }
        for (int i = 1; i <= range; i++) {
            final BlockPos up = start.above(i);
            if (condition.test(up)) {
                return up;
            }
            final BlockPos down = start.below(i);
            if (condition.test(down)) {
                return down;
            }
        }
        return null;
    }

    @Nullable
    public static BlockPos generateRandomDirectionWithinRadians(
            final int maxHorizontalDifference, final int yRange,
            final int baseY, final double baseX, final double baseZ,
            final double maxAngleDelta
    ) {
        // Subtracting pi/2 here cancels against the -sin/cos used below, so at zero jitter the
        // offset points along (baseX, baseZ).
        final double baseAngle = Mth.atan2(baseZ, baseX) - (Math.PI / 2);
        final double angle =
                baseAngle + (2.0 * rng.nextFloat() - 1.0) * maxAngleDelta;
        // The square root of a uniform value spreads points evenly over the disc's area, and the
        // sqrt(2) factor lets the disc reach the corners of the square box.
        final double distance = Math.sqrt(rng.nextDouble()) * Mth.SQRT_OF_TWO
                * maxHorizontalDifference;
        final double offsetX = -distance * Math.sin(angle);
        final double offsetZ = distance * Math.cos(angle);
        // Points outside the square are rejected rather than clamped: with a limit of 10, distance
        // 14 at 45 degrees gives about 9.9 per axis and is kept, but along an axis it gives 14 and
        // returns null.
        if (Math.abs(offsetX) > maxHorizontalDifference ||
                Math.abs(offsetZ) > maxHorizontalDifference) {
            return null;
        }
        // Unlike x and z, which stay relative offsets, y already includes baseY and ranges over
        // baseY - yRange to baseY + yRange.
        final int y = baseY + rng.nextInt(2 * yRange + 1) - yRange;
        return BlockPos.containing(offsetX, y, offsetZ);
    }

    public static BlockPos moveUpOutOfSolid(
            final BlockPos pos, final int maxY,
            final Predicate<BlockPos> isSolid
    ) {
        if (!isSolid.test(pos)) {
            return pos;
        }
        BlockPos current;
        // The empty loop climbs while blocks are solid, but it stops at maxY even if that block is
        // still solid.
        for (current = pos.above(); current.getY() < maxY &&
                isSolid.test(current); current = current.above()) {

        }
        return current;
    }

    public static BlockPos moveUpToAboveSolid(
            final BlockPos pos, final int aboveSolidAmount, final int maxY,
            final Predicate<BlockPos> isSolid
    ) {
        if (aboveSolidAmount < 0) {
            throw new IllegalArgumentException(
                    "aboveSolidAmount must be >= 0, got: " + aboveSolidAmount);
        }
        if (!isSolid.test(pos)) {
            return pos;
        }
        BlockPos base;
        for (base = pos.above(); base.getY() < maxY && isSolid.test(base);
             base = base.above()) {

        }
        BlockPos check = base;
        // After clearing the solid column, it rises up to aboveSolidAmount more blocks, stopping
        // before a solid block or at maxY; for example, with solid blocks at y 5 and 6, a start at
        // 5 and amount 2, base is 7 and the result is 9.
        for (int i = 0; i < aboveSolidAmount && check.getY() < maxY; i++) {
            final BlockPos next = check.above();
            if (isSolid.test(next)) {
                break;
            }
            check = next;
        }
        return check;
    }

    @Nullable
    public static Vec3 generateBestRandomPos(
            final Supplier<BlockPos> supplier,
            final ToDoubleFunction<BlockPos> scorer
    ) {
        // Starting at negative infinity lets the first non-null candidate with a finite score win.
        double bestScore = Double.NEGATIVE_INFINITY;
        BlockPos bestPos = null;

        for (int i = 0; i < RANDOM_POS_ATTEMPTS; i++) {
            final BlockPos pos = supplier.get();
            if (pos != null) {
                double score = scorer.applyAsDouble(pos);
                // Noise of at most plus or minus 0.005 breaks ties between equal scores at random.
                score += (rng.nextDouble() - 0.5) * 0.01;
                if (score > bestScore) {
                    bestScore = score;
                    bestPos = pos;
                }
            }
        }
        // Null only when every attempt yielded null; otherwise the bottom centre of the winning
        // block.
        return bestPos != null ? Vec3.atBottomCenterOf(bestPos) : null;
    }

    public static BlockPos generateRandomPosTowardDirection(
            final PathfinderMob mob, final int range, final BlockPos offset) {
        int dx = offset.getX();
        int dz = offset.getZ();
        // if restriction set, transfers rng value on x and z to the direction
        // towards the restriction center.
        if (mob.hasRestriction() && range > 1) {
            final BlockPos center = mob.getRestrictCenter();
            // Each axis gains 0 to range/2 - 1 extra blocks toward the restriction centre,
            // subtracting when the mob lies past it; the range > 1 guard keeps range/2 at least 1,
            // which nextInt needs.
            dx += mob.getX() > center.getX() ?
                    -rng.nextInt(range / 2) : rng.nextInt(range / 2);
            dz += mob.getZ() > center.getZ() ?
                    -rng.nextInt(range / 2) : rng.nextInt(range / 2);
        }
        // The offset is added to the mob's exact coordinates and the sum is floored into a block.
        return BlockPos.containing(
                mob.getX() + dx, mob.getY() + offset.getY(), mob.getZ() + dz);
    }

    @Nullable
    public static Vec3 findTargetPos(
            final PathfinderMob mob,
            final int xRange, final int yRange, final int yVariation
    ) {
        // The origin is captured once, and each supplier call samples around it with the mob's own
        // random, not the shared one.
        final BlockPos origin = mob.blockPosition();

        return generateBestRandomPos(() -> {
            final int dx = mob.getRandom().nextInt(xRange * 2 + 1) - xRange;
            final int dy = mob.getRandom().nextInt(yRange * 2 + 1) - yRange;
            final int dz = mob.getRandom().nextInt(xRange * 2 + 1) - xRange;

            BlockPos candidate = origin.offset(dx, dy, dz);

            // A solid candidate gets one step up, and if that is still solid the candidate becomes
            // null, which generateBestRandomPos skips.
            if (mob.level().getBlockState(candidate).isSolid()) {
                candidate = candidate.above();
            }

            if (mob.level().getBlockState(candidate).isSolid()) {
                return null;
            }

            return candidate;
        }, pos -> mob.getWalkTargetValue(pos));
    }

}
