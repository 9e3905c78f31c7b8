/*
 * Defines a large grazing animal on JSAnimalBase that defends itself with a tail swipe task and
 * can attack fences. Its task set, footstep sound, step spacing and call sounds are the only
 * behaviour it adds. No tasks go on the combat targeting controller, so it has no target-selection
 * task. Fights come through the revenge, tail swipe and fence tasks on the primary controller.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v1.animal.entity.obj.task.StegosaurTailSwipe;
import jp.galtazo.server.v2.sound.JSV2Sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class StyracosaurusEntity extends JSAnimalBase
{
    public StyracosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * Unlike a hunting animal, this registers nothing on combatTargetingController, and its combat
     * tasks are revenge, tail swipe and fence attack only.
     */
    @Override
    protected void addTasksToController(TravelerTaskController primaryController,
                                        TravelerTaskController combatTargetingController)
    {
        primaryController.registerTask(new JSFloatTask(this));
        primaryController.registerTask(new JSFleeTask(this, 25));
        primaryController.registerTask(new JSRandomStrollTask(this).setRange(11, 10));

        primaryController.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        primaryController.registerTask(new JSFindFoodTask(this));
        primaryController.registerTask(new JSFindWaterTask(this));
        primaryController.registerTask(new JSRevengeOrRunTask(this));
        // Reuses the tail swipe task from the v1 stegosaur code, passing this entity as its owner.
        primaryController.registerTask(new StegosaurTailSwipe(this));
        primaryController.registerTask(new JSAttackFenceTask(this));
        primaryController.registerTask(new JSRestTask(this));
    }

    /**
     * Stays silent while stalking. Otherwise every step plays the shared medium-size step at full
     * volume, pitched by the entity's voice pitch.
     */
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state)
    {
        if (isStalking())
        {
            return;
        }

        this.playSound(JSSounds.MEDIUM_STEP.get(), 1.0f, this.getVoicePitch());
    }

    /**
     * Steps are spaced a little wider than the 3.7 factor used for the smaller ceratopsian. For
     * example, at speed 0.25 the next step comes 0.95 units after the current moveDist.
     */
    @Override
    protected float nextStep()
    {
        float speed = getSpeed();
        return moveDist + 3.8f * speed;
    }

    /**
     * Uses one living call regardless of target or flee state, unlike entities that switch to a
     * threat call.
     */
    @Override
    protected @Nullable SoundEvent getAmbientSound()
    {
        return JSV2Sounds.STYRACOSAURUS_LIVING.get();
    }

    @Override
    protected @Nullable SoundEvent getAttackSound()
    {
        return JSV2Sounds.STYRACOSAURUS_ATTACK.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound()
    {
        return JSV2Sounds.STYRACOSAURUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource source)
    {
        return JSV2Sounds.STYRACOSAURUS_HURT.get();
    }
}
