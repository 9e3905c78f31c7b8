// Stand-in for Minecraft: net.minecraft.world.level.block.entity.BlockEntityType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
    public static class Builder {
    }
}
