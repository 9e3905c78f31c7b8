package jp.galtazo.server.animal.entity.obj.util;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.TravelersWalkNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

/**
 * Checks the random-position helpers use to accept or drop a candidate target block.
 */
public class JSGoalUtils {

    /**
     * True when the mob has a home restriction that a search of this radius around it could leave.
     */
    public static boolean mobRestricted(SmartAnimalBase mob, int radius) {
        return mob.hasRestriction() && mob.getRestrictCenter().closerToCenterThan(mob.position(), mob.getRestrictRadius() + radius + 1.0);
    }

    /**
     * Below the bottom or above the top of the level.
     */
    public static boolean isOutsideLimits(BlockPos pos, SmartAnimalBase mob) {
        return pos.getY() < mob.level().getMinBuildHeight() || pos.getY() > mob.level().getMaxBuildHeight();
    }

    /**
     * Outside the mob's home area, when that area applies.
     */
    public static boolean isRestricted(boolean restricted, SmartAnimalBase mob, BlockPos pos) {
        return restricted && !mob.isWithinRestriction(pos);
    }

    /**
     * The navigation would not stop there (nothing solid to stand on).
     */
    public static boolean isNotStable(TravelersPathNavigation navigation, BlockPos pos) {
        return !navigation.isStableDestination(pos);
    }

    public static boolean isWater(SmartAnimalBase mob, BlockPos pos) {
        return mob.level().getFluidState(pos).is(FluidTags.WATER);
    }

    /**
     * The mob gives the block's path type a cost (or forbids it).
     */
    public static boolean hasMalus(SmartAnimalBase mob, BlockPos pos) {
        TravelersPathfindingContext context = new TravelersPathfindingContext(mob.level(), mob);
        BlockPos.MutableBlockPos cell = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());
        return mob.getPathfindingMalus(TravelersWalkNodeEvaluator.getPathTypeStatic(context, cell)) != 0.0F;
    }

    public static boolean isSolid(SmartAnimalBase mob, BlockPos pos) {
        return mob.level().getBlockState(pos).isSolid();
    }
}
