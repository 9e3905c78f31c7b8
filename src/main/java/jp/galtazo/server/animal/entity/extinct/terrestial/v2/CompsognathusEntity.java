/*
 * Defines a small animal that uses JSCompyCombatTask in place of the herd-combat task used by the
 * other animals in this package. addTasksToController registers float, flee, short-range stroll,
 * food, water, revenge and rest tasks, and registers nothing on combatTargeting. Its attack
 * animation is 15 rather than 20. Ambient sound turns to a threat call when either a flee target
 * or a target is set.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCompyCombatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class CompsognathusEntity extends JSAnimalBase {

    public CompsognathusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Stroll range is 6 by 6, the tightest range of these animals, and the flee task gets 20.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 20));
        controller.registerTask(new JSRandomStrollTask(this).setRange(6, 6));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSCompyCombatTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));

        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // Both the flee-target and target branches return THREAT, so their order does not change
        // the result. LIVING is returned only when both are null.
        if(this.getFleeTarget() != null) return JSAnimalSounds.COMPSOGNATHUS_THREAT.get();
        else if(this.getTarget() != null) return JSAnimalSounds.COMPSOGNATHUS_THREAT.get();
        else return JSAnimalSounds.COMPSOGNATHUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.COMPSOGNATHUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.COMPSOGNATHUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.COMPSOGNATHUS_HURT.get();
    }
}
