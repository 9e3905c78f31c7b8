// Stand-in for Minecraft: net.minecraft.nbt.CompoundTag, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.nbt;

public class CompoundTag extends net.minecraft.world.food.FoodProperties implements net.minecraft.nbt.Tag {
}
