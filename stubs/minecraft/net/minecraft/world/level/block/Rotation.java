// Stand-in for Minecraft: net.minecraft.world.level.block.Rotation, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

// A turn about the vertical axis, in quarter turns clockwise (seen from above).
public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction rotate(Direction direction) {
        if (direction.getAxis() == Direction.Axis.Y) {
            return direction;
        }
        return switch (this) {
            case NONE -> direction;
            case CLOCKWISE_90 -> direction.getClockWise();
            case CLOCKWISE_180 -> direction.getOpposite();
            case COUNTERCLOCKWISE_90 -> direction.getCounterClockWise();
        };
    }

    // Turns a rotation index out of `count` steps per full turn.
    public int rotate(int rotation, int count) {
        return Math.floorMod(rotation + count * ordinal() / 4, count);
    }
}
