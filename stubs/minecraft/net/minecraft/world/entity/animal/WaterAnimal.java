// Stand-in for Minecraft: net.minecraft.world.entity.animal.WaterAnimal, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

// A mob that lives in water: it breathes there and runs out of air on land.
public class WaterAnimal extends PathfinderMob {
    public WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public void baseTick() {
        int air = getAirSupply();
        super.baseTick();
        if (isAlive() && !isInWaterOrBubble()) {
            setAirSupply(air - 1);
            if (getAirSupply() == -20) {
                setAirSupply(0);
                hurt(damageSources().drown(), 2.0F);
            }
        } else {
            setAirSupply(getMaxAirSupply());
        }
    }
}
