// Stand-in for Minecraft: net.minecraft.world.entity.MoverType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

// What made an entity move (passed to Entity.move).
public enum MoverType {
    SELF;
}
