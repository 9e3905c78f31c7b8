package jp.galtazo.server.animal.entity.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Giant straight-shelled cephalopod. Apart from the spawn rule, all behaviour comes from
 * JSAquaticBase; its tasks come from the species' task provider (CamerocerasBehaviourSet).
 */
public class CamerocerasEntity extends JSAquaticBase {

    public CamerocerasEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Placement is decided entirely by the surface-water animal rules.
     */
    public static boolean canSpawn(EntityType<? extends JSAquaticBase> type, ServerLevelAccessor level,
                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return checkSurfaceWaterAnimalSpawnRules(type, level, spawnType, pos, random);
    }
}
