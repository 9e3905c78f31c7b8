// Stand-in for Minecraft: net.minecraft.core.dispenser.DispenseItemBehavior, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core.dispenser;

public interface DispenseItemBehavior {
}
