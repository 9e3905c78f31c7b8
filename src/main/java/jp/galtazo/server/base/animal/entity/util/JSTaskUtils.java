/*
 * Chooses a random movement target for a JSAnimalBase according to how it moves. The navigation
 * controller type and base class classify the animal as flying, aquatic or amphibious, and an
 * amphibious animal that is not inherently aquatic flips a coin on each call between water and
 * land. Ground movers draw from JSLandRandomPos or JSDefaultRandomPos, with extra light checks for
 * animals that avoid light. Flyers use JSAirAndWaterRandomPos, bounded by the avian's ground
 * distance, and aquatic animals take a swimmable spot and then a random depth below it.
 */
package jp.galtazo.server.base.animal.entity.util;

import java.util.Random;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.base.animal.entity.obj.nav.JSAmphibiousNavigation;
import jp.galtazo.server.base.animal.entity.obj.nav.JSAquaticNavigation;
import jp.galtazo.server.base.animal.entity.obj.nav.JSCrabNavigation;
import jp.galtazo.server.base.animal.entity.obj.nav.JSFlyingNavigation;
import jp.galtazo.server.base.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.base.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.SmartAnimalBase;

public class JSTaskUtils {

    private static final Random rng = new Random();

    public static Vec3 findTargetPos(
            final JSAnimalBase animal, int xRange, int yRange,
            final int heightVariation
    ) {
        boolean isFlyingAnimal = animal.getNavigationController() instanceof
                JSFlyingNavigation;
        // Any JSAquaticBase counts as aquatic, whatever its navigation controller.
        boolean isAquaticAnimal = animal.getNavigationController() instanceof
                JSAquaticNavigation || animal instanceof JSAquaticBase;
        boolean isAmphibious = animal.getNavigationController() instanceof
                JSAmphibiousNavigation ||
                animal.getNavigationController() instanceof JSCrabNavigation;
        if (isAmphibious && !isAquaticAnimal) {
            isAquaticAnimal = rng.nextBoolean();
        }

        boolean wasFlyingAnimal = false;
        // Only avians refine the flying flag: one that is landed or wants to land searches like a
        // ground animal, and wasFlyingAnimal lets that search fall back to air; yRange doubles for
        // every avian with flying navigation, even a grounded one.
        if (isFlyingAnimal && animal instanceof JSAvianBase avian) {
            isFlyingAnimal = avian.isFlying() && !avian.wantsToLand();
            yRange *= 2;
            if (!isFlyingAnimal) {
                wasFlyingAnimal = true;
            }
        }
        if (!isFlyingAnimal && !isAquaticAnimal) {
            // In water a land position is preferred, and the default generator is used only when
            // none is found.
            if (animal.isInWaterOrBubble()) {
                final Vec3 vec3 = JSLandRandomPos.getPos(
                        animal, xRange, yRange);
                return vec3 == null ? // prefer a land position while in water
                        JSDefaultRandomPos.getPos(
                        animal, xRange, yRange) : vec3;
            } else if (animal.avoidsLight()) {
                // Up to ten tries, each taking a land position with doubled horizontal range 40%
                // of the time and a default position otherwise.
                for (int attempts = 10; attempts != 0; attempts--) {
                    Vec3 pos = rng.nextFloat() >= 0.6 ?
                            JSLandRandomPos.getPos(
                                    animal, xRange * 2, yRange)
                            : JSDefaultRandomPos.getPos(
                            animal, xRange, yRange);
                    if (pos != null) {
                        final Level level = animal.level();
                        // Day is the first half of the 24000-tick cycle; at night sky light counts
                        // as zero.
                        final boolean isDay =
                                level.getDayTime() % 24000 < 12000;
                        BlockPos blockPos = BlockPos.containing(
                                pos.x, pos.y, pos.z);
                        // If the target block is not air, the block above is used, and the try is
                        // skipped when that is occupied too.
                        if (!level.getBlockState(blockPos).isAir()) {
                            blockPos = blockPos.above();
                            if (!level.getBlockState(blockPos).isAir()) {
                                continue;
                            }
                        }
                        final int skyLight = isDay ? level.getBrightness(
                                LightLayer.SKY, blockPos) : 0;
                        final int blockLight = level.getBrightness(
                                LightLayer.BLOCK, blockPos);
                        // The combined light is capped at 15 and accepted only below 14: sky 10
                        // plus block 5 gives 15 and is rejected, while block 13 at night is
                        // accepted.
                        final int totalLight = Math.min(15,
                                skyLight + blockLight);
                        if (totalLight < 14) {
                            return pos;
                        }
                    }
                }
            }
            // This single 50/50 draw runs when light is not avoided or all ten dark tries failed.
            Vec3 pos = rng.nextFloat() >= 0.5 ?
                    JSLandRandomPos.getPos(animal, xRange * 2, yRange)
                    : JSDefaultRandomPos.getPos(animal, xRange, yRange);
            if (pos == null && wasFlyingAnimal) {
                int maxDistance = -1;
                if (animal instanceof JSAvianBase avianBase) {
                    maxDistance = avianBase.getDistanceOfGround();
                }
                pos = JSAirAndWaterRandomPos.getPos(
                        animal, xRange, yRange, maxDistance);
            }
            return pos;
        }

        if (isFlyingAnimal) {
            // -1 is passed when the animal is not a JSAvianBase.
            int maxDistance = -1;
            if (animal instanceof JSAvianBase avianBase) {
                maxDistance = avianBase.getDistanceOfGround();
            }
            return JSAirAndWaterRandomPos.getPos(
                    animal, xRange, yRange, maxDistance);
        }

        // isAquaticAnimal
        Vec3 target = null;
        Vec3 baseTarget = getRandomSwimmablePos(animal, xRange, yRange);
        if (baseTarget != null) {
            // pick a random depth below the swimmable position
            final double baseY = baseTarget.y - 1D
                    - ((double) rng.nextInt(heightVariation));
            // With base y 60 and heightVariation 4, baseY falls in 56..59, and the result is
            // clamped to the minimum build height; heightVariation must be positive because
            // nextInt(0) throws.
            final double newY = Math.max(
                    animal.level().getMinBuildHeight(), baseY);
            final BlockPos checkPos = BlockPos.containing(
                    baseTarget.x, newY, baseTarget.z
            );
            // A target is produced only if the chosen depth holds water, so the result can be null
            // even when a swimmable spot was found.
            if (animal.level().getFluidState(checkPos)
                    .is(FluidTags.WATER)) {
                target = new Vec3(baseTarget.x, newY, baseTarget.z);
            }
        }
        return target;
    }

