// Stand-in for Minecraft: net.minecraft.world.entity.GlowSquid, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.level.Level;

public class GlowSquid extends Squid {
    public GlowSquid(EntityType<? extends GlowSquid> type, Level level) {
        super(type, level);
    }
}
