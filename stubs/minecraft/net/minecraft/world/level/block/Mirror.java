// Stand-in for Minecraft: net.minecraft.world.level.block.Mirror, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

// A reflection: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west.
public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    // Mirrors a rotation index out of `count` steps per turn (index 0 faces south, growing clockwise).
    public int mirror(int rotation, int count) {
        return switch (this) {
            case NONE -> rotation;
            case LEFT_RIGHT -> Math.floorMod(count / 2 - rotation, count);
            case FRONT_BACK -> Math.floorMod(count - rotation, count);
        };
    }

    // The rotation that has the same effect on the given facing.
    public Rotation getRotation(Direction direction) {
        Direction.Axis axis = direction.getAxis();
        return (this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X)
                ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

    public Direction mirror(Direction direction) {
        if (this == FRONT_BACK && direction.getAxis() == Direction.Axis.X) {
            return direction.getOpposite();
        }
        if (this == LEFT_RIGHT && direction.getAxis() == Direction.Axis.Z) {
            return direction.getOpposite();
        }
        return direction;
    }
}
