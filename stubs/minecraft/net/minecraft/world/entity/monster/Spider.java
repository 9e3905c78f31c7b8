// Stand-in for Minecraft: net.minecraft.world.entity.monster.Spider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// A monster that climbs walls: it counts as climbing while pressed against a block.
public class Spider extends Monster {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean onClimbable() {
        return horizontalCollision;
    }
}
