// Stand-in for Minecraft: net.minecraft.world.phys.shapes.BooleanOp (how two shapes combine, cell by cell), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp AND = (a, b) -> a && b;
    BooleanOp OR = (a, b) -> a || b;

    boolean apply(boolean inFirst, boolean inSecond);
}
