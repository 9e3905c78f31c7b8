// Stand-in for Minecraft: net.minecraft.world.entity.ai.sensing.Sensing, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// What a mob can see, remembered for the current tick.
public class Sensing {
    private final Mob mob;
    private final Map<Entity, Boolean> seen = new HashMap<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public void tick() {
        seen.clear();
    }

    public boolean hasLineOfSight(Entity entity) {
        return seen.computeIfAbsent(entity, mob::hasLineOfSight);
    }
}
