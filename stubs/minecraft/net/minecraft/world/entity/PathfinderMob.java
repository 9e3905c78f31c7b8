// Stand-in for Minecraft: net.minecraft.world.entity.PathfinderMob, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

// A mob that walks to places: it scores candidate spots (getWalkTargetValue) and may be kept within a
// restriction circle around a home position.
public class PathfinderMob extends Mob {
    private BlockPos restrictCenter = BlockPos.ZERO;
    private float restrictRadius = -1.0F;

    public PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public float getWalkTargetValue(BlockPos pos) {
        return getWalkTargetValue(pos, level());
    }

    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        return 0.0F;
    }

    public boolean isPanicking() {
        return false;
    }

    public BlockPos getRestrictCenter() {
        return restrictCenter;
    }

    public boolean hasRestriction() {
        return restrictRadius != -1.0F;
    }

    public float getRestrictRadius() {
        return restrictRadius;
    }

    // Inside the restriction circle, or anywhere when there is none.
    public boolean isWithinRestriction(BlockPos pos) {
        return !hasRestriction() || restrictCenter.distSqr(pos) < (double) (restrictRadius * restrictRadius);
    }

    public boolean isWithinRestriction() {
        return isWithinRestriction(blockPosition());
    }
}
