/*
 * Defines an amphibious creature that registers its behaviour and targeting tasks, adds a random
 * egg drop on death, and supplies a static spawn check that hands off to the surface-water spawn
 * rule. Three overrides return fixed flags for air use, shallow swimming and sinking.
 */
package jp.galtazo.server.v2_5.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.item.JSV1Items;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import travelers.server.animal.entity.task.TravelerTaskController;

public class ParasuchusEntity extends JSAmphibiousBase {
    public ParasuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Behaviour tasks go to the first controller and target selection to the second one. Combat
     * following, floating, fleeing, random strolling and resting all share the first controller.
     */
    @Override
    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController taskTargeting) {
        //COMBAT
        taskController.registerTask(new JSCombatFollowTask(this));

        //MISC
        taskController.registerTask(new JSFloatTask(this));
        taskController.registerTask(new JSFleeTask(this, 20));
        taskController.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        taskController.registerTask(new JSRestTask(this));

        //TARGETING
        taskTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damageSource, boolean recentlyHit) {
        // The parent's loot is dropped first, so the eggs are added on top of the normal drops
        // rather than replacing them.
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);
        // nextInt(3) returns 0 to 2, so the stack holds 1 to 3 eggs; for example, a roll of 2
        // yields a stack of 3.
        this.spawnAtLocation(new ItemStack((ItemLike) JSV1Items.ALLIGATOR_EGG.get(), this.random.nextInt(3) + 1));
    }



    /**
     * Takes the five arguments of a spawn placement predicate and adds no condition of its own to
     * the surface-water rule it returns.
     */
    public static boolean canSpawn(EntityType<? extends Entity> type, ServerLevelAccessor world, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return checkSurfaceWaterAnimalSpawnRules(type, world, spawnType, pos, random);
    }

    /**
     * Constant flags: the entity uses no air supply, swims at the surface through shallowSwimming,
     * and does not sink to the bottom.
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
