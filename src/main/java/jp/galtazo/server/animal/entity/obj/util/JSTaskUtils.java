/*
 * Chooses a wander target for an animal. It first decides how the animal may move on this call
 * (fly, swim or walk), then hands off to the land, default, air-and-water or swimming samplers.
 * Walkers have fallbacks: leaving water, a light-avoiding retry loop, and a flight target for
 * grounded birds when no land spot is found. Swimmers get a water point that is then pushed down
 * to a random dive depth.
 */
package jp.galtazo.server.animal.entity.obj.util;

import java.util.Random;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.nav.JSAmphibiousNavigation;
import jp.galtazo.server.animal.entity.obj.nav.JSAquaticNavigation;
import jp.galtazo.server.animal.entity.obj.nav.JSCrabNavigation;
import jp.galtazo.server.animal.entity.obj.nav.JSFlyingNavigation;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.SmartAnimalBase;

public class JSTaskUtils {
    private static final Random rng = new Random();

    public static Vec3 findTargetPos(JSAnimalBase animal, int xzRange, int yRange, int yVariance) {
        boolean mayFly = animal.getNavigationController() instanceof JSFlyingNavigation;
        boolean mayJumpAndSwim = animal.getNavigationController() instanceof JSAquaticNavigation || animal instanceof JSAquaticBase;
        // Amphibious and crab navigation choose swimming or walking at random on each call, unless
        // swimming was already granted.
        boolean mayNaviMix = animal.getNavigationController() instanceof JSAmphibiousNavigation ||
                animal.getNavigationController() instanceof JSCrabNavigation;
        if (mayNaviMix && !mayJumpAndSwim) {
            mayJumpAndSwim = rng.nextBoolean();
        }

        boolean failsafeCanTryToFly = false;

        // yRange is doubled for every avian with flying navigation, whether or not it is flying; a
        // grounded or landing bird walks but may fall back to flying.
        if (mayFly && animal instanceof JSAvianBase avian) {
            mayFly = avian.isFlying() && !avian.wantsToLand();
            yRange *= 2;

            if (!mayFly) {
                failsafeCanTryToFly = true;
            }
        }

        if (!mayFly && !mayJumpAndSwim) {
            // A walker already in water looks for land first and accepts a default target if no
            // land is found.
            if (animal.isInWaterOrBubble()) {
                Vec3 landPos = JSLandRandomPos.getPos(animal, xzRange, yRange);
                return landPos == null ? JSDefaultRandomPos.getPos(animal, xzRange, yRange) : landPos;
            }

            if (animal.avoidsLight()) {
                int triesLeft = 10;
                // Exactly ten candidates are tried, because both the blocked-cell path and the
                // normal path decrement once; 40% of tries use the land sampler with a doubled
                // radius.
                while (triesLeft != 0) {
                    Vec3 candidate = rng.nextFloat() >= 0.6 ?
                            JSLandRandomPos.getPos(animal, xzRange * 2, yRange) :
                            JSDefaultRandomPos.getPos(animal, xzRange, yRange);
                    if (candidate != null) {
                        Level world = animal.level();
                        // Treats the first half of each 24000-tick day cycle as day; at night, sky
                        // light counts as 0.
                        boolean isDay = world.getDayTime() % 24000L < 12000L;
                        BlockPos block = BlockPos.containing(candidate);
                        if (!world.getBlockState(block).isAir()) {
                            block = block.above();
                            if (!world.getBlockState(block).isAir()) {
                                triesLeft--;
                                continue;
                            }
                        }
                        int skyLight = isDay ? world.getBrightness(LightLayer.SKY, block) : 0;
                        int blockLight = world.getBrightness(LightLayer.BLOCK, block);
                        // Block light and sky light are summed and capped at 15, and only spots
                        // below 14 are accepted, so the first dark-enough candidate ends the loop.
                        int finalLight = Math.min(15, skyLight + blockLight);
                        if (finalLight < 14) {
                            return candidate;
                        }
                    }
                    triesLeft--;
                }
            }

            Vec3 land = rng.nextFloat() >= 0.5 ?
                    JSLandRandomPos.getPos(animal, xzRange * 2, yRange) :
                    JSDefaultRandomPos.getPos(animal, xzRange, yRange);
            // Only a bird that was not allowed to fly on this call gets the flight fallback.
            if (land == null && failsafeCanTryToFly) {
                int distanceOfGround = -1;
                if (animal instanceof JSAvianBase) {
                    distanceOfGround = ((JSAvianBase) animal).getDistanceOfGround();
                }
                return JSAirAndWaterRandomPos.getPos(animal, xzRange, yRange, distanceOfGround);
            }
            return land;
        }

        if (mayFly) {
            int distanceOfGround = -1;
            if (animal instanceof JSAvianBase) {
                distanceOfGround = ((JSAvianBase) animal).getDistanceOfGround();
            }
            return JSAirAndWaterRandomPos.getPos(animal, xzRange, yRange, distanceOfGround);
        }

        Vec3 water = null;

        Vec3 pathPos = getRandomSwimmablePos(animal, xzRange, yRange);
        if (pathPos != null) {
            // Dives from one block below the found point by a random 0 to yVariance - 1 blocks, so
            // yVariance must be positive for nextInt. Example: y 62, yVariance 4 and a draw of 2
            // give 59.
            double maxDiveDepth = pathPos.y - 1 - rng.nextInt(yVariance);
            maxDiveDepth = Math.max(animal.level().getMinBuildHeight(), maxDiveDepth);

            BlockPos diveBlockPos = BlockPos.containing(pathPos.x, maxDiveDepth, pathPos.z);

            // The dive point is used only if it is still water; otherwise the method returns null
            // rather than the shallower point.
            if (animal.level().getFluidState(diveBlockPos).is(FluidTags.WATER)) {
                water = new Vec3(pathPos.x, maxDiveDepth, pathPos.z);
            }
        }

        return water;
    }

    private static Vec3 getRandomSwimmablePos(SmartAnimalBase pathfinder, int xzRange, int yRange) {
        Vec3 pos = JSDefaultRandomPos.getPos(pathfinder, xzRange, yRange);
        int i = 0;

        // Resamples at most ten more times until the point is in water. It stops early on a null
        // sample and returns the last sample even if it is dry.
        while (pos != null && !pathfinder.level().getFluidState(BlockPos.containing(pos)).is(FluidTags.WATER) && i++ < 10) {
            pos = JSDefaultRandomPos.getPos(pathfinder, xzRange, yRange);
        }

        return pos;
    }

    public static boolean hasGroundPathNavigation(SmartAnimalBase mob) {
        return mob.getNavigationController() instanceof JSGroundNavigation;
    }

    public static boolean isCloseEnough(JSAnimalBase animal, Vec3 targetPos, float mul) {
        // The threshold is the larger of 1 and the bounding-box width, times mul, so narrow mobs
        // still get a threshold of mul.
        return JSUtils.isWithinDistanceSqr(
                targetPos,
                animal.position(),
                Math.max(1F, animal.getBbWidth()) * mul);
    }
}
