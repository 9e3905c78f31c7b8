/*
 * Defines an amphibious animal assembled from shared tasks: its main controller gets combat
 * following, floating, fleeing, random strolling and resting, and its targeting controller gets a
 * single target task. Spawning reuses the surface water animal rules. Three overrides of the
 * amphibious base set its water handling: usesAir false, shallowSwimming true, sinkToBottom false.
 */
package jp.galtazo.server.animal.entity.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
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

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        // Registration order here is the order the tasks reach the controller, so inserting a task
        // shifts the position of those after it.
        controller.registerTask(new JSCombatFollowTask(this));
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 20));
        controller.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        controller.registerTask(new JSRestTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    /**
     * Static, with the spawn-check parameter list, and adds no conditions of its own beyond the
     * surface water animal rules it delegates to.
     */
    public static boolean canSpawn(EntityType<? extends Entity> jsAnimalBaseEntityType, ServerLevelAccessor serverLevelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        return checkSurfaceWaterAnimalSpawnRules(jsAnimalBaseEntityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
    }

    /**
     * Together with the next two overrides, this replaces the amphibious base's defaults for how
     * the animal breathes, swims and settles in water.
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
