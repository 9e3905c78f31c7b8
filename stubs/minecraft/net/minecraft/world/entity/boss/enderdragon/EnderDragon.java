// Stand-in for Minecraft: net.minecraft.world.entity.boss.enderdragon.EnderDragon, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
    }
}
