// Stand-in for Minecraft: com.mojang.math.Axis, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.math;

public class Axis {
}
