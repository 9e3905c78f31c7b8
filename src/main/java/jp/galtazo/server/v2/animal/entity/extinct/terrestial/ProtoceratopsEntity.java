/*
 * Defines a grazing herd animal on JSAnimalBase that only adds its task set, its step rhythm and
 * its choice of sounds. addTasksToController registers flee, stroll, graze, survival and herd
 * combat tasks on the primary controller, and a target task on the combat controller. nextStep
 * spaces step sounds by the current speed. getAmbientSound picks a call from the entity's target
 * and flee state.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v2.sound.JSV2Sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class ProtoceratopsEntity extends JSAnimalBase
{
    public ProtoceratopsEntity(EntityType<? extends PathfinderMob> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * Grazing is capped at 100 per session through setMaxGrazeDuration. The stroll range of 7 by 6
     * keeps wandering short.
     */
    @Override
    protected void addTasksToController(TravelerTaskController primaryController,
                                        TravelerTaskController combatTargetingController)
    {
        primaryController.registerTask(new JSFloatTask(this));
        primaryController.registerTask(new JSFleeTask(this, 30));
        primaryController.registerTask(new JSRandomStrollTask(this).setRange(7, 6));

        primaryController.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        primaryController.registerTask(new JSFindFoodTask(this));
        primaryController.registerTask(new JSFindWaterTask(this));
        primaryController.registerTask(new JSRevengeOrRunTask(this));
        primaryController.registerTask(new JSHerdCombatFollowTask(this));
        primaryController.registerTask(new JSRestTask(this));

        combatTargetingController.registerTask(new JSTargetTask(this, true));
    }

    /**
     * Returns the moved distance at which the next step sound plays, so faster movement spreads
     * steps further apart. For example, at speed 0.25 the next step comes 0.925 units after the
     * current moveDist.
     */
    @Override
    protected float nextStep()
    {
        float speed = getSpeed();
        return moveDist + 3.7f * speed;
    }

    /**
     * A set target takes precedence, so a fleeing animal that also has a target gives the threat
     * call rather than the alarm call. Only with neither set does it use the living call.
     */
    @Override
    protected @Nullable SoundEvent getAmbientSound()
    {
        if (this.getTarget() != null)
        {
            return JSV2Sounds.PROTOCERATOPS_THREAT.get();
        }
        else if (this.getFleeTarget() != null)
        {
            return JSV2Sounds.PROTOCERATOPS_ALARM.get();
        }
        else
        {
            return JSV2Sounds.PROTOCERATOPS_LIVING.get();
        }
    }

    @Override
    protected @Nullable SoundEvent getDeathSound()
    {
        return JSV2Sounds.PROTOCERATOPS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource source)
    {
        return JSV2Sounds.PROTOCERATOPS_HURT.get();
    }
}
