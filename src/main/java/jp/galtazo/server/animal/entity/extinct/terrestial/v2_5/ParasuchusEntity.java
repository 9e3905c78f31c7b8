/*
 * Defines the Parasuchus as an amphibious animal on JSAmphibiousBase: spawn placement follows the
 * surface water animal rules, death loot is left to the base class, and three flags mark it as not
 * using air, swimming shallow and not sinking to the bottom.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2_5;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ParasuchusEntity extends JSAmphibiousBase {
    public ParasuchusEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static boolean canSpawn(EntityType<? extends Entity> animalBaseEntityType, ServerLevelAccessor serverLevelAccessor, MobSpawnType mobSpawnType, BlockPos spawnPos, RandomSource pRandom) {
        // Spawning is decided only by checkSurfaceWaterAnimalSpawnRules, with all five arguments
        // passed through unchanged.
        return checkSurfaceWaterAnimalSpawnRules(animalBaseEntityType, serverLevelAccessor, mobSpawnType, spawnPos, pRandom);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel pLevel, DamageSource pSource, boolean pRecentlyHit) {
        // Only calls the base version, so the drops are the same as those of the base class.
        super.dropCustomDeathLoot(pLevel, pSource, pRecentlyHit);
    }

    @Override
    protected boolean usesAir() {
        // False tells the base class that this animal does not use air.
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        // True selects shallow swimming from the base class.
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        // False means the animal does not sink to the bottom.
        return false;
    }
}
