/*
 * Defines an amphibious animal entity: its behaviour tasks, its spawn check and three fixed
 * switches for its water movement. addTasksToController fills two controllers. The first gets
 * combat-follow, float, flee, stroll and rest tasks; the second gets a single target-selection
 * task. The three boolean overrides fix air use, shallow swimming and sinking for this species.
 */
package jp.galtazo.server.animal.animations.extinct.terrestial.v2_5;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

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

import travelers.server.animal.entity.task.TravelerTaskController;

public class ParasuchusEntity extends JSAmphibiousBase {
    public ParasuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Tasks go into the two controllers passed in. Combat following is registered first, and
     * target selection is the only entry in the target controller.
     */
    protected void addTasksToController(TravelerTaskController taskGroup, TravelerTaskController targetGroup) {

        taskGroup.registerTask(new JSCombatFollowTask(this));

        taskGroup.registerTask(new JSFloatTask(this));
        taskGroup.registerTask(new JSFleeTask(this, 20));
        taskGroup.registerTask(new JSRandomStrollTask(this).setRange(10, 6));


        taskGroup.registerTask(new JSRestTask(this));
        targetGroup.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);
    }

    /**
     * Spawn check that passes every argument unchanged to the inherited surface water animal rule,
     * using the received entity type rather than a fixed one.
     */
    public static boolean canSpawn(EntityType<? extends Entity> jsAnimalBaseEntityType, ServerLevelAccessor serverLevelAccessor,
                                   MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        return checkSurfaceWaterAnimalSpawnRules(jsAnimalBaseEntityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
    }

    /**
     * These three fixed answers override the amphibious base for this species: no air use, shallow
     * swimming on, and no sinking to the bottom.
     */
    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return false;

    }

}
