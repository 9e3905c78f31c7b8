/*
 * Defines the Euoplocephalus animal on JSAnimalBase. It registers ten tasks, adding
 * JSAttackFenceTask to the herbivore set. It overrides step handling so steps are silent while
 * stalking, play MEDIUM_STEP at volume 3 otherwise, and fall further apart as the entity moves
 * faster. Its ambient hook switches between a living and a threat sound from the base's target and
 * flee target, and it also supplies an attack sound.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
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

public class EuoplocephalusEntity extends JSAnimalBase {
    public EuoplocephalusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Ten tasks, all on controller. Here graze is registered after herd-follow, where the
     * Microceratus and Othniela setups place it right after stroll. Attack-fence comes just before
     * rest. Flee gets 60 and stroll gets setRange(22, 10).
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 60));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 10));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    /**
     * Ignores pos and state, so the same step sound plays on every block.
     */
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // While isStalking() is true, no step sound plays at all.
        if (isStalking()) {
            return;
        }
        // A volume above 1 makes the sound heard from further away in Minecraft, rather than only
        // louder up close.
        this.playSound(JSSounds.MEDIUM_STEP.get(), 3F, this.getVoicePitch());
    }

    /**
     * Minecraft plays the next step sound once moveDist passes the returned value. Here the gap is
     * speed × 5.5 instead of the vanilla next whole block. For example, getSpeed() of 0.25 puts
     * the next step 1.375 further along, so faster movement spaces steps wider.
     */
    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        return this.moveDist + speed * 5.5F;
    }

    /**
     * Only two outcomes: LIVING when both target and flee target are null, and THREAT when either
     * is set.
     */
    protected @Nullable SoundEvent getAmbientSound() {
        if (getTarget() == null && getFleeTarget() == null) {
            return JSV2Sounds.EUOPLOCEPHALUS_LIVING.get();
        }
        return JSV2Sounds.EUOPLOCEPHALUS_THREAT.get();
    }

    /**
     * Supplies this animal's own attack sound through the base's attack-sound hook.
     */
    @Override
    protected @Nullable SoundEvent getAttackSound() {
        return JSV2Sounds.EUOPLOCEPHALUS_ATTACK.get();
    }

    protected @Nullable SoundEvent getDeathSound() {
        return JSV2Sounds.EUOPLOCEPHALUS_DEATH.get();
    }

    protected @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV2Sounds.EUOPLOCEPHALUS_HURT.get();
    }
}
