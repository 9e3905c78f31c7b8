// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure.placement;

// one start per cell of spacing x spacing chunks, at least separation chunks apart, drawn with the salt
public class RandomSpreadStructurePlacement extends StructurePlacement {
    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;
    private final int salt;

    public RandomSpreadStructurePlacement(int spacing, int separation, RandomSpreadType spreadType, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
        this.salt = salt;
    }
}
