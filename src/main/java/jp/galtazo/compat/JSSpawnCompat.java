/*
 * Gathers spawn helpers over vanilla calls: an entity type's box at a point, a position check
 * through the object SpawnPlacements.m_21752_ returns for the type, and a finalize-spawn pass that
 * supplies null as the last argument to m_6518_.
 */
package jp.galtazo.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

public class JSSpawnCompat {
    public static AABB spawnAABB(EntityType<?> entity, double x, double y, double z) {
        return entity.m_20585_(x, y, z);
    }
    @SuppressWarnings("unchecked")
    public static boolean isSpawnPositionOk(EntityType<?> entity, LevelReader reader, BlockPos blockPos) {
        return SpawnPlacements.m_21752_(entity)
                .canSpawnAt(reader, blockPos, entity);
    }
    public static SpawnGroupData finalizeSpawn(
            Mob mob,
            ServerLevelAccessor accessor,
            DifficultyInstance instance,
            MobSpawnType spawnType,
            SpawnGroupData data) {
        return mob.m_6518_(accessor, instance, spawnType, data, null);
    }
}
