/*
 * Defines an amphibious animal with a short task list: it registers no food or water search, and
 * its combat follow task is registered ahead of floating, fleeing, strolling, resting and fence
 * attacks. Spawning goes through the inherited surface-water spawn check. The ambient sound
 * switches from a living call to a threat call whenever the animal has either a target or
 * something to flee from. Its amphibious flags match the Spinosaurus class, except that shallow
 * swimming is on.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v5;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class DeinosuchusEntity extends JSAmphibiousBase {

    public DeinosuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController targetController) {
        taskController.registerTask(new JSCombatFollowTask(this));
        taskController.registerTask(new JSFloatTask(this));
        // The flee task gets 20 here, against 15 for Spinosaurus and Albertosaurus. Strolling uses
        // setRange(10, 6), narrower than the 22, 18 passed by the other animals.
        taskController.registerTask(new JSFleeTask(this, 20));
        taskController.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        taskController.registerTask(new JSRestTask(this));
        taskController.registerTask(new JSAttackFenceTask(this));
        targetController.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel pLevel, DamageSource pDamageSource, boolean pRecentlyHit) {
        super.dropCustomDeathLoot(pLevel, pDamageSource, pRecentlyHit);
    }

    /**
     * Static spawn predicate with the usual spawn-rule parameters. It adds no conditions of its
     * own and defers entirely to checkSurfaceWaterAnimalSpawnRules.
     */
    public static boolean canSpawn(
            EntityType<? extends Entity> type,
            ServerLevelAccessor level,
            MobSpawnType reason,
            BlockPos pos,
            RandomSource random
    ) {
        return checkSurfaceWaterAnimalSpawnRules(type, level, reason, pos, random);
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // Either a current target or a flee target is enough for the threat sound. The idle living
        // sound plays only when both are null.
        if (getTarget() == null && getFleeTarget() == null) {
            return JSAnimalSounds.DEINOSUCHUS_LIVING.get();
        }
        return JSAnimalSounds.DEINOSUCHUS_THREAT.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.DEINOSUCHUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.DEINOSUCHUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSourceIn) {
        return JSAnimalSounds.DEINOSUCHUS_HURT.get();
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    /**
     * Returns true here; this is the one flag in which the class departs from the Spinosaurus
     * settings.
     */
    @Override
    public boolean shallowSwimming() {
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return false;
    }
}
