// Stand-in for Minecraft: net.minecraft.world.entity.animal.AbstractFish, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AbstractFish extends WaterAnimal {
    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }
}
