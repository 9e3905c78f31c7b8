// Stand-in for Minecraft: net.minecraft.world.entity.animal.Squid, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Squid extends WaterAnimal {
    public Squid(EntityType<? extends Squid> type, Level level) {
        super(type, level);
    }
}