    private static Vec3 getRandomSwimmablePos(
            final SmartAnimalBase pathfinder, final int radius,
            final int verticalDistance
    ) {
        Vec3 vec3 = JSDefaultRandomPos.getPos(
                pathfinder, radius, verticalDistance);

        int i = 0;
        // Up to ten redraws until the position holds water; it stops early on null and may still
        // return a dry position when every draw misses.
        while (vec3 != null && !pathfinder.level().getFluidState(
                        BlockPos.containing(vec3.x, vec3.y, vec3.z))
                .is(FluidTags.WATER)
                && i++ < 10) {
            vec3 = JSDefaultRandomPos.getPos(
                    pathfinder, radius, verticalDistance);
        }
        return vec3;
    }

    public static boolean hasGroundPathNavigation(final SmartAnimalBase mob) {
        return mob.getNavigationController() instanceof
                JSGroundNavigation;
    }

    public static boolean isCloseEnough(
            final JSAnimalBase animal, final Vec3 target, final float mul) {
        // The bound is the larger of 1 and the hitbox width, times mul, and is handed to
        // JSUtils.isWithinDistanceSqr.
        return JSUtils.isWithinDistanceSqr(
                target, animal.position(),
                Math.max(1f, animal.getBbWidth()) * mul);
    }

}
