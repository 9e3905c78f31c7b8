// Stand-in for Minecraft: net.minecraft.world.entity.MobCategory, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

// The spawn group of an entity type.
public enum MobCategory {
    MONSTER("monster", false),
    CREATURE("creature", true),
    AMBIENT("ambient", true),
    WATER_CREATURE("water_creature", true),
    WATER_AMBIENT("water_ambient", true),
    MISC("misc", true);

    private final String name;
    private final boolean friendly;

    MobCategory(String name, boolean friendly) {
        this.name = name;
        this.friendly = friendly;
    }
}
