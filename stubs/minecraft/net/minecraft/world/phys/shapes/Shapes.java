// Stand-in for Minecraft: net.minecraft.world.phys.shapes.Shapes, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.phys.shapes;

public class Shapes {
}
