/*
 * Minimal aquatic mob on JSAquaticBase that adds only a spawn predicate and inherits everything
 * else unchanged.
 */
package jp.galtazo.server.animal.entity.misc.misc_games;

import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class CamerocerasEntity extends JSAquaticBase {

    public CamerocerasEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Delegates entirely to checkSurfaceWaterAnimalSpawnRules and passes every argument through,
     * so placement follows those base surface-water rules.
     */
    public static boolean canSpawn(EntityType<? extends Entity> jsAnimalBaseEntityType, ServerLevelAccessor serverLevelAccessor,
                                   MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        return checkSurfaceWaterAnimalSpawnRules(jsAnimalBaseEntityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
    }
}
