/*
 * Amphibious entity on JSAmphibiousBase with its own spawn check and no custom death loot, and
 * with movement flags set to no air use, shallow swimming and no sinking.
 */
package jp.galtazo.server.animal.entity.misc.misc_other;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ParasuchusEntity extends JSAmphibiousBase {
    public ParasuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Passes every argument unchanged to checkSurfaceWaterAnimalSpawnRules, so the result is
     * exactly that rule's answer. The first parameter accepts any entity type, not only this one.
     */
    public static boolean canSpawn(
            EntityType<? extends Entity> jsAnimalBaseEntityType,
            ServerLevelAccessor serverLevelAccessor,
            MobSpawnType mobSpawnType, BlockPos blockPos,
            RandomSource randomSource) {
        return checkSurfaceWaterAnimalSpawnRules(jsAnimalBaseEntityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
    }

    /**
     * The body is empty, so this hook adds no loot when the entity dies.
     */
    @Override
    protected void jsDropCustomDeathLoot(DamageSource damageSource, boolean recentlyHit) {

    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public boolean shallowSwimming(){
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return false;
    }
}
